/*
 * Creates the enhance module's view models, pulling their dependencies from the shared repository
 * container on each call.
 */
package com.elrino.enhance.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.elrino.enhance.internal.ui.screen.edit.EnhanceEditViewModel

/** Builds the module's view models from the repository container; the saved state carries the intent extras. */
class ViewModelFactory : ViewModelProvider.Factory {
    /**
     * The cast holds because each branch builds exactly the class asked for; any other class
     * throws instead.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val repos = DIContainer.getRepositoryContainer()
        return when (modelClass) {
            // createSavedStateHandle reads the owner and its default arguments from the extras, so
            // the provider must supply them.
            EnhanceEditViewModel::class.java -> EnhanceEditViewModel(
                repos.getApiRepository(), extras.createSavedStateHandle(), repos.getSharedPref(), repos.getRewardAdUtils()
            )
            else -> throw IllegalArgumentException("Unknown ViewModel ${modelClass.name}")
        } as T
    }
}
