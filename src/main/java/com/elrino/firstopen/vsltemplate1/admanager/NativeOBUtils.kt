/*
 * Picks layouts for onboarding native ads and starts their preloads. Per-page settings come from
 * VslFirstOpenSDK.configTemplate, and on/off flags come from vslRemoteFirstOpen. Content ads are
 * preloaded by onboarding page index. Full-screen ads share the NativeAdPreload singleton under
 * four fixed keys and load as a chain: preloadNativeFullScrAtOB2 runs the 2FLOOR_2 or all-price
 * preloads only when neither the 2FLOOR nor the 2FLOOR_1 buffer holds an ad.
 */
package com.elrino.firstopen.vsltemplate1.admanager

import android.app.Activity
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.preloadFO
import com.elrino.firstopen.vsltemplate1.VslFirstOpenSDK
import com.elrino.firstopen.vsltemplate1.data.remoteconfig.vslRemoteFirstOpen
import com.elrino.firstopen.vsltemplatecore.config.NativeAdConfig

internal object NativeOBUtils {

    /**
     * The index is the zero-based onboarding page and must lie within listOnboarding, or the
     * lookup throws. Only pages 0, 1 and 3 take a remote layout value, so page 2 and any later
     * page use the config's default layout.
     */
    fun getLayoutNativeAdIdByIndex(index: Int): Int {
        val onboardingConfig =
            VslFirstOpenSDK.configTemplate.onboardingConfig.listOnboarding[index]
        val nativeConfig: NativeAdConfig = onboardingConfig.nativeAdConfig
        return when (index) {
            0 -> nativeConfig.getLayoutId(vslRemoteFirstOpen.ob1LayoutNativeAd)
            1 -> nativeConfig.getLayoutId(vslRemoteFirstOpen.ob2LayoutNativeAd)
            3 -> nativeConfig.getLayoutId(vslRemoteFirstOpen.ob4LayoutNativeAd)
            else -> nativeConfig.getLayoutId()
        }
    }

    /**
     * True when any high-floor full-screen flag or the all-price flag is on.
     */
    val isEnableNativeFullScreen: Boolean
        get() {
            return isEnableNativeFullScreenHigh
                    || vslRemoteFirstOpen.obShowNativeAllPriceOBFullScr
        }

    val isEnableNativeFullScreenHigh: Boolean
        get() {
            return vslRemoteFirstOpen.obShowNativeHighOBFullScr
                    || vslRemoteFirstOpen.obShowNativeHighOBFullScr1
                    || vslRemoteFirstOpen.obShowNativeHighOBFullScr2
        }

    /**
     * True if any of the four full-screen keys has a preload ready.
     */
    val isNativeFullScreenPreloadAvailable: Boolean
        get() = isNativePreloadAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
                || isNativePreloadAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
                || isNativePreloadAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
                || isNativePreloadAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")

    private fun isNativePreloadAvailable(key: String): Boolean {
        return NativeAdPreload.getInstance().isPreloadAvailable(key)
    }

    private fun hasNativeAdBuffer(key: String): Boolean {
        return NativeAdPreload.getInstance().getNativeAdBuffer(key).isEmpty.not()
    }

    /**
     * An empty nativeAdIds list gives a null config, which is still passed to preloadFO.
     */
    fun preloadNativeContentByIndex(activity: Activity, index: Int) {
        val onboardingConfig =
            VslFirstOpenSDK.configTemplate.onboardingConfig.listOnboarding[index]
        val nativeConfig = onboardingConfig.nativeAdConfig
        val nativeConfigOB =
            if (nativeConfig.nativeAdIds.isEmpty()) {
                null
            } else {
                NativeOBConfig.getNativeConfigOBContentByIndex(
                    index, nativeConfig.nativeAdIds,
                    getLayoutNativeAdIdByIndex(index)
                )
            }
        NativeAdPreload.getInstance().preloadFO(activity, nativeConfigOB)
    }

    fun preloadNativeFullScr2Floor(activity: Activity) {
        val nativeConfig = NativeOBConfig.getNativeConfigOBFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
        NativeAdPreload.getInstance().preloadFO(activity, nativeConfig)
    }

    /**
     * This is the second step after 2FLOOR: it loads 2FLOOR_1 only while the 2FLOOR buffer is
     * empty.
     */
    fun preloadNativeFullScr2Floor1(activity: Activity) {
        if (!hasNativeAdBuffer("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")) {
            val nativeConfig = NativeOBConfig.getNativeConfigOBFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
            NativeAdPreload.getInstance().preloadFO(activity, nativeConfig)
        }
    }

    private fun preloadNativeFullScr2Floor2(activity: Activity) {
        val nativeConfig = NativeOBConfig.getNativeConfigOBFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
        NativeAdPreload.getInstance().preloadFO(activity, nativeConfig)
    }

    private fun preloadNativeAllPrice(activity: Activity) {
        val nativeConfig = NativeOBConfig.getNativeConfigOBFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        NativeAdPreload.getInstance().preloadFO(activity, nativeConfig)
    }

    /**
     * Suspends while it waits for the 2FLOOR_2 result, so it must be called from a coroutine.
     */
    suspend fun preloadNativeFullScrAtOB2(activity: Activity) {
        val isFullScr2FloorBuffered = hasNativeAdBuffer("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
        val isFullScr2Floor1Buffered = hasNativeAdBuffer("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
        val isBuffered = isFullScr2FloorBuffered || isFullScr2Floor1Buffered

        // Nothing is loaded when either higher full-screen buffer already holds an ad.
        if (isBuffered) return

        // With both flags on, 2FLOOR_2 loads first and all-price loads only if no ad came back.
        // With one flag on, only that preload runs. With both flags off, nothing loads.
        when {
            vslRemoteFirstOpen.obShowNativeAllPriceOBFullScr && vslRemoteFirstOpen.obShowNativeHighOBFullScr2 -> {
                preloadNativeFullScr2Floor2(activity)
                // Fall back to the all-price ad when the 2-floor ad did not load
                val nativeFullScr2Floor2 = NativeAdPreload.getInstance()
                    .getOrAwaitAdNative("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") as NativeResult.Loaded?
                if (nativeFullScr2Floor2 == null || nativeFullScr2Floor2.nativeAd == null) {
                    preloadNativeAllPrice(activity)
                }
            }

            vslRemoteFirstOpen.obShowNativeAllPriceOBFullScr && vslRemoteFirstOpen.obShowNativeHighOBFullScr2.not() -> {
                preloadNativeAllPrice(activity)
            }

            vslRemoteFirstOpen.obShowNativeAllPriceOBFullScr.not() && vslRemoteFirstOpen.obShowNativeHighOBFullScr2 -> {
                preloadNativeFullScr2Floor2(activity)
            }
        }
    }

}
