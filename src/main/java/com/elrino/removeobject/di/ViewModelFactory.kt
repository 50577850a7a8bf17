/*
 * Creates view models by exact class match and reads the repositories from DIContainer on each
 * call. Only EraseViewModel is known; any other class throws IllegalArgumentException.
 */
package com.elrino.removeobject.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.elrino.removeobject.internal.ui.screen.EraseViewModel

/** Builds the module's view models from the repository container; the saved state carries the intent extras. */
internal class ViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val repos = DIContainer.repositoryContainer
        // when compares Class objects by equality, so a subclass of EraseViewModel does not match.
        return when (modelClass) {
            EraseViewModel::class.java -> EraseViewModel(repos.apiRepository, extras.createSavedStateHandle(), repos.sharedPref, repos.rewardAdUtils)
            else -> throw IllegalArgumentException("Unknown ViewModel ${modelClass.name}")
        } as T
    }
}
