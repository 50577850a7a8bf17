/*
 * Decides from remote-config flags whether the LFO1 and LFO2 native ads are enabled, and preloads
 * them into NativeAdPreload buffers under fixed preload keys. Readiness checks read those buffers
 * by key. The waterfall methods suspend on getOrAwaitAdNative for a higher-priority key and
 * request a fallback config only when that wait yields no loaded native ad. The suspend functions
 * must be called from a coroutine.
 */
package com.elrino.firstopen.vsltemplate3.admanager

import android.app.Activity
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.preloadFO
import com.elrino.firstopen.vsltemplate3.data.remoteconfig.vslTemplate3RemoteConfig

/**
 * Holds no fields of its own; all state lives in the NativeAdPreload buffers and in
 * vslTemplate3RemoteConfig.
 */
object NativeLFOUtils {
    /**
     * preload lfo1 with the single config for the given key
     */
    private fun preloadLFO1WithKey(
        activity: Activity,
        key: String
    ) {
        NativeAdPreload.instance.preloadFO(
            activity,
            NativeLFOConfig.getAdLFO1SingleConfigWithKey(key)
        )
    }


    /**
     * preloadLFO2 with all price config
     */
    private fun preloadLFO2AllPrice(activity: Activity) {
        NativeAdPreload.instance.preloadFO(activity, NativeLFOConfig.getAdLFO2AllPriceConfig())
    }

    /**
     * preloadLFO2 with high floor2 config
     */
    private fun preloadLFO2HighFloor2(activity: Activity) {
        NativeAdPreload.instance.preloadFO(activity, NativeLFOConfig.getAdLFO2HighFloor2())
    }


    /**
     * function native lang 1
     */
    fun isEnableNativeLFO1(): Boolean {
        // True when any of the three LFO1 high-floor flags is set or the plain lfo1NativeLanguage
        // flag is set.
        return isEnableNativeLFO1HighFloor() || vslTemplate3RemoteConfig.lfo1NativeLanguage
    }

    /**
     * function native lang 1 high floor
     */
    fun isEnableNativeLFO1HighFloor(): Boolean {
        // check if lfo1 is enabled based on remote config
        return vslTemplate3RemoteConfig.lfo1NativeLanguageHigh ||
                vslTemplate3RemoteConfig.lfo1NativeLanguageHigh1 ||
                vslTemplate3RemoteConfig.lfo1NativeLanguageHigh2
    }

    /**
     * function native lang 2
     */
    fun isEnableNativeLFO2(): Boolean {
        // Same rule as LFO1: any LFO2 high-floor flag or the all-price flag enables LFO2.
        return isEnableNativeLFO2HighFloor() || vslTemplate3RemoteConfig.lfo2showNativeAllPrice
    }

    /**
     * function native lang2 high floor
     */
    fun isEnableNativeLFO2HighFloor(): Boolean {
        // check if lfo2 is enabled based on remote config
        return vslTemplate3RemoteConfig.lfo2showNativeHigh ||
                vslTemplate3RemoteConfig.lfo2showNativeHigh1 ||
                vslTemplate3RemoteConfig.lfo2showNativeHigh2
    }

