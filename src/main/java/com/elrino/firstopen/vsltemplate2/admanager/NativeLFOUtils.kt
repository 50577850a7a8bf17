/*
 * Starts native ad preloads for the LFO1 and LFO2 screens through NativeAdPreload, using the
 * configs from NativeLFOConfig, and answers whether those ads are enabled or already buffered. An
 * ad counts as ready when its preload key's buffer is non-empty. preloadNativeDupAtLFO1 is a
 * suspending function: depending on two remote flags, it may preload floor 2, take that floor's
 * result, and only then preload the all-price fallback.
 */
package com.elrino.firstopen.vsltemplate2.admanager

import android.app.Activity
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.preloadFO
import com.elrino.firstopen.vsltemplate2.data.remoteconfig.vslTemplate2RemoteConfig

object NativeLFOUtils {

    fun preloadLFO1(activity: Activity) {
        NativeAdPreload.instance.preloadFO(activity, NativeLFOConfig.adLFO1Config)
    }

    fun preloadLFODup2Floor(activity: Activity) {
        NativeAdPreload.instance.preloadFO(activity, NativeLFOConfig.adDup2Floor)
    }

    fun preloadLFODup2Floor1(activity: Activity) {
        // Floor 1 is skipped once the base floor already has a buffered ad.
        if (isPreloadNativeDupReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")) return
        NativeAdPreload.instance.preloadFO(activity, NativeLFOConfig.adDup2Floor1)
    }

    private fun preloadLFODup2Floor2(activity: Activity) {
        NativeAdPreload.instance.preloadFO(activity, NativeLFOConfig.adDup2Floor2)
    }

    private fun preloadLFOAllPrice(activity: Activity) {
        NativeAdPreload.instance.preloadFO(activity, NativeLFOConfig.adDupAllPriceConfig)
    }

    fun isEnableNativeLFO2HighFloor(): Boolean {
        // True when any of the three high-floor flags is on.
        return vslTemplate2RemoteConfig.lfo2showNativeHigh || vslTemplate2RemoteConfig.lfo2showNativeHigh1 || vslTemplate2RemoteConfig.lfo2showNativeHigh2
    }

    fun isEnableNativeLFO2(): Boolean {
        return isEnableNativeLFO2HighFloor() || vslTemplate2RemoteConfig.lfo2showNativeAllPrice
    }

    fun isPreloadNativeDupReady(
        preloadKey: String
    ): Boolean = NativeAdPreload.instance.getNativeAdBuffer(preloadKey).isNotEmpty()

    suspend fun preloadNativeDupAtLFO1(
        activity: Activity,
    ) {
        val isFloorReady = isPreloadNativeDupReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
        val isFloor1Ready = isPreloadNativeDupReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")
        // Nothing is preloaded when the base floor or floor 1 already holds an ad. Floor 2
        // readiness is not checked here.
        if (isFloorReady || isFloor1Ready) return

        // When both the all-price and floor-2 flags are on, floor 2 is tried first and all-price
        // is preloaded only after it. When only one flag is on, just that one is preloaded. When
        // neither is on, nothing is.
        if (vslTemplate2RemoteConfig.lfo2showNativeAllPrice && vslTemplate2RemoteConfig.lfo2showNativeHigh2) {
            preloadLFODup2Floor2(activity)
            val result = NativeAdPreload.instance.getOrAwaitAdNative("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2")
            // The fallback runs both for a non-Loaded result and for a Loaded result with a null
            // nativeAd.
            if (result !is NativeResult.Loaded || result.nativeAd == null) {
                preloadLFOAllPrice(activity)
            }
        } else if (vslTemplate2RemoteConfig.lfo2showNativeAllPrice && !vslTemplate2RemoteConfig.lfo2showNativeHigh2) {
            preloadLFOAllPrice(activity)
        } else if (!vslTemplate2RemoteConfig.lfo2showNativeAllPrice && vslTemplate2RemoteConfig.lfo2showNativeHigh2) {
            preloadLFODup2Floor2(activity)
        }
    }
}
