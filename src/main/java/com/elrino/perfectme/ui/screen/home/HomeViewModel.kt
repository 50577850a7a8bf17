/*
 * Holds the home screen state as a StateFlow of banners, tools and hair styles. loadHomeContent
 * fills this state from a coroutine in viewModelScope. clothesFlow maps each new state into the
 * items the adapter shows. Two nullable target-activity strings are kept in the SavedStateHandle
 * so they survive process recreation.
 */
package com.elrino.perfectme.ui.screen.home

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrino.perfectme.data.model.home.BannerModel
import com.elrino.perfectme.data.model.home.HairStyleModel
import com.elrino.perfectme.data.model.home.ToolModel
import com.elrino.perfectme.data.repository.DataRepo
import com.elrino.perfectme.ui.adapter.home.HomeItem
import app.home2.loadHomeContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class HomeViewModel(
    private val dataRepo: DataRepo,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Public alias that points to the same repository instance passed to the constructor.
     */
    val dataRepository = dataRepo

    var isLogLogGenerateResult: Boolean = false

    fun preLoadReward(activity: Activity) {
    }

    data class HomeUiState(
        val listBanner: List<BannerModel> = emptyList(),
        val listTool: List<ToolModel> = emptyList(),
        val listHairStyle: List<HairStyleModel> = emptyList(),
    )

    /** Mutable so that loadHomeContent can fill it. */
    val state = MutableStateFlow(HomeUiState())
    /**
     * Collectors get a read-only view, while writes go through state.
     */
    val uiState: StateFlow<HomeUiState> = state.asStateFlow()

    /** The home list as the adapter shows it: banners, tools, then the hair-style row. */
    val clothesFlow: Flow<List<HomeItem>> = uiState.map { HomeItem.from(it) }

    /** Loads banners, tools and hair styles from the feature flags (app.home2.loadHomeContent). */
    fun init() {
        // Each call starts a new coroutine, so two calls run two loads at once, and both are
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch { loadHomeContent(this@HomeViewModel) }
    }

    /**
     * Same behavior as init(), under another name.
     */
    fun fetchHomeData() = init()

    /**
     * Reads null until a value is set, and a value set here is restored after the process is
     * recreated.
     */
    var targetActivityThenOpenIntro: String?
        set(value) {
            savedStateHandle[KEY_BUNDLE_TARGET_ACTIVITY_THEN_OPEN_INTRO] = value
        }
        get() = savedStateHandle[KEY_BUNDLE_TARGET_ACTIVITY_THEN_OPEN_INTRO]

    /**
     * Kept under its own key, so it is set and cleared independently of the intro target.
     */
    var targetActivityThenOpenPickPhoto: String?
        set(value) {
            savedStateHandle[KEY_BUNDLE_TARGET_ACTIVITY_THEN_OPEN_PICK_PHOTO] = value
        }
        get() = savedStateHandle[KEY_BUNDLE_TARGET_ACTIVITY_THEN_OPEN_PICK_PHOTO]

    /**
     * Each key string equals its constant's name, so the two properties never share a slot.
     */
    private companion object {
        const val KEY_BUNDLE_TARGET_ACTIVITY_THEN_OPEN_INTRO =
            "KEY_BUNDLE_TARGET_ACTIVITY_THEN_OPEN_INTRO"
        const val KEY_BUNDLE_TARGET_ACTIVITY_THEN_OPEN_PICK_PHOTO =
            "KEY_BUNDLE_TARGET_ACTIVITY_THEN_OPEN_PICK_PHOTO"
    }
}