    fun isPreloadLFO1NativeHighFloorReady(): Boolean {
        // The keys are checked left to right and the check stops at the first key whose buffer is
        // non-empty.
        return isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") || isPreloadNativeReady(
            "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1"
        ) || isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2")
    }

    fun isPreloadNativeReady(preloadKey: String): Boolean {
        val preloadedAds = NativeAdPreload.instance.getNativeAdBuffer(preloadKey)
        // A non-empty buffer means at least one preloaded ad is waiting under that key; it does
        // not reserve or remove the ad.
        return !preloadedAds.isEmpty()
    }


    /**
     * tạo mộ phiên hỏi quảng cáo
     * request 2 id với độ ưu tiên từ cao xuống thấp
     * lấy 1 ads không thì lấy thằng còn lại
     *
     */
    suspend fun preloadLF01NativeDoubleIds(
        activity: Activity,
        priorityKey: String,
        normalKey: String
    ) {
        val config1 = NativeLFOConfig.getAdLFO1SingleConfigWithKey(priorityKey)
        val config2 = NativeLFOConfig.getAdLFO1SingleConfigWithKey(normalKey)
        // Outcomes: only config1 can show loads priorityKey, only config2 can show loads
        // normalKey, neither loads nothing, and both fall through to the waterfall below.
        when {
            config1.canShowAd && !config2.canShowAd -> {
                preloadLFO1WithKey(activity, priorityKey)
                return
            }

            // Reached only when the first branch failed, so config1 cannot show here and the inner
            // check reduces to config2.canShowAd; when both are off, nothing is preloaded.
            !config1.canShowAd || !config2.canShowAd -> {
                if (!config1.canShowAd && config2.canShowAd) {
                    preloadLFO1WithKey(activity, normalKey)
                }
                return
            }

            else -> {

            }
        }
        // Both configs can show, so the priority key is loaded first and the call suspends until
        // its result is available.
        preloadLFO1WithKey(activity, priorityKey)
        val result =
            NativeAdPreload.instance.getOrAwaitAdNative(priorityKey)
        // A null result or a Loaded with a null nativeAd requests normalKey, so normalKey is
        // requested only after priorityKey yields no ad.
        if ((result as NativeResult.Loaded?)?.nativeAd == null) {
            preloadLFO1WithKey(activity, normalKey)
        }
    }


    /**
     * Unlike preloadLFODup2Floor1, this does not check whether an ad is already buffered first.
     */
    fun preloadLFODup2Floor(activity: Activity) {
        NativeAdPreload.instance.preloadFO(activity, NativeLFOConfig.getAdLFO2HighFloor())
    }

    /**
     * Requests high floor 1 only when the PRELOAD_KEY_NATIVE_LFO2_2FLOOR buffer is empty.
     */
    fun preloadLFODup2Floor1(activity: Activity) {
        val nativeLFO2_2Floor_ready =
            isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
        if (nativeLFO2_2Floor_ready) {
        } else {
            NativeAdPreload.instance.preloadFO(activity, NativeLFOConfig.getAdLFO2HighFloor1())
        }
    }

    suspend fun preloadNativeDupAtLFO1(activity: Activity) {
        val nativeLFO2_2Floor_ready =
            isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
        val nativeLFO2_2Floor1_ready =
            isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")
        // The whole method does nothing if either the 2FLOOR or the 2FLOOR_1 buffer already holds
        // an ad.
        if (nativeLFO2_2Floor_ready || nativeLFO2_2Floor1_ready) return
        when {
            // With both flags on, high floor 2 is tried first, and the all-price config is
            // requested only if that wait gives no native ad.
            vslTemplate3RemoteConfig.lfo2showNativeAllPrice && vslTemplate3RemoteConfig.lfo2showNativeHigh2 -> {
                preloadLFO2HighFloor2(activity)
                val result =
                    NativeAdPreload.instance.getOrAwaitAdNative("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2")
                if ((result as NativeResult.Loaded?)?.nativeAd == null) {
                    preloadLFO2AllPrice(activity)
                }
            }

            // Only one of the two flags is set, so only that config is preloaded and nothing waits
            // on its result; with neither flag set, the else branch preloads nothing.
            vslTemplate3RemoteConfig.lfo2showNativeAllPrice && !vslTemplate3RemoteConfig.lfo2showNativeHigh2 -> {
                preloadLFO2AllPrice(activity)
                return
            }

            !vslTemplate3RemoteConfig.lfo2showNativeAllPrice && vslTemplate3RemoteConfig.lfo2showNativeHigh2 -> {
                preloadLFO2HighFloor2(activity)
                return
            }


            else -> {

            }
        }
    }

}
