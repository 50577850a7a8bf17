/*
 * Builds NativeConfig objects for onboarding native ads, both per-page configs chosen by index and
 * full-screen configs chosen by preload key, each gated by remote flags.
 * getNativeConfigOBFullScreenShowing takes the first high-floor key that NativeAdPreload reports
 * as available and builds an all-price config. resolveAdUnitId then merges the two into a single
 * or double ad unit id. Full-screen configs depend on VslFirstOpenSDK.configTemplate having an
 * OnboardingAdFullScreen entry, and when that entry is absent they resolve to null.
 */
package com.elrino.firstopen.vsltemplate1.admanager

import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.utils.AdUtils
import com.elrino.firstopen.vsltemplate1.VslFirstOpenSDK
import com.elrino.firstopen.vsltemplate1.data.remoteconfig.vslRemoteFirstOpen
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig

object NativeOBConfig {
    /**
     * Indexes 0, 1 and 3 use the OB1, OB2 and OB4 flags, while index 2 and any other index are
     * always disabled. When the page's high flag is off, only the last id is kept: with adUnitIds
     * [a, b], index 0 and obShowNativeHighOB1 false give [b]. adUnitIds must be non-empty, because
     * last() throws on an empty list.
     */
    fun getNativeConfigOBContentByIndex(
        index: Int,
        adUnitIds: List<String>,
        layoutId: Int
    ): NativeConfig {
        // Map index (0-3) to corresponding enableNativeOB
        val (adIds, isEnabled) = when (index) {
            0 -> {
                val adUnitIds = if (!vslRemoteFirstOpen.obShowNativeHighOB1) {
                    listOf(adUnitIds.last())
                } else {
                    adUnitIds
                }
                Pair(adUnitIds, vslRemoteFirstOpen.obShowNativeOb1)
            }

            1 -> {
                val adUnitIds = if (!vslRemoteFirstOpen.obShowNativeHighOB2) {
                    listOf(adUnitIds.last())
                } else {
                    adUnitIds
                }
                Pair(adUnitIds, vslRemoteFirstOpen.obShowNativeOb2)
            }

            2 -> Pair(adUnitIds, false)
            3 -> {
                val adUnitIds = if (!vslRemoteFirstOpen.obShowNativeHighOB4) {
                    listOf(adUnitIds.last())
                } else {
                    adUnitIds
                }
                Pair(adUnitIds, vslRemoteFirstOpen.obShowNativeOb4)
            }

            else -> Pair(adUnitIds, false)
        }
        // The preload key is one-based, so index 0 produces the key ending in _1.
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(*adIds.toTypedArray()),
            layoutId = layoutId,
            canReloadAds = true,
            preloadKey = "PRELOAD_KEY_OB_CONTENT_BY_INDEX_${index + 1}",
            isEnableNative = isEnabled
        )
    }

    /**
     * Each key picks its ad id by position: 2FLOOR takes nativeAdIds[0], _1 takes [1] and _2 takes
     * [2]. Any other key, including the all-price key, takes [3]. For this reason nativeAdIds
     * needs at least four entries. The method returns null when listOnboarding has no
     * OnboardingAdFullScreen.
     */
    fun getNativeConfigOBFullScreenPreload(preloadKey: String): NativeConfig? {
        val configFullScreen =
            VslFirstOpenSDK.configTemplate.onboardingConfig.listOnboarding.filterIsInstance<OnboardingConfig.IOnboardingData.OnboardingAdFullScreen>()
                .firstOrNull() ?: return null
        val (adIds, isEnabled) = when (preloadKey) {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR" -> Pair(
                configFullScreen.nativeAdConfig.nativeAdIds[0],
                vslRemoteFirstOpen.obShowNativeHighOBFullScr
            )

            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" -> Pair(
                configFullScreen.nativeAdConfig.nativeAdIds[1],
                vslRemoteFirstOpen.obShowNativeHighOBFullScr1
            )

            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" -> Pair(
                configFullScreen.nativeAdConfig.nativeAdIds[2],
                vslRemoteFirstOpen.obShowNativeHighOBFullScr2
            )

            else -> Pair(
                configFullScreen.nativeAdConfig.nativeAdIds[3],
                vslRemoteFirstOpen.obShowNativeAllPriceOBFullScr
            )
        }
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(adIds),
            layoutId = configFullScreen.nativeAdConfig.getLayoutId(),
            canReloadAds = true,
            preloadKey = preloadKey,
            isEnableNative = isEnabled
        )
    }

    /**
     * This path is reached only when no high-floor key is available. If the high-floor feature is
     * on, it pairs the 2FLOOR id with the all-price id. Otherwise it uses the all-price id, or
     * null when there is no all-price config.
     */
    private fun resolveAdUnitId(
        highFloorConfig: NativeConfig?,
        allPriceConfig: NativeConfig?
    ): AdUnitId? {
        return when {
            highFloorConfig == null -> {
                when {
                    // Check have high floor then compare with allPrice
                    NativeOBUtils.isEnableNativeFullScreenHigh -> {
                        // The !! relies on an OnboardingAdFullScreen entry existing. In this
                        // branch the pairing also needs allPriceConfig to be non-null and both ids
                        // to be AdUnitIdSingle.
                        val highFloor = getNativeConfigOBFullScreenPreload(
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR",
                            // High floor always show first
                        )!!
                        AdUnitId.AdUnitIdDouble(
                            (highFloor.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                            (allPriceConfig!!.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                        )
                    }

                    // Check don't have high floor or no compare with allPrice then use allPrice (if available)
                    else -> allPriceConfig?.adUnitId
                }
            }


            // With a high-floor ad available and the all-price flag on, the result is a double id
            // with the high floor first and all-price second. With the flag off, the high-floor id
            // is used alone.
            vslRemoteFirstOpen.obShowNativeAllPriceOBFullScr -> AdUnitId.AdUnitIdDouble(
                (highFloorConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                (allPriceConfig!!.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
            )

            else -> highFloorConfig.adUnitId
        }
    }


    fun getNativeConfigOBFullScreenShowing(): NativeConfig? {
        // Keys are tried in the fixed order 2FLOOR, 2FLOOR_1, 2FLOOR_2, and the first available
        // one wins.
        val highFloor = when {
            NativeAdPreload.getInstance()
                .isPreloadAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") -> getNativeConfigOBFullScreenPreload(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR",
            )

            NativeAdPreload.getInstance()
                .isPreloadAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") -> getNativeConfigOBFullScreenPreload(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1",
            )

            NativeAdPreload.getInstance()
                .isPreloadAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") -> getNativeConfigOBFullScreenPreload(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2",
            )

            else -> null
        }
        val allPrice =
            getNativeConfigOBFullScreenPreload(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE",
            )
        val adUnitId = resolveAdUnitId(highFloor, allPrice)
        // The high-floor key and layout take precedence, so a double id is stored under the
        // high-floor preload key rather than the all-price key.
        val preloadKey = highFloor?.preloadKey ?: allPrice?.preloadKey
        val layoutId = highFloor?.layoutId ?: allPrice?.layoutId
        // For example, with no high-floor key available, the high flag off and an all-price config
        // present, the result is a single all-price id under the all-price key. With no
        // full-screen entry, the result is null.
        return if (adUnitId != null && layoutId != null && !preloadKey.isNullOrEmpty()) {
            // Enablement comes from NativeOBUtils.isEnableNativeFullScreen rather than from the
            // per-key flag chosen above.
            NativeConfig(
                adUnitId = adUnitId,
                layoutId = layoutId,
                canReloadAds = true,
                preloadKey = preloadKey,
                isEnableNative = NativeOBUtils.isEnableNativeFullScreen
            )
        } else {
            null
        }
    }
}
