/*
 * Builds native ad configurations for the LFO1 and LFO2 language screens from the template's
 * language config and the remote config flags, and picks which LFO2 duplicate config is shown.
 * nativeConfigDupShowing tries the three high-floor configs in a fixed order. It first looks for a
 * buffered ad, then for a preload still in progress, and otherwise uses the all-price config, with
 * resolveAdUnitId merging the pick into one ad unit id. Every member is a getter, so each read
 * rebuilds its NativeConfig from the current config values. The preload key strings here must
 * match the keys NativeLFOUtils checks and preloads.
 */
package com.elrino.firstopen.vsltemplate2.admanager

import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.utils.AdUtils
import com.elrino.firstopen.vsltemplate2.VslTemplate2FirstOpenSDK
import com.elrino.firstopen.vsltemplate2.data.remoteconfig.vslTemplate2RemoteConfig

object NativeLFOConfig {

    /**
     * The first key with a buffered ad wins, in the order FLOOR, FLOOR_1, FLOOR_2. For example,
     * with FLOOR empty and FLOOR_1 holding an ad, adDup2Floor1 is chosen even if FLOOR_2 also
     * holds one.
     */
    val nativeConfigDupShowing: NativeConfig
        get() {
            val adDupShowing =
                when {
                    NativeLFOUtils.isPreloadNativeDupReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> {
                        adDup2Floor
                    }

                    NativeLFOUtils.isPreloadNativeDupReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> {
                        adDup2Floor1
                    }

                    NativeLFOUtils.isPreloadNativeDupReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> {
                        adDup2Floor2
                    }

                    else -> {
                        // With no buffered high-floor ad, a floor whose preload is still running
                        // is chosen, which is null when none is.
                        preloadingHighFloorConfig
                    }
                }

            // The all-price config reads nativeAdIds[3] while the floors read indices 0 to 2, so
            // nativeAd2 needs at least four ids or reading these getters throws.
            val adDupAllPrice = adDupAllPriceConfig
            val dupShowingAdUnitId = resolveAdUnitId(adDupShowing, adDupAllPrice)
            // When no high floor was picked, the preload key and the layout come from the
            // all-price config, so the key becomes "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE".
            val dupPreloadKey =
                adDupShowing?.preloadKey ?: adDupAllPrice.preloadKey
            val dupShowingLayoutId =
                adDupShowing?.layoutId ?: adDupAllPrice.layoutId
            return NativeConfig(
                adUnitId = dupShowingAdUnitId,
                layoutId = dupShowingLayoutId,
                canReloadAds = true,
                preloadKey = dupPreloadKey,
                isEnableNative = NativeLFOUtils.isEnableNativeLFO2()
            )
        }

    /**
     * Uses the same key order as the readiness check, but tests whether a preload is running
     * rather than whether an ad is buffered.
     */
    private val preloadingHighFloorConfig: NativeConfig?
        get() = when {
            NativeAdPreload.instance.isPreloadInProcess("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> {
                adDup2Floor
            }

            NativeAdPreload.instance.isPreloadInProcess("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> {
                adDup2Floor1
            }

            NativeAdPreload.instance.isPreloadInProcess("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> {
                adDup2Floor2
            }

            else -> {
                null
            }
        }

