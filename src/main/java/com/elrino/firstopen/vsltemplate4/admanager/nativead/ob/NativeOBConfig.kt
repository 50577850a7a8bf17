/*
 * Builds the NativeConfig objects that drive native ads on the onboarding screens: the first
 * screen (OB1), the full-screen ad page (OB3) and the content pages chosen by index. The
 * single-key builders map a preload key to one ad unit id from
 * VslTemplate4FirstOpenSDK.configTemplate and pair it with a vslTemplate4RemoteConfig flag. The
 * "Showing" builders check preload keys in a fixed order, first ready and then still loading, and
 * pass the chosen high-floor config with the all-price config to a resolve method that produces
 * the final AdUnitId. The remaining helpers query the NativeAdPreload singleton about the
 * full-screen keys, and the object keeps no state of its own.
 */
package com.elrino.firstopen.vsltemplate4.admanager.nativead.ob

import android.util.Log
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.utils.AdUtils
import com.elrino.firstopen.vsltemplate4.admanager.nativead.lfo.NativeLFOUtils
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.vslTemplate4RemoteConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingAdFullScreen

object NativeOBConfig {
    /**
     * Key to ad unit mapping: "_2FLOOR" reads nativeAdIds[0], "_2FLOOR_1" reads [1] and
     * "_2FLOOR_2" reads [2]. Any other key, including "PRELOAD_KEY_NATIVE_OB1_ALL_PRICE", reads
     * the last id. Each key has its own remote-config enable flag, and every branch uses layout
     * index 0. listOnboarding must be non-empty and nativeAdIds must hold at least three ids for
     * the high-floor keys, or the indexing throws.
     */
    fun getAdOB1SingleConfigWithKey(key: String): NativeConfig {
        // Index 0 makes the first onboarding entry stand for the OB1 screen in every branch below.
        val onboardingData =
            VslTemplate4FirstOpenSDK.configTemplate.onboardingConfig.listOnboarding[0]

        return when (key) {
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR" -> {
                NativeConfig(
                    adUnitId = AdUtils.createAdUnitId(onboardingData.nativeAd.nativeAdIds[0]),
                    layoutId = NativeOBUtils.getLayoutNativeAdIdByIndex(0),
                    canReloadAds = true,
                    preloadKey = key,
                    isEnableNative = vslTemplate4RemoteConfig.obShowNativeHighOB1
                )
            }

            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1" -> {
                NativeConfig(
                    adUnitId = AdUtils.createAdUnitId(onboardingData.nativeAd.nativeAdIds[1]),
                    layoutId = NativeOBUtils.getLayoutNativeAdIdByIndex(0),
                    canReloadAds = true,
                    preloadKey = key,
                    isEnableNative = vslTemplate4RemoteConfig.obShowNativeHigh1OB1
                )
            }

            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2" -> {
                NativeConfig(
                    adUnitId = AdUtils.createAdUnitId(onboardingData.nativeAd.nativeAdIds[2]),
                    layoutId = NativeOBUtils.getLayoutNativeAdIdByIndex(0),
                    canReloadAds = true,
                    preloadKey = key,
                    isEnableNative = vslTemplate4RemoteConfig.obShowNativeHigh2OB1
                )
            }

            else -> {
                NativeConfig(
                    adUnitId = AdUtils.createAdUnitId(onboardingData.nativeAd.nativeAdIds.last()),
                    layoutId = NativeOBUtils.getLayoutNativeAdIdByIndex(0),
                    canReloadAds = true,
                    preloadKey = key,
                    isEnableNative = vslTemplate4RemoteConfig.obShowNativeOb1
                )
            }
        }
    }

    /**
     * The full-screen counterpart of the OB1 builder, reading from the first
     * OnboardingAdFullScreen entry. first throws NoSuchElementException if there is none. The keys
     * map to indices 0, 1 and 2, and any other key maps to fixed index 3 rather than last(), so
     * that entry needs at least four ids. The layout comes from the entry's own nativeAdConfig
     * instead of a fixed index.
     */
    fun getAdOB3SingleConfigWithKey(preloadKey: String): NativeConfig {
        val configTemplate = VslTemplate4FirstOpenSDK.configTemplate
        // Every when branch assigns both vars, so they are definitely assigned by the time
        // NativeConfig is built.
        var nativeAdUnitId: String
        var isEnableNative: Boolean

        configTemplate.onboardingConfig.listOnboarding.first {
            it is OnboardingAdFullScreen
        }.let {
            when (preloadKey) {
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR" -> {
                    // The cast is needed because the first() predicate does not narrow the element
                    // type. After the cast in whichever branch ran, `it` is smart-cast, which is
                    // why the return below reads it.nativeAdConfig without casting.
                    nativeAdUnitId = (it as OnboardingAdFullScreen).nativeAdConfig.nativeAdIds[0]
                    isEnableNative = vslTemplate4RemoteConfig.obShowNativeHighOBFullScr
                }

                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" -> {
                    nativeAdUnitId = (it as OnboardingAdFullScreen).nativeAdConfig.nativeAdIds[1]
                    isEnableNative = vslTemplate4RemoteConfig.obShowNativeHighOBFullScr1
                }

                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" -> {
                    nativeAdUnitId = (it as OnboardingAdFullScreen).nativeAdConfig.nativeAdIds[2]
                    isEnableNative = vslTemplate4RemoteConfig.obShowNativeHighOBFullScr2
                }

                else -> {
                    nativeAdUnitId = (it as OnboardingAdFullScreen).nativeAdConfig.nativeAdIds[3]
                    isEnableNative = vslTemplate4RemoteConfig.obShowNativeAllPriceOBFullScr
                }
            }

            // let is inline, so this return exits getAdOB3SingleConfigWithKey itself.
            return NativeConfig(
                adUnitId = AdUtils.createAdUnitId(nativeAdUnitId),
                layoutId = it.nativeAdConfig.getLayoutId(),
                canReloadAds = true,
                preloadKey = preloadKey,
                isEnableNative = isEnableNative
            )
        }

    }

    /**
     * Fallback used when no OB1 high-floor preload is ready. It returns the config for the first
     * high-floor key whose preload is still in process, in the order 2FLOOR, _1, _2, or null when
     * none is loading.
     */
    private fun getPreloadedOB1Config(): NativeConfig? {
        return when {
            NativeAdPreload.getInstance().isPreloadInProcess("PRELOAD_KEY_NATIVE_OB1_2FLOOR") -> {
                getAdOB1SingleConfigWithKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
            }

            NativeAdPreload.getInstance().isPreloadInProcess("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1") -> {
                getAdOB1SingleConfigWithKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
            }

            NativeAdPreload.getInstance().isPreloadInProcess("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2") -> {
                getAdOB1SingleConfigWithKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
            }

            else -> null
        }
    }

    /**
     * Config shown on OB1. When showLFO2NativeOnboard is on, a ready LFO2 high-floor preload is
     * reused before OB1's own preloads. Example: LFO2_2FLOOR is not ready but LFO2_2FLOOR_1 is, so
     * the result carries OB1's nativeAdIds[0] unit with preloadKey
     * "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1". The shown ad then comes from the LFO2 preload.
     */
    fun getNativeConfigOB1Showing(): NativeConfig {
        val readyHFloorConfig: NativeConfig? = if (vslTemplate4RemoteConfig.showLFO2NativeOnboard) {
            when {
                NativeLFOUtils.isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> {
                    getReuseAdLfo2Reuse("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
                }

                NativeLFOUtils.isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> {
                    getReuseAdLfo2Reuse("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")
                }

                else -> {
                    getReadyOB1Config()
                }
            }
        } else {
            getReadyOB1Config()
        }
        // The all-price config is always built. It gives the fallback layout and preload key and
        // the second unit for the combined id.
        val allPriceConfig = getAdOB1SingleConfigWithKey("PRELOAD_KEY_NATIVE_OB1_ALL_PRICE")

        // Layout and preload key come from the high-floor config when one was found, otherwise
        // from the all-price config. The enable flag is NativeOBUtils' OB1 flag, not the per-key
        // flag of either config.
        return NativeConfig(
            adUnitId = resolveOB1AdUnitId(readyHFloorConfig, allPriceConfig),
            layoutId = readyHFloorConfig?.layoutId ?: allPriceConfig.layoutId,
            canReloadAds = true,
            preloadKey = readyHFloorConfig?.preloadKey ?: allPriceConfig.preloadKey,
            isEnableNative = NativeOBUtils.isEnableNativeOB1
        )
    }

    /**
     * Same flow as the OB1 method for the full-screen page, without the LFO2 reuse step.
     */
    fun getNativeConfigOB3Showing(): NativeConfig {
        // Prefer a ready high-floor ad, then one still loading
        val readyHFloorConfig: NativeConfig? = when {
            NativeOBUtils.isPreloadNativeReady(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
            ) -> {
                getAdOB3SingleConfigWithKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
            }

            NativeOBUtils.isPreloadNativeReady(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
            ) -> {
                getAdOB3SingleConfigWithKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
            }

            NativeOBUtils.isPreloadNativeReady(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"
            ) -> {
                // Only the _2 key is logged, both here and in the loading fallback.
                Log.d("NativeAd", "KEY[PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2] getNativeConfigOB3Showing")
                getAdOB3SingleConfigWithKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
            }

            else -> getPreloadedOB3Config()
        }
        val allPriceConfig = getAdOB3SingleConfigWithKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")

        return NativeConfig(
            adUnitId = resolveOB3AdUnitId(readyHFloorConfig, allPriceConfig),
            layoutId = readyHFloorConfig?.layoutId ?: allPriceConfig.layoutId,
            canReloadAds = true,
            preloadKey = readyHFloorConfig?.preloadKey ?: allPriceConfig.preloadKey,
            isEnableNative = NativeOBUtils.isEnableNativeOB3
        )
    }

    /**
     * Config for a content page. Indices 1 and 3 use every id when their high-floor flag is on and
     * only the last id when it is off, and their enable flag comes from obShowNativeOb2 or
     * obShowNativeOb4. Index 0, index 2 and any other index keep all ids and leave isEnableNative
     * false. The preload key is 1-based, so index 1 gives "PRELOAD_KEY_OB_CONTENT_BY_INDEX_2".
     */
    fun getNativeConfigOBContentByIndex(
        index: Int,
        adUnitIds: List<String>,
        layoutId: Int
    ): NativeConfig {
        var listAdmobNativeIdsCurrent: List<String>
        var isEnableNative = false

        when (index) {
            0 -> {
                listAdmobNativeIdsCurrent = adUnitIds
            }

            1 -> {
                listAdmobNativeIdsCurrent = if (vslTemplate4RemoteConfig.obShowNativeHighOB2) {
                    adUnitIds
                } else {
                    listOf(adUnitIds.last())
                }
                isEnableNative = vslTemplate4RemoteConfig.obShowNativeOb2
            }

            2 -> {
                listAdmobNativeIdsCurrent = adUnitIds
            }

            3 -> {
                listAdmobNativeIdsCurrent = if (vslTemplate4RemoteConfig.obShowNativeHighOB4) {
                    adUnitIds
                } else {
                    listOf(adUnitIds.last())
                }
                isEnableNative = vslTemplate4RemoteConfig.obShowNativeOb4
            }

            else -> {
                listAdmobNativeIdsCurrent = adUnitIds
            }
        }

        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(
                adUnitIds = *listAdmobNativeIdsCurrent.toTypedArray()
            ),
            layoutId = layoutId,
            canReloadAds = true,
            preloadKey = "PRELOAD_KEY_OB_CONTENT_BY_INDEX_${index + 1}",
            isEnableNative = isEnableNative
        )
    }

    /**
     * Three cases. A found high-floor config is combined with the all-price unit when
     * obShowNativeOb1 is on, otherwise it is used alone. With nothing ready or loading, the 2FLOOR
     * unit is paired with the all-price unit if high floor is enabled. Otherwise the all-price
     * unit is used alone. The casts require single-id configs to hold AdUnitIdSingle; any other
     * variant throws ClassCastException.
     */
    private fun resolveOB1AdUnitId(
        highFloorConfig: NativeConfig?,
        allPriceConfig: NativeConfig,
    ): AdUnitId = when {
        highFloorConfig != null -> {
            if (vslTemplate4RemoteConfig.obShowNativeOb1) {
                // Combine the high-floor and all-price ad units
                AdUnitId.AdUnitIdDouble(
                    (highFloorConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (allPriceConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            } else {
                // High-floor ad unit only
                highFloorConfig.adUnitId
            }
        }

        // Reached only when no high-floor preload is ready or loading. The pair starts from
        // nativeAdIds[0] through the 2FLOOR key.
        NativeOBUtils.isEnableNativeOB1HighFloor -> {
            AdUnitId.AdUnitIdDouble(
                (getAdOB1SingleConfigWithKey(
                    key = "PRELOAD_KEY_NATIVE_OB1_2FLOOR"
                ).adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                (allPriceConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
            )
        }

        else -> {
            allPriceConfig.adUnitId
        }
    }

    /**
     * OB3 version of the OB1 resolver. Combining is gated on obShowNativeAllPriceOBFullScr, and
     * the no-preload fallback is gated on isEnableNativeOB3High.
     */
    private fun resolveOB3AdUnitId(
        highFloorConfig: NativeConfig?,
        allPriceConfig: NativeConfig
    ): AdUnitId = when {
        highFloorConfig != null -> {
            if (vslTemplate4RemoteConfig.obShowNativeAllPriceOBFullScr) {
                // Combine the high-floor and all-price ad units
                AdUnitId.AdUnitIdDouble(
                    (highFloorConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (allPriceConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            } else {
                // High-floor ad unit only
                highFloorConfig.adUnitId
            }
        }

        NativeOBUtils.isEnableNativeOB3High -> {
            AdUnitId.AdUnitIdDouble(
                (getAdOB3SingleConfigWithKey(preloadKey = "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR").adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                (allPriceConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
            )
        }

        else -> {
            allPriceConfig.adUnitId
        }
    }

    /**
     * A ready preload wins over a loading one. Within each group the order is 2FLOOR, _1, _2.
     */
    private fun getReadyOB1Config(): NativeConfig? = when {
        NativeOBUtils.isPreloadNativeReady(
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR"
        ) -> {
            getAdOB1SingleConfigWithKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
        }

        NativeOBUtils.isPreloadNativeReady(
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1"
        ) -> {
            getAdOB1SingleConfigWithKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
        }

        NativeOBUtils.isPreloadNativeReady(
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2"
        ) -> {
            getAdOB1SingleConfigWithKey("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
        }

        else -> getPreloadedOB1Config()
    }

    /**
     * In-process check for the full-screen keys, in the order 2FLOOR, _1, _2. Returns null when
     * none is loading.
     */
    private fun getPreloadedOB3Config(): NativeConfig? = when {
        NativeAdPreload.getInstance().isPreloadInProcess("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") -> {
            getAdOB3SingleConfigWithKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
        }

        NativeAdPreload.getInstance().isPreloadInProcess("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") -> {
            getAdOB3SingleConfigWithKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
        }

        NativeAdPreload.getInstance().isPreloadInProcess("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") -> {
            Log.d("NativeAd", "KEY[PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2] getLoadingAd2FloorOB3Config")
            getAdOB3SingleConfigWithKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
        }

        else -> null
    }

    /**
     * The key only sets preloadKey. The ad unit is always OB1's nativeAdIds[0], with layout index
     * 0 and the OB1 enable flag, whichever LFO2 key is passed.
     */
    fun getReuseAdLfo2Reuse(key: String): NativeConfig {
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(
                VslTemplate4FirstOpenSDK
                    .configTemplate.onboardingConfig.listOnboarding[0].nativeAd.nativeAdIds[0]
            ),
            layoutId = NativeOBUtils.getLayoutNativeAdIdByIndex(0),
            canReloadAds = true,
            preloadKey = key,
            isEnableNative = vslTemplate4RemoteConfig.obShowNativeOb1
        )
    }

    /**
     * Only the first two full-screen high-floor keys are checked; _2 and all-price preloads are
     * not considered.
     */
    fun canReuseNativeFullScrHigh(): Boolean {
        // reuse native ob
        return (NativeAdPreload.getInstance().isPreloadAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") ||
            NativeAdPreload.getInstance().isPreloadAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"))
    }

    /**
     * Returns the first available key. It also returns 2FLOOR when neither key is available, so
     * the result alone does not show that a preload exists; canReuseNativeFullScrHigh answers
     * that.
     */
    fun getKeyNativeFullScrReuse(): String {
        return when {
            NativeAdPreload.getInstance().isPreloadAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") -> {
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
            }

            NativeAdPreload.getInstance().isPreloadAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") -> {
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
            }

            else -> "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
        }
    }

    /**
     * Checks the three high-floor keys and then the all-price key, and returns the first one in
     * process. Returns an empty string when none is loading.
     */
    fun getKeyProcessing(): String {
        return when {
            NativeAdPreload.getInstance().isPreloadInProcess("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") -> {
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
            }

            NativeAdPreload.getInstance().isPreloadInProcess("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") -> {
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
            }

            NativeAdPreload.getInstance().isPreloadInProcess("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") -> {
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"
            }

            NativeAdPreload.getInstance().isPreloadInProcess("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE") -> {
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"
            }

            else -> ""
        }
    }

    /**
     * True exactly when getKeyProcessing would return a non-empty key, since it checks the same
     * four keys.
     */
    fun isNativeOB3InProcess(): Boolean {
        return NativeAdPreload.getInstance().isPreloadInProcess("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") ||
            NativeAdPreload.getInstance().isPreloadInProcess("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") ||
            NativeAdPreload.getInstance().isPreloadInProcess("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") ||
            NativeAdPreload.getInstance().isPreloadInProcess("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
    }
}
