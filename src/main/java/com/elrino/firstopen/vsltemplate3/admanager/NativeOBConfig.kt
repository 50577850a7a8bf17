/*
 * Builds the native ad configs for the onboarding screens by taking ad unit ids from the
 * onboarding config and on/off flags from remote config. The two "Showing" methods check
 * NativeAdPreload for the first high-floor key that already has a preloaded ad, in the order
 * 2FLOOR, 2FLOOR_1, 2FLOOR_2. Each passes that config and an all-price config to a private
 * resolver, which returns a double id (high floor first, all price second), a single id, or the
 * all-price id alone. The preload key and layout come from the high-floor config when one was
 * found, and from the all-price config otherwise.
 */
package com.elrino.firstopen.vsltemplate3.admanager

import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.utils.AdUtils
import com.elrino.firstopen.vsltemplate3.VslTemplate3FirstOpenSDK
import com.elrino.firstopen.vsltemplate3.data.remoteconfig.vslTemplate3RemoteConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig

object NativeOBConfig {
    /**
     * Both configs must carry single ids, because each id is cast to AdUnitIdSingle before being
     * combined into a double.
     */
    private fun resolveOb1AdUnitId(
        highFloorConfig: NativeConfig?,
        allPriceConfig: NativeConfig,
    ): AdUnitId =
        when {
            // A high-floor ad is already preloaded, so obShowNativeOb1 only decides whether the
            // all-price unit is added as a fallback behind it.
            highFloorConfig != null -> {
                if (vslTemplate3RemoteConfig.obShowNativeOb1) {
                    // Double: high floor first, all price as backup
                    AdUnitId.AdUnitIdDouble(
                        (highFloorConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                        (allPriceConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                    )
                } else {
                    // Single: high floor only
                    highFloorConfig.adUnitId
                }
            }

            // No high-floor preload is available but high floor is enabled, so the first floor id
            // (nativeAdIds[0]) is paired with the all-price id.
            NativeOBUtils.isEnableNativeOB1HighFloor() -> {
                AdUnitId.AdUnitIdDouble(
                    getAdOB1SingleConfigWithKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR").adUnitId
                        .let { (it as AdUnitId.AdUnitIdSingle).adUnitId },
                    (allPriceConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            }

            else -> allPriceConfig.adUnitId
        }

    /**
     * Works like resolveOb1AdUnitId for the full-screen slot, but both inputs may be null. It
     * returns null only when no high-floor config was found, full-screen high floor is disabled,
     * and the all-price config is null.
     */
    private fun resolveFullScreenAdUnitId(
        highFloorConfig: NativeConfig?,
        allPriceConfig: NativeConfig?,
    ): AdUnitId? =
        when {
            highFloorConfig != null -> {
                // For this slot, the all-price full-screen flag decides whether the all-price unit
                // backs up the high-floor one.
                if (vslTemplate3RemoteConfig.obShowNativeAllPriceOBFullScr) {
                    AdUnitId.AdUnitIdDouble(
                        highFloorConfig.adUnitId.let { (it as AdUnitId.AdUnitIdSingle).adUnitId },
                        allPriceConfig!!.adUnitId.let { (it as AdUnitId.AdUnitIdSingle).adUnitId }
                    )
                } else {
                    highFloorConfig.adUnitId
                }
            }

            // Rebuilds the first floor config directly, because nothing in the preload cache
            // matched.
            NativeOBUtils.isEnableNativeFullScreenHigh() -> {
                val preloadNativeOBFullSrc2Floor =
                    getNativeConfigOBFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
                AdUnitId.AdUnitIdDouble(
                    preloadNativeOBFullSrc2Floor!!.adUnitId.let { (it as AdUnitId.AdUnitIdSingle).adUnitId },
                    allPriceConfig!!.adUnitId.let { (it as AdUnitId.AdUnitIdSingle).adUnitId }
                )
            }

            else -> allPriceConfig?.adUnitId
        }

    /**
     * Maps the three high-floor keys to nativeAdIds indexes 0, 1 and 2, each with its own remote
     * flag. Any other key, such as "PRELOAD_KEY_NATIVE_OB1_ALL_PRICE", takes the last id and the
     * obShowNativeOb1 flag. Every branch uses layout index 0, and the passed key becomes the
     * preload key.
     */
    fun getAdOB1SingleConfigWithKey(key: String): NativeConfig {
        val listOnboarding = VslTemplate3FirstOpenSDK.configTemplate.onboardingConfig

        // Reads only the first onboarding entry, so the list must not be empty. Its nativeAdIds
        // list needs at least three entries for the 2FLOOR_2 key.
        val obOnboardingData = listOnboarding.listOnboarding[0]
        return when (key) {
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR" -> {
                NativeConfig(
                    adUnitId = AdUtils.createAdUnitId(obOnboardingData.nativeAd.nativeAdIds[0]),
                    layoutId = NativeOBUtils.getLayoutNativeAdIdByIndex(0),
                    preloadKey = key,
                    isEnableNative = vslTemplate3RemoteConfig.obShowNativeHighOB1
                )
            }

            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1" -> {
                NativeConfig(
                    adUnitId = AdUtils.createAdUnitId(
                        obOnboardingData.nativeAd.nativeAdIds[1]
                    ),
                    layoutId = NativeOBUtils.getLayoutNativeAdIdByIndex(0),
                    preloadKey = key,
                    isEnableNative = vslTemplate3RemoteConfig.obShowNativeHigh1OB1
                )
            }

            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2" -> {
                NativeConfig(
                    adUnitId = AdUtils.createAdUnitId(
                        obOnboardingData.nativeAd.nativeAdIds[2]
                    ),
                    layoutId = NativeOBUtils.getLayoutNativeAdIdByIndex(0),
                    preloadKey = key,
                    isEnableNative = vslTemplate3RemoteConfig.obShowNativeHigh2OB1
                )
            }

            else -> {
                NativeConfig(
                    adUnitId = AdUtils.createAdUnitId(
                        obOnboardingData.nativeAd.nativeAdIds.last()
                    ),
                    layoutId = NativeOBUtils.getLayoutNativeAdIdByIndex(0),
                    preloadKey = key,
                    isEnableNative = vslTemplate3RemoteConfig.obShowNativeOb1
                )
            }
        }
    }

    /**
     * The first available preload wins, so a ready 2FLOOR ad is used even when 2FLOOR_1 is also
     * ready. When none is ready, adUnitId is null and the resolver falls back to all price or to a
     * freshly built first floor.
     */
    fun getNativeConfigOB1Showing(): NativeConfig {
        val adUnitId = when {
            NativeAdPreload.instance.isPreloadAvailable("PRELOAD_KEY_NATIVE_OB1_2FLOOR") -> {
                getAdOB1SingleConfigWithKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
            }

            NativeAdPreload.instance.isPreloadAvailable("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1") -> {
                getAdOB1SingleConfigWithKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
            }

            NativeAdPreload.instance.isPreloadAvailable("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2") -> {
                getAdOB1SingleConfigWithKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
            }

            else -> null
        }
        // The all-price config is always built, because the resolver needs its id as a fallback in
        // every branch.
        val allPriceConfig = getAdOB1SingleConfigWithKey("PRELOAD_KEY_NATIVE_OB1_ALL_PRICE")

        val resolvedAdUnitId = resolveOb1AdUnitId(
            highFloorConfig = adUnitId,
            allPriceConfig = allPriceConfig
        )

        // The key and layout follow the high-floor config that was actually found, so the screen
        // reads the same preload entry that was checked above.
        val preloadKey = adUnitId?.preloadKey ?: allPriceConfig.preloadKey
        val layoutId = adUnitId?.layoutId ?: allPriceConfig.layoutId

        // The enable flag comes from NativeOBUtils.isEnableNativeOB1() rather than from the flag
        // of the chosen key.
        return NativeConfig(
            adUnitId = resolvedAdUnitId,
            layoutId = layoutId,
            preloadKey = preloadKey,
            isEnableNative = NativeOBUtils.isEnableNativeOB1()
        )
    }

    /**
     * Indexes 0, 1 and 3 map to the OB1, OB2 and OB4 remote flags, and any other index returns a
     * disabled config. For example, with index 1, ids [a, b, c] and obShowNativeHighOB2 false, the
     * result uses only [c], is enabled by obShowNativeOb2, and has the key
     * "PRELOAD_KEY_OB_CONTENT_BY_INDEX_2".
     */
    fun getNativeConfigOBContentByIndex(
        index: Int,
        adUnitIds: List<String>,
        layoutId: Int
    ): NativeConfig {
        val (id, isEnable) = when (index) {
            1 -> {
                // When the high-floor flag is off, only the last id is kept, which acts as the
                // all-price unit. For indexes 0, 1 and 3 the list must not be empty, or last()
                // throws.
                val selectedIds = if (vslTemplate3RemoteConfig.obShowNativeHighOB2)
                    adUnitIds
                else
                    listOf(adUnitIds.last())

                selectedIds to vslTemplate3RemoteConfig.obShowNativeOb2
            }

            3 -> {
                val selectedIds = if (vslTemplate3RemoteConfig.obShowNativeHighOB4)
                    adUnitIds
                else
                    listOf(adUnitIds.last())

                selectedIds to vslTemplate3RemoteConfig.obShowNativeOb4
            }

            0 -> {
                val selectedIds = if (vslTemplate3RemoteConfig.obShowNativeHighOB1)
                    adUnitIds
                else
                    listOf(adUnitIds.last())

                selectedIds to vslTemplate3RemoteConfig.obShowNativeOb1
            }

            // Any other index: all ids, disabled
            else -> {
                adUnitIds to false
            }
        }

        // The key suffix is index + 1, so index 0 gives "..._BY_INDEX_1".
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(*id.toTypedArray()),
            layoutId = layoutId,
            preloadKey = "PRELOAD_KEY_OB_CONTENT_BY_INDEX_${index + 1}",
            isEnableNative = isEnable,
        )
    }

