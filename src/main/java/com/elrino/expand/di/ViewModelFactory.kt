/*
 * Creates the expand module's view models from the repository container, using the single-argument
 * create with no saved state.
 */
package com.elrino.expand.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elrino.expand.internal.ui.screen.edit.ExpandEditViewModel

/** Builds the module's view models from the repository container. */
internal class ViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Read fresh on each create call.
        val repos = DIContainer.repositoryContainer
        return when (modelClass) {
            // Only this class is known; any other class throws.
            ExpandEditViewModel::class.java -> ExpandEditViewModel(repos.apiRepository, repos.sharedPref, repos.rewardAdUtils)
            else -> throw IllegalArgumentException("Unknown ViewModel ${modelClass.name}")
        } as T
    }
}
