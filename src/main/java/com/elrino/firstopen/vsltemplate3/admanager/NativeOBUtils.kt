/*
 * Template 3's version of the onboarding ad rules, with extra logic for the first onboarding page.
 * That page may preload a priority key and a normal key, waiting on the priority one before
 * deciding whether the normal one is needed. Enable checks only read remote flags, readiness
 * checks ask NativeAdPreload about fixed preload keys, and preloads hand configs built by
 * NativeOBConfig to preloadFO.
 */
package com.elrino.firstopen.vsltemplate3.admanager

import android.app.Activity
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.preloadFO
import com.elrino.firstopen.vsltemplate3.VslTemplate3FirstOpenSDK
import com.elrino.firstopen.vsltemplate3.data.remoteconfig.vslTemplate3RemoteConfig

/**
 * Template 3's onboarding native ads: which ones remote config enables, their layouts, and their
 * preloads (OB1 in two floors, the full-screen page).
 */
object NativeOBUtils {

    private var executedPreloadNativeOB1 = false

    fun setExecutedPreloadNativeOB1(executed: Boolean) {
        executedPreloadNativeOB1 = executed
    }

    /** Pages 0, 1 and 3 take the layout remote config picks; the others the config's default. */
    fun getLayoutNativeAdIdByIndex(index: Int): Int {
        val adConfig =
            VslTemplate3FirstOpenSDK.configTemplate.onboardingConfig.listOnboarding[index].nativeAdConfig
        return when (index) {
            0 -> adConfig.getLayoutId(vslTemplate3RemoteConfig.ob1LayoutNativeAd)
            1 -> adConfig.getLayoutId(vslTemplate3RemoteConfig.ob2LayoutNativeAd)
            3 -> adConfig.getLayoutId(vslTemplate3RemoteConfig.ob4LayoutNativeAd)
            else -> adConfig.getLayoutId()
        }
    }

    fun isEnableNativeOB1HighFloor(): Boolean = vslTemplate3RemoteConfig.obShowNativeHighOB1 ||
        vslTemplate3RemoteConfig.obShowNativeHigh1OB1 || vslTemplate3RemoteConfig.obShowNativeHigh2OB1

    /**
     * OB1 shows when any high-floor flag or the plain obShowNativeOb1 flag is true.
     */
    fun isEnableNativeOB1(): Boolean = isEnableNativeOB1HighFloor() || vslTemplate3RemoteConfig.obShowNativeOb1

    fun isEnableNativeFullScreenHigh(): Boolean = vslTemplate3RemoteConfig.obShowNativeHighOBFullScr ||
        vslTemplate3RemoteConfig.obShowNativeHighOBFullScr1 || vslTemplate3RemoteConfig.obShowNativeHighOBFullScr2

    fun isEnableNativeFullScreen(): Boolean =
        isEnableNativeFullScreenHigh() || vslTemplate3RemoteConfig.obShowNativeAllPriceOBFullScr

    /**
     * Any one of the four full-screen keys with an available preload makes this true, while
     * preloadNativeFullScr2Floor fills only the first key.
     */
    fun isNativeFullScreenPreloadAvailable(): Boolean = listOf(
        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR", "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1",
        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2", "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE",
    ).any { NativeAdPreload.getInstance().isPreloadAvailable(it) }

    /** An OB1 high-floor ad is already in its buffer. */
    val isPreloadOB1NativeHighFloorReady: Boolean
        get() = listOf("PRELOAD_KEY_NATIVE_OB1_2FLOOR", "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1", "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
            .any { !NativeAdPreload.getInstance().getNativeAdBuffer(it).isEmpty() }

    fun preloadNativeOB1SingleId(activity: Activity, key: String) {
        NativeAdPreload.getInstance().preloadFO(activity, NativeOBConfig.getAdOB1SingleConfigWithKey(key))
    }

    /** The normal key is preloaded only when the priority key may not show or brought no ad. */
    suspend fun preloadNativeOB1DoubleIds(activity: Activity, priorityKey: String, normalKey: String) {
        val priority = NativeOBConfig.getAdOB1SingleConfigWithKey(priorityKey)
        val normal = NativeOBConfig.getAdOB1SingleConfigWithKey(normalKey)
        // Cases: if priority can show and normal cannot, only priority is preloaded. If both can,
        // priority is preloaded and awaited, and normal is added only when no ad came. If priority
        // cannot show, normal is preloaded when it can. If neither can, nothing is preloaded.
        if (priority.canShowAd) {
            preloadNativeOB1SingleId(activity, priorityKey)
            if (!normal.canShowAd) return
            // Suspends until the priority key yields a result; the normal key is preloaded only
            // when that wait ends without an ad.
            val loaded = NativeAdPreload.getInstance().getOrAwaitAdNative(priorityKey) as NativeResult.Loaded?
            if (loaded?.nativeAd != null) return
        }
        if (normal.canShowAd) preloadNativeOB1SingleId(activity, normalKey)
    }

    fun preloadNativeFullScr2Floor(activity: Activity) {
        NativeAdPreload.getInstance().preloadFO(
            activity, NativeOBConfig.getNativeConfigOBFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
        )
    }
}