    /**
     * Uses the first onboarding entry of the full-screen ad type and returns null if there is
     * none. Keys map to nativeAdIds indexes 0, 1 and 2, and any other key uses index 3, so that
     * list needs four entries for the fallback branch. The layout comes from the entry's own
     * native ad config.
     */
    fun getNativeConfigOBFullScreenPreload(preloadKey: String): NativeConfig? {
        val listOnboarding = VslTemplate3FirstOpenSDK.configTemplate.onboardingConfig
        val obOnboardingData =
            listOnboarding.listOnboarding
                .firstOrNull { it is OnboardingConfig.IOnboardingData.OnboardingAdFullScreen }

        if (obOnboardingData != null) {
            // Both vals are assigned exactly once in every branch of the following when, which is
            // what lets Kotlin accept them without initial values.
            val adUnitId: String
            val isEnable: Boolean

            when (preloadKey) {
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR" -> {
                    adUnitId = obOnboardingData.nativeAdConfig.nativeAdIds[0]
                    isEnable = vslTemplate3RemoteConfig.obShowNativeHighOBFullScr
                }

                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" -> {
                    adUnitId = obOnboardingData.nativeAdConfig.nativeAdIds[1]
                    isEnable = vslTemplate3RemoteConfig.obShowNativeHighOBFullScr1
                }

                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" -> {
                    adUnitId = obOnboardingData.nativeAdConfig.nativeAdIds[2]
                    isEnable = vslTemplate3RemoteConfig.obShowNativeHighOBFullScr2
                }