    /**
     * The double branches cast both configs' ids to AdUnitIdSingle, so a config built with several
     * ids would throw ClassCastException here.
     */
    private fun resolveAdUnitId(
        highFloor: NativeConfig?,
        allPrices: NativeConfig
    ): AdUnitId {
        return when {
            highFloor != null -> {
                // With the all-price flag on, the picked floor's id comes first and the all-price
                // id second. Otherwise only the floor's own id is used.
                if (vslTemplate2RemoteConfig.lfo2showNativeAllPrice) {
                    AdUnitId.AdUnitIdDouble(
                        (highFloor.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                        (allPrices.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                    )
                } else {
                    highFloor.adUnitId
                }
            }

            // No floor was buffered or loading, but at least one high-floor flag is on. The base
            // floor (index 0) is paired with the all-price id, even if only lfo2showNativeHigh1 or
            // lfo2showNativeHigh2 is set.
            NativeLFOUtils.isEnableNativeLFO2HighFloor() -> AdUnitId.AdUnitIdDouble(
                (adDup2Floor.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                (allPrices.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
            )

            else -> allPrices.adUnitId
        }
    }


    /**
     * LFO2 - Dup Native Floor 2 Config
     */
    val adDup2Floor: NativeConfig
        get() = VslTemplate2FirstOpenSDK.configTemplate.languageConfig.nativeAd2.let { nativeAd2 ->
            NativeConfig(
                adUnitId = AdUtils.createAdUnitId(nativeAd2.nativeAdIds[0]),
                layoutId = nativeAd2.getLayoutId(vslTemplate2RemoteConfig.lfo2LayoutNativeAd),
                canReloadAds = true,
                preloadKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR",
                isEnableNative = vslTemplate2RemoteConfig.lfo2showNativeHigh
            )
        }

    /**
     * LFO2 - Dup Native Floor 2 Config
     */
    val adDup2Floor1: NativeConfig
        get() = VslTemplate2FirstOpenSDK.configTemplate.languageConfig.nativeAd2.let { nativeAd2 ->
            NativeConfig(
                adUnitId = AdUtils.createAdUnitId(nativeAd2.nativeAdIds[1]),
                layoutId = nativeAd2.getLayoutId(vslTemplate2RemoteConfig.lfo2LayoutNativeAd),
                canReloadAds = true,
                preloadKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1",
                isEnableNative = vslTemplate2RemoteConfig.lfo2showNativeHigh1
            )
        }

    /**
     * LFO2 - Dup Native Floor 2 Config
     */
    val adDup2Floor2: NativeConfig
        get() = VslTemplate2FirstOpenSDK.configTemplate.languageConfig.nativeAd2.let { nativeAd2 ->
            NativeConfig(
                adUnitId = AdUtils.createAdUnitId(nativeAd2.nativeAdIds[2]),
                layoutId = nativeAd2.getLayoutId(vslTemplate2RemoteConfig.lfo2LayoutNativeAd),
                canReloadAds = true,
                preloadKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2",
                isEnableNative = vslTemplate2RemoteConfig.lfo2showNativeHigh2
            )
        }

    /**
     * LFO2 - Dup Native All Price Config
     */
    val adDupAllPriceConfig: NativeConfig
        get() = VslTemplate2FirstOpenSDK.configTemplate.languageConfig.nativeAd2.let { nativeAd2 ->
            NativeConfig(
                adUnitId = AdUtils.createAdUnitId(nativeAd2.nativeAdIds[3]),
                layoutId = nativeAd2.getLayoutId(vslTemplate2RemoteConfig.lfo2LayoutNativeAd),
                canReloadAds = true,
                preloadKey = "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
                isEnableNative = vslTemplate2RemoteConfig.lfo2showNativeAllPrice
            )
        }

    /**
     * LFO1 - Native Language Config
     */
    val adLFO1Config: NativeConfig
        get() = VslTemplate2FirstOpenSDK.configTemplate.languageConfig.nativeAd1.let { nativeAd1 ->
            val adIds = if (vslTemplate2RemoteConfig.lfo1NativeLanguageHigh) {
                // The high flag passes every id of nativeAd1 in list order.
                nativeAd1.nativeAdIds.toTypedArray()
            } else {
                // Otherwise only the id at index 1 is used, so nativeAd1 needs at least two ids.
                arrayOf(nativeAd1.nativeAdIds[1])
            }
            // The ids are spread as varargs, so createAdUnitId gets one or more ids depending on
            // the flag above.
            NativeConfig(
                adUnitId = AdUtils.createAdUnitId(*adIds),
                layoutId = nativeAd1.getLayoutId(vslTemplate2RemoteConfig.lfo1LayoutNativeAd),
                canReloadAds = true,
                preloadKey = "PRELOAD_KEY_NATIVE_LFO1",
                isEnableNative = vslTemplate2RemoteConfig.lfo1NativeLanguage
            )
        }
}
