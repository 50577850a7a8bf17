/*
 * Supplies the photo picker with a native ad and the settings for showing it. On creation it looks
 * up the select-photo native config in NativeManager. If an ad is already loaded, it emits that
 * ad. Otherwise it follows the preload state flow and turns each state into an AdNativeState on
 * one shared flow. getAdsConfig wraps that flow together with ad unit choices taken from two
 * SharedPref switches.
 */
package com.elrino.perfectme.ui.screen.photo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ads.control.helper.adnative.params.AdNativeState
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.ads.control.helper.adnative.preload.NativePreloadState
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.perfectme.R
import com.elrino.perfectme.utils.ads.NativeManager
import com.elrino.photopicker.config.PickPhotoNativeAdsConfig

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PickPhotoViewModel(
    private val sharedPref: SharedPref
) : ViewModel() {

    /**
     * Replay of one lets a collector that subscribes after init still receive the latest state.
     */
    private val nativeAdsFlow = MutableSharedFlow<AdNativeState>(1)

    init {
        viewModelScope.launch {
            val config =
                NativeManager.nativeConfig["key_native_select_photo"] ?: return@launch
            val state = NativeAdPreload.instance.getAdNative(config)
            // An ad that is already loaded is emitted right away, and the preload state is then
            // not observed.
            if (state != null) {
                nativeAdsFlow.tryEmit(AdNativeState.Loaded(state))
                return@launch
            }
            // The collection lasts as long as the preload flow or viewModelScope does. A null
            // state flow leaves nothing emitted.
            NativeAdPreload.instance.getAdPreloadState(config)?.collect { nativeState ->
                when (nativeState) {
                    is NativePreloadState.Complete -> {
                        // Complete carries no ad, so the ad is read again from the preload cache.
                        // An empty cache is reported as Fail.
                        val newState = NativeAdPreload.instance.getAdNative(config)
                        if (newState != null) {
                            nativeAdsFlow.emit(AdNativeState.Loaded(newState))
                        } else {
                            nativeAdsFlow.emit(AdNativeState.Fail)
                        }
                    }

                    is NativePreloadState.Start -> {
                        nativeAdsFlow.emit(AdNativeState.Loading)
                    }

                    is NativePreloadState.Error -> {
                        nativeAdsFlow.emit(AdNativeState.Fail)
                    }

                    else -> {
                        nativeAdsFlow.emit(AdNativeState.None)
                    }
                }
            }
        }
    }

    fun getAdsConfig() = object : PickPhotoNativeAdsConfig {
        // The normal switch takes priority. The high unit is used only when the normal switch is
        // off and the high one is on. With both off, the flag is false.
        override val allPrice: Pair<String, Boolean> = if (sharedPref.isShowNativeSelectPhoto()) {
            "YOUR_AD_UNIT_ID_NATIVE_SELECT_PHOTO" to true
        } else if (sharedPref.isShowNativeSelectPhotoHigh()) {
            "YOUR_AD_UNIT_ID_NATIVE_SELECT_PHOTO_HIGH" to true
        } else {
            "" to false
        }
        override val layoutAdsId: Int = R.layout.layout_ad_native_lfo
        override val layoutLoadingId: Int = R.layout.layout_loading_native_large
        // Set only when both switches are on. For example, with both on, allPrice is the normal
        // unit and highFloor is the high one. With only the high switch on, allPrice is the high
        // unit and highFloor is null.
        override val highFloor: Pair<String, Boolean>? =
            if (sharedPref.isShowNativeSelectPhotoHigh() && sharedPref.isShowNativeSelectPhoto()) {
                "YOUR_AD_UNIT_ID_NATIVE_SELECT_PHOTO_HIGH" to true
            } else null
        override val nativeAds: SharedFlow<AdNativeState> = nativeAdsFlow.asSharedFlow()

        override fun onAdsImpression() {
            // Drops the cached ad under the same key that init reads and that
            // SplashViewModel.preLoadNative fills.
            NativeManager.removeNative("key_native_select_photo")
        }
    }
}
