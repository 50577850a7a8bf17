package com.elrino.firstopen.vsltemplate4.admanager.nativead.lfo

import android.app.Activity
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.preloadFO
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.vslTemplate4RemoteConfig

internal object NativeLFOUtils {

    /** Preloads the LFO2 high floor 2 native config. */
    private fun preloadLFO2HighFloor(activity: Activity) {
        NativeAdPreload.getInstance()
            .preloadFO(activity, NativeLFOConfig.getAdLFO2HighFloor2())
    }

    private fun preloadLFO1SingleWithKey(activity: Activity, keyPreload: String) {
        NativeAdPreload.getInstance().preloadFO(
            activity,
            NativeLFOConfig.getAdLFO1SingleConfigWithKey(keyPreload)
        )
    }

    private fun preloadLFO2AllPrice(activity: Activity) {
        NativeAdPreload.getInstance()
            .preloadFO(activity, NativeLFOConfig.getAdLFO2AllPriceConfig())

    }

    /**
     * True when LFO1 NATIVE should run (any high-floor flag or the language native flag).
     */
    fun isEnableNativeLFO1(): Boolean {
        // The language flag alone enables LFO1 even when every high-floor flag is off.
        return isEnableNativeLFO1HighFloor() ||
                vslTemplate4RemoteConfig.lfo1NativeLanguage
    }

    /**
     * True when any of the LFO1 high-floor native flags is enabled.
     */
    fun isEnableNativeLFO1HighFloor(): Boolean {
        return vslTemplate4RemoteConfig.lfo1NativeLanguageHigh ||
                vslTemplate4RemoteConfig.lfo1NativeLanguageHigh1 ||
                vslTemplate4RemoteConfig.lfo1NativeLanguageHigh2
    }

    /**
     * True when LFO2 NATIVE should run (any high-floor flag or the all price flag).
     */
    fun isEnableNativeLFO2(): Boolean {
        // The all price flag alone enables LFO2 even when every high-floor flag is off.
        return isEnableNativeLFO2HighFloor() ||
                vslTemplate4RemoteConfig.lfo2showNativeAllPrice
    }

    /**
     * True when any of the LFO2 high-floor native flags is enabled.
     */
    fun isEnableNativeLFO2HighFloor(): Boolean {
        return vslTemplate4RemoteConfig.lfo2showNativeHigh ||
                vslTemplate4RemoteConfig.lfo2showNativeHigh1 ||
                vslTemplate4RemoteConfig.lfo2showNativeHigh2
    }

    /**
     * True if any of the three high-floor preload buckets has a loaded (non-empty) buffer.
     */
    fun isPreloadLFO1NativeHighFloorReady(): Boolean {
        return isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") ||
                isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") ||
                isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2")
    }

    /** True when preload buffer for [preloadKey] is non-empty. */
    fun isPreloadNativeReady(preloadKey: String): Boolean {
        // Only checks that the buffer is non-empty. It does not wait for a load in progress.
        return !NativeAdPreload.getInstance().getNativeAdBuffer(preloadKey).isEmpty()
    }

    /**
     * Preloads up to two LFO1 native slots in priority order:
     *
     * - Both ads enabled: preload the priority key, then await its result:
     *   - a [NativeResult.Loaded] with non-null nativeAd → stop (do not preload the normal key).
     *   - otherwise → preload the normal key.
     * - Priority off, normal on → preload the normal key only.
     * - Priority on, normal off → preload the priority key only.
     */
    suspend fun preloadLF01NativeDoubleIds(activity: Activity, priorityKey: String, normalKey: String) {
        val configA = NativeLFOConfig.getAdLFO1SingleConfigWithKey(priorityKey)
        val configB = NativeLFOConfig.getAdLFO1SingleConfigWithKey(normalKey)
        // Priority enabled and normal disabled, so there is no fallback to await.
        if (configA.canShowAd && !configB.canShowAd) {
            preloadLFO1SingleWithKey(activity, priorityKey)
            return
        }
        // Reached only when both configs are enabled or both are disabled, or when only the normal
        // one is enabled. When both are disabled nothing is preloaded.
        if (!configA.canShowAd || !configB.canShowAd) {
            if (!configA.canShowAd && configB.canShowAd) {
                preloadLFO1SingleWithKey(activity, normalKey)
                return
            } else {
                return
            }
        }

        // 1. Preload the priority key
        preloadLFO1SingleWithKey(activity, priorityKey)

        // Await the priority key's result before deciding on the normal key.
        val resultA = NativeAdPreload.getInstance().getOrAwaitAdNative(priorityKey)
        // Both a non-Loaded result and a Loaded result carrying a null nativeAd count as failure,
        // so the normal key is preloaded as a fallback.
        if (resultA !is NativeResult.Loaded || resultA.nativeAd == null) {
            preloadLFO1SingleWithKey(activity, normalKey)
        }
    }

    /**
     * Preloads unconditionally, even if a buffer for this config is already filled.
     */
    fun preloadLFODup2Floor(activity: Activity) {
        NativeAdPreload.getInstance()
            .preloadFO(activity, NativeLFOConfig.getAdLFO2HighFloor())
    }

    fun preloadLFODup2Floor1(activity: Activity) {
        val isPreloadReady =
            isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
        // Skips the 2FLOOR_1 preload when the 2FLOOR buffer already holds an ad, so the two floors
        // are not both filled.
        if (!isPreloadReady) {
            NativeAdPreload.getInstance()
                .preloadFO(activity, NativeLFOConfig.getAdLFO2HighFloor1())
        }
    }

    /**
     * Preloads the LFO2 native ad while at LFO1, unless the 2FLOOR or 2FLOOR_1 buffer is already filled:
     * 1. If `lfo2showNativeAllPrice` and `lfo2showNativeHigh2` are both true, preloads
     *    [NativeLFOConfig.adLFO2HighFloor2] and falls back to the all price config when it does not load.
     * 2. Otherwise preloads whichever of the two is enabled.
     */
    suspend fun preloadNativeDupAtLFO1(activity: Activity) {
        // Check without await: if a buffer already has data, skip preloading
        val hasKey0 = isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
        val hasKey1 = isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")
        // The 2FLOOR_2 buffer is not checked here, so a filled 2FLOOR_2 buffer alone does not skip
        // the preload.
        if (hasKey0 || hasKey1) {
            return
        }
        val showNativeAllPrice = vslTemplate4RemoteConfig.lfo2showNativeAllPrice
        val showNativeHigh2 = vslTemplate4RemoteConfig.lfo2showNativeHigh2
        if (showNativeAllPrice && showNativeHigh2) {
            preloadLFO2HighFloor(activity)
            // The awaited key must be the one adLFO2HighFloor2 preloads into, or the fallback
            // decision would be made on a different buffer.
            val resultFloor2 = NativeAdPreload.getInstance().getOrAwaitAdNative(
                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2"
            )
            // A Loaded result with a null nativeAd counts as a failed load, and the all price
            // config is preloaded instead.
            if (resultFloor2 !is NativeResult.Loaded || resultFloor2.nativeAd == null) {
                preloadLFO2AllPrice(activity)
            }
        } else if (showNativeAllPrice && !showNativeHigh2) {
            preloadLFO2AllPrice(activity)
        } else if (!showNativeAllPrice && showNativeHigh2) {
            preloadLFO2HighFloor(activity)
        } else {
            // Neither flag is enabled, so nothing is preloaded.
            return
        }
    }
}