                // All price floor
                else -> {
                    adUnitId = obOnboardingData.nativeAdConfig.nativeAdIds[3]
                    isEnable = vslTemplate3RemoteConfig.obShowNativeAllPriceOBFullScr
                }
            }

            return NativeConfig(
                adUnitId = AdUtils.createAdUnitId(adUnitId),
                layoutId = obOnboardingData.nativeAdConfig.getLayoutId(),
                preloadKey = preloadKey,
                isEnableNative = isEnable,
            )
        }

        return null
    }

    /**
     * Uses the same preload-priority search as the OB1 method, but any missing piece makes it
     * return null instead of a config.
     */
    fun getNativeConfigOBFullScreenShowing(): NativeConfig? {
        val adUnitIdWithKey =
            when {
                NativeAdPreload.instance.isPreloadAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") -> {
                    getNativeConfigOBFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
                }

                NativeAdPreload.instance.isPreloadAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") -> {
                    getNativeConfigOBFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
                }

                NativeAdPreload.instance.isPreloadAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") -> {
                    getNativeConfigOBFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
                }

                else -> null
            }
        val allPriceNativeConfig =
            getNativeConfigOBFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        // Returns null when the resolver finds no usable id, meaning there is no high-floor
        // preload, high floor is disabled, and there is no full-screen onboarding entry.
        val resolvedAdUnitId =
            resolveFullScreenAdUnitId(
                highFloorConfig = adUnitIdWithKey,
                allPriceConfig = allPriceNativeConfig
            ) ?: return null
        val preloadKey = adUnitIdWithKey?.preloadKey ?: allPriceNativeConfig?.preloadKey
        val layoutId = adUnitIdWithKey?.layoutId ?: allPriceNativeConfig?.layoutId
        // A missing layout or a null or empty preload key also gives null, so callers never get a
        // config without a key to look up.
        if (layoutId == null || preloadKey.isNullOrEmpty()) return null

        return NativeConfig(
            adUnitId = resolvedAdUnitId,
            layoutId = layoutId,
            preloadKey = preloadKey,
            isEnableNative = NativeOBUtils.isEnableNativeFullScreen(),
        )
    }
}
