package com.elrino.perfectme.ui.screen.home

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrino.perfectme.data.model.home.BannerModel
import com.elrino.perfectme.data.model.home.HairStyleModel
import com.elrino.perfectme.data.model.home.ToolModel
import com.elrino.perfectme.data.repository.DataRepo
import com.elrino.perfectme.utils.RewardAdUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class HomeViewModel(
    private val dataRepo: DataRepo,
    private val savedStateHandle: SavedStateHandle,
    private val rewardAdUtils: RewardAdUtils
) : ViewModel() {

    /**
     * Plain field, not in SavedStateHandle, so it resets to false when the process is recreated.
     */
    var isLogLogGenerateResult: Boolean = false

    fun preLoadReward(activity: Activity) {
    }

    data class HomeUiState(
        val listBanner: List<BannerModel> = emptyList(),
        val listTool: List<ToolModel> = emptyList(),
        val listHairStyle: List<HairStyleModel> = emptyList(),
    )

    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    fun fetchHomeData() {
        viewModelScope.launch {
            // The three repo lists are read inside update, whose block may run more than once if
            // the state changes at the same time. Nothing is caught here, so a repo exception
            // escapes the coroutine.
            _uiState.update { state ->
                state.copy(
                    listBanner = dataRepo.getListBanner(),
                    listTool = dataRepo.getListTool(),
                    listHairStyle = dataRepo.getListHairStyle(),
                )
            }
        }
    }

    /**
     * Backed by SavedStateHandle, so the value survives process death. Assigning null clears it.
     */
    var targetActivityThenOpenIntro: String?
        set(value) {
            savedStateHandle[KEY_BUNDLE_TARGET_ACTIVITY_THEN_OPEN_INTRO] = value
        }
        get() = savedStateHandle[KEY_BUNDLE_TARGET_ACTIVITY_THEN_OPEN_INTRO]

    /**
     * Stored under its own key, independent of targetActivityThenOpenIntro.
     */
    var targetActivityThenOpenPickPhoto: String?
        set(value) {
            savedStateHandle[KEY_BUNDLE_TARGET_ACTIVITY_THEN_OPEN_PICK_PHOTO] = value
        }
        get() = savedStateHandle[KEY_BUNDLE_TARGET_ACTIVITY_THEN_OPEN_PICK_PHOTO]

    private companion object {
        const val KEY_BUNDLE_TARGET_ACTIVITY_THEN_OPEN_INTRO =
            "KEY_BUNDLE_TARGET_ACTIVITY_THEN_OPEN_INTRO"
        const val KEY_BUNDLE_TARGET_ACTIVITY_THEN_OPEN_PICK_PHOTO =
            "KEY_BUNDLE_TARGET_ACTIVITY_THEN_OPEN_PICK_PHOTO"
    }
}
