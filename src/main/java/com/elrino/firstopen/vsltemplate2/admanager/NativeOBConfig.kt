package com.elrino.firstopen.vsltemplate2.admanager

import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.utils.AdUtils
import com.elrino.firstopen.vsltemplate2.VslTemplate2FirstOpenSDK
import com.elrino.firstopen.vsltemplate2.data.remoteconfig.vslTemplate2RemoteConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig

/** Native ad configs of template 2's onboarding pages and of its full-screen page (4 floors). */
internal object NativeOBConfig {
    /** High floors 0..2, then all price; the full-screen entry's ids are read in this order. */
    val FULL_SCREEN_KEYS = listOf(
        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR", "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1",
        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2", "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE",
    )

    /** Pages 0, 1, 3 (OB1, OB2, OB4): all ids with their high floor on, else the last (all price) only. */
    fun getNativeConfigOBContentByIndex(index: Int, adUnitIds: List<String>, layoutId: Int): NativeConfig {
        val rc = vslTemplate2RemoteConfig
        // Pages other than 0, 1 and 3 get all ids but are disabled.
        val (high, enabled) = when (index) {
            0 -> rc.obShowNativeHighOB1 to rc.obShowNativeOb1
            1 -> rc.obShowNativeHighOB2 to rc.obShowNativeOb2
            3 -> rc.obShowNativeHighOB4 to rc.obShowNativeOb4
            else -> true to false
        }
        // adUnitIds must not be empty: last() throws NoSuchElementException on an empty list.
        val ids = if (high) adUnitIds else listOf(adUnitIds.last())
        // The key is one-based, so index 0 gives "PRELOAD_KEY_OB_CONTENT_BY_INDEX_1".
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(*ids.toTypedArray()),
            layoutId = layoutId,
            preloadKey = "PRELOAD_KEY_OB_CONTENT_BY_INDEX_${index + 1}",
            isEnableNative = enabled,
        )
    }

    /** Null without a full-screen onboarding entry. */
    fun getNativeConfigOBFullScreenPreload(preloadKey: String): NativeConfig? {
        val entry = VslTemplate2FirstOpenSDK.configTemplate.onboardingConfig.listOnboarding
            .firstOrNull { it is OnboardingConfig.IOnboardingData.OnboardingAdFullScreen } ?: return null
        val rc = vslTemplate2RemoteConfig
        // An unknown key counts as all price (floor 3); "..._2FLOOR_1", for example, gives floor
        // 1.
        val floor = FULL_SCREEN_KEYS.indexOf(preloadKey).takeIf { it >= 0 } ?: 3
        val enabled = listOf(rc.obShowNativeHighOBFullScr, rc.obShowNativeHighOBFullScr1, rc.obShowNativeHighOBFullScr2,
            rc.obShowNativeAllPriceOBFullScr)[floor]
        // The entry needs its ids in FULL_SCREEN_KEYS order and at least floor + 1 of them, else
        // indexing throws.
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(entry.nativeAdConfig.nativeAdIds[floor]),
            layoutId = entry.nativeAdConfig.getLayoutId(),
            preloadKey = preloadKey,
            isEnableNative = enabled,
        )
    }

    /**
     * The config the full-screen page shows: the first high floor already preloaded (paired with
     * all price when that is on), else the first high floor paired with all price while a high
     * floor is enabled, else all price alone.
     */
    val nativeConfigOBFullScreenShowing: NativeConfig?
        get() {
            // With no full-screen entry, nothing else is built.
            val allPrice = getNativeConfigOBFullScreenPreload(FULL_SCREEN_KEYS[3]) ?: return null
            // High floors are tried in key order, so floor 0 wins over 1 and 2 when several are
            // preloaded.
            val ready = FULL_SCREEN_KEYS.take(3).firstOrNull { NativeAdPreload.getInstance().isPreloadAvailable(it) }
                ?.let { getNativeConfigOBFullScreenPreload(it) }
            // Each preload config is built from one id, and this cast expects AdUnitIdSingle.
            fun single(c: NativeConfig) = (c.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
            val adUnitId = when {
                ready != null && vslTemplate2RemoteConfig.obShowNativeAllPriceOBFullScr ->
                    AdUnitId.AdUnitIdDouble(single(ready), single(allPrice))
                ready != null -> ready.adUnitId
                // With nothing preloaded, floor 0's id is paired even when only high floor 1 or 2
                // is on.
                NativeOBUtils.isEnableNativeFullScreenHigh() ->
                    AdUnitId.AdUnitIdDouble(single(getNativeConfigOBFullScreenPreload(FULL_SCREEN_KEYS[0])!!), single(allPrice))
                else -> allPrice.adUnitId
            }
            // Layout and preload key follow the preloaded floor, else all price; the ad is enabled
            // while any floor is on.
            return NativeConfig(
                adUnitId = adUnitId,
                layoutId = (ready ?: allPrice).layoutId,
                preloadKey = (ready ?: allPrice).preloadKey,
                isEnableNative = NativeOBUtils.isEnableNativeFullScreen(),
            )
        }
}
