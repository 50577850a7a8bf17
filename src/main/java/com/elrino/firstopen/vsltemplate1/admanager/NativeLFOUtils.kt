/*
 * Decides from remote first-open flags whether native ads for the LFO2 step are on, and preloads
 * native ads into NativeAdPreload buffers using configs from NativeLFOConfig. A preload key counts
 * as ready when its buffer is non-empty, and both preloadLFODup2Floor1 and preloadNativeDupAtLFO1
 * check earlier keys first, so they send no new request while an ad is already buffered.
 * preloadNativeDupAtLFO1 is a suspend function because it may wait for the 2FLOOR_2 result before
 * it falls back to the all-price request.
 */
package com.elrino.firstopen.vsltemplate1.admanager

import android.app.Activity
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.preloadFO
import com.elrino.firstopen.vsltemplate1.data.remoteconfig.vslRemoteFirstOpen

object NativeLFOUtils {
    /**
     * Returns true when any of the three high-floor flags is set or the all-price flag is set, and
     * false only when all four are off.
     */
    fun isEnableNativeLFO2(): Boolean {
        return isEnableNativeLFO2HighFloor() || vslRemoteFirstOpen.lfo2showNativeAllPrice
    }

    fun isEnableNativeLFO2HighFloor(): Boolean {
        return vslRemoteFirstOpen.lfo2showNativeHigh ||
                vslRemoteFirstOpen.lfo2showNativeHigh1 ||
                vslRemoteFirstOpen.lfo2showNativeHigh2
    }

    /**
     * A load still in progress does not count as ready, because only ads already in the buffer
     * make it non-empty.
     */
    fun isPreloadNativeDupReady(preloadKey: String): Boolean {
        return NativeAdPreload
            .getInstance()
            .getNativeAdBuffer(
                preloadKey
            ).isNotEmpty()
    }

    /**
     * LFO1 Preload
     */

    fun preloadLFO1(activity: Activity) {
        NativeAdPreload.getInstance().preloadFO(activity, NativeLFOConfig.getAdLFO1Config())
    }

    /**
     * LFO2 Preload
     */

    fun preloadLFODup2Floor(activity: Activity) {
        NativeAdPreload.getInstance().preloadFO(activity, NativeLFOConfig.getAdDup2Floor())
    }

    fun preloadLFODup2Floor1(activity: Activity) {
        // When the 2FLOOR buffer already holds an ad, the Dup2Floor1 request is skipped entirely.
        val isUseDup1Ready = isPreloadNativeDupReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
        if (!isUseDup1Ready) {
            NativeAdPreload.getInstance().preloadFO(activity, NativeLFOConfig.getAdDup2Floor1())
        }
    }

    private fun preloadLFODup2Floor2(activity: Activity) {
        NativeAdPreload.getInstance().preloadFO(activity, NativeLFOConfig.getAdDup2Floor2())
    }

    private fun preloadLFOAllPrice(activity: Activity) {
        NativeAdPreload.getInstance().preloadFO(activity, NativeLFOConfig.getAdDupAllPriceConfig())
    }

    /**
     * Preload Native Ads for LFO1 with different configurations
     */
    suspend fun preloadNativeDupAtLFO1(activity: Activity) {
        // Check if any preload is already ReadyAds
        val isUseDup1Ready = isPreloadNativeDupReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
        // Both keys are checked before any request is made, so a buffered ad under either key ends
        // the call with nothing loaded.
        val isUseDup2Ready = isPreloadNativeDupReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")

        // Return early if any preload is already ReadyAds
        if (isUseDup1Ready || isUseDup2Ready) {
            return
        }

        // Handle different preload scenarios based on configuration
        when {
            // Case 1: Both allPrice and dup2 are enabled
            vslRemoteFirstOpen.lfo2showNativeAllPrice && vslRemoteFirstOpen.lfo2showNativeHigh2 -> {
                // For example, with allPrice and High2 both true, the 2FLOOR_2 request goes out
                // first and the coroutine then suspends until that key yields a result.
                preloadLFODup2Floor2(activity)
                val tryPreloadLFODup1 =
                    NativeAdPreload.getInstance()
                        .getOrAwaitAdNative("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2")
                // All-price is requested only as a fallback, when the result is not Loaded or
                // carries a null ad, so it is never loaded alongside a successful 2FLOOR_2 ad.
                if (tryPreloadLFODup1 !is NativeResult.Loaded || tryPreloadLFODup1.nativeAd == null) {
                    preloadLFOAllPrice(activity)
                }
            }
            // Case 2: Only allPrice is enabled
            vslRemoteFirstOpen.lfo2showNativeAllPrice && !vslRemoteFirstOpen.lfo2showNativeHigh2 -> {
                preloadLFOAllPrice(activity)
            }
            // Case 3: Only dup2 is enabled
            !vslRemoteFirstOpen.lfo2showNativeAllPrice && vslRemoteFirstOpen.lfo2showNativeHigh2 -> {
                preloadLFODup2Floor2(activity)
            }
            // Case 4: No preloading needed
            else -> {
                // No preloading configured
            }
        }
    }
}
