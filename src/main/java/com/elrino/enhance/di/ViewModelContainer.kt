/*
 * Returns owner-scoped ViewModels through one shared factory; the owner's store reuses an existing
 * instance per class, so the factory runs only on first request.
 */
package com.elrino.enhance.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Container cho các ViewModels
 */
class ViewModelContainer {
    private val viewModelFactory = ViewModelFactory()

    fun <VM : ViewModel> getViewModel(owner: ViewModelStoreOwner, viewModelClass: Class<VM>): VM {
        return ViewModelProvider(
            owner = owner,
            factory = viewModelFactory
        )[viewModelClass]
    }
}
