/*
 * Builds every fitting view model from the Application. provideFactory wraps create in a lifecycle
 * viewModelFactory, and create picks the constructor by class and assembles the repositories that
 * view model needs. Each call makes new repository and preference objects; the database comes from
 * FittingStyleDatabase.getInstance and the fitting service from ServiceFactory.
 */
package com.elrino.fitting.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import com.elrino.fitting.data.local.database.FittingStyleDatabase
import com.elrino.fitting.repository.FileRepositoryImpl
import com.elrino.fitting.repository.StyleRepositoryImpl
import com.elrino.fitting.ui.generation.GenerationViewModel
import com.elrino.fitting.di.FittingPrefs
import com.elrino.fitting.ui.edit.EditFittingViewModel
import com.elrino.fitting.ui.collection.CollectionViewModel
import com.elrino.fitting.ui.tutorial.VslUploadViewModel

/** View-model factories of the fitting screens, wired to the style database, local files and the AI service. */
object ViewModelFactories {
    inline fun <reified T : ViewModel> provideFactory(): ViewModelProvider.Factory = viewModelFactory {
        // Throws NullPointerException when the creation extras carry no APPLICATION_KEY.
        initializer { create(T::class.java, this[APPLICATION_KEY]!!) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(modelClass: Class<T>, app: Application): T = when (modelClass) {
        // Matching uses exact Class equality, so a subclass of a listed view model is not matched
        // and falls into the IllegalArgumentException branch; the final unchecked cast is safe
        // only because each branch builds the requested class.
        GenerationViewModel::class.java -> GenerationViewModel(
            StyleRepositoryImpl(FittingStyleDatabase.getInstance(app).styleDao()),
            FileRepositoryImpl(app),
            ServiceFactory.getService<FittingRepository>(),
        )
        EditFittingViewModel::class.java -> EditFittingViewModel(
            StyleRepositoryImpl(FittingStyleDatabase.getInstance(app).styleDao()),
            FileRepositoryImpl(app),
            ServiceFactory.getService<FittingRepository>(),
            FittingPrefs(app),
        )
        CollectionViewModel::class.java -> CollectionViewModel(
            StyleRepositoryImpl(FittingStyleDatabase.getInstance(app).styleDao()),
            FittingPrefs(app),
        )
        VslUploadViewModel::class.java -> VslUploadViewModel(FittingPrefs(app))
        else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    } as T
}
