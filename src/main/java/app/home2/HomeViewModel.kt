/*
 * Holds the home screen's UI state in a MutableStateFlow that starts with three empty lists, and
 * exposes the hair-style source plus a read-only view of that state.
 */
package app.home2

import ads.RewardAdUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.hairstyle.HairStyleSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class HomeViewModel(
    dataRepo: HairStyleSource,
    savedStateHandle: SavedStateHandle,
    rewardAdUtils: RewardAdUtils
) : ViewModel() {
    val dataRepository = dataRepo
    /**
     * The flow is public and mutable, so code outside the view model can write to it, while
     * uiState only lets readers observe it.
     */
    val state: MutableStateFlow<HomeUiState> = MutableStateFlow(HomeUiState(emptyList(), emptyList(), emptyList()))
    val uiState = state.asStateFlow()
}
