/*
 * Holds one ViewModelProvider factory that builds VslClothesViewModel from saved state and the
 * container's data, AI, reward-ad and preference dependencies.
 */
package com.elrino.vslclothes.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elrino.vslclothes.ui.editclothes.VslClothesViewModel

object VslViewModelProvider {
    private val viewModelFactory: ViewModelProvider.Factory = viewModelFactory {
        initializer {
            // createSavedStateHandle throws unless the extras carry the saved-state and
            // view-model-store owners, which standard Android owners supply.
            VslClothesViewModel(
                createSavedStateHandle(),
                dataApplication().container.dataUi,
                dataApplication().container.aiServiceRepository,
                dataApplication().container.rewardAdUtils,
                dataApplication().container.sharePref
            )
        }
    }

    val factory: ViewModelProvider.Factory
        get() = viewModelFactory
}
