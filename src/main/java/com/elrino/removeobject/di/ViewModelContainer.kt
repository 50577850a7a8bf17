/*
 * Hands out ViewModels through one shared factory; the owner's store returns an existing instance
 * for the class or asks the factory to create one.
 */
package com.elrino.removeobject.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelContainer {
    private val viewModelFactory = ViewModelFactory()

    fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, viewModelClass: Class<T>): T {
        return ViewModelProvider(owner, viewModelFactory).get(viewModelClass)
    }
}
