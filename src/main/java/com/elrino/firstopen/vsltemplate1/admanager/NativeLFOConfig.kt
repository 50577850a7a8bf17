/*
 * Turns the language-screen native ad ids into NativeConfig objects, gated by remote config flags.
 * Native 2 ids map by index to three floor configs and one all-price config, each with its own
 * preload key. getNativeConfigDupShowing picks which floor to show from the preload state of those
 * keys and merges it with the all-price unit. Native 1 gets a single config whose id list shrinks
 * by remote flag.
 */
package com.elrino.firstopen.vsltemplate1.admanager

import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.utils.AdUtils
import com.elrino.firstopen.vsltemplate1.VslFirstOpenSDK
import com.elrino.firstopen.vsltemplate1.data.remoteconfig.vslRemoteFirstOpen

internal object NativeLFOConfig {

    /**
     * Floor at index 0. Like the other native 2 builders, it uses the lfo2 layout from remote
     * config and its own enable flag. Its preload key is the one the selection below tests first.
     */
    fun getAdDup2Floor(): NativeConfig {
        return VslFirstOpenSDK.configTemplate.languageConfig.nativeAd2.let {
            return NativeConfig(
                adUnitId = AdUtils.createAdUnitId(it.nativeAdIds[0]),
                layoutId = it.getLayoutId(vslRemoteFirstOpen.lfo2LayoutNativeAd),
                canReloadAds = true,
                preloadKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR",
                isEnableNative = vslRemoteFirstOpen.lfo2showNativeHigh,
            )
        }
    }

    fun getAdDup2Floor1(): NativeConfig {
        return VslFirstOpenSDK.configTemplate.languageConfig.nativeAd2.let {
            return NativeConfig(
                adUnitId = AdUtils.createAdUnitId(it.nativeAdIds[1]),
                layoutId = it.getLayoutId(vslRemoteFirstOpen.lfo2LayoutNativeAd),
                canReloadAds = true,
                preloadKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1",
                isEnableNative = vslRemoteFirstOpen.lfo2showNativeHigh1,
            )
        }
    }

    fun getAdDup2Floor2(): NativeConfig {
        return VslFirstOpenSDK.configTemplate.languageConfig.nativeAd2.let {
            return NativeConfig(
                adUnitId = AdUtils.createAdUnitId(it.nativeAdIds[2]),
                layoutId = it.getLayoutId(vslRemoteFirstOpen.lfo2LayoutNativeAd),
                canReloadAds = true,
                preloadKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2",
                isEnableNative = vslRemoteFirstOpen.lfo2showNativeHigh2,
            )
        }
    }

    /**
     * Index 3 is the all-price unit. Its enable flag also decides, in resolveAdUnitId, whether a
     * chosen floor is paired with it.
     */
    fun getAdDupAllPriceConfig(): NativeConfig {
        return VslFirstOpenSDK.configTemplate.languageConfig.nativeAd2.let {
            NativeConfig(
                adUnitId = AdUtils.createAdUnitId(it.nativeAdIds[3]),
                layoutId = it.getLayoutId(vslRemoteFirstOpen.lfo2LayoutNativeAd),
                canReloadAds = true,
                preloadKey = "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
                isEnableNative = vslRemoteFirstOpen.lfo2showNativeAllPrice,
            )
        }
    }

    fun getAdLFO1Config(): NativeConfig {
        return VslFirstOpenSDK.configTemplate.languageConfig.nativeAd1.let {
            // With the high flag on, all native 1 ids go in their listed order. With it off, only
            // index 1 is used, so native 1 then needs at least two ids.
            val adUnitId = if (vslRemoteFirstOpen.lfo1NativeLanguageHigh) {
                it.nativeAdIds.toTypedArray()
            } else {
                arrayOf(it.nativeAdIds[1])
            }
            return@let NativeConfig(
                adUnitId = AdUtils.createAdUnitId(*adUnitId),
                layoutId = it.getLayoutId(vslRemoteFirstOpen.lfo1LayoutNativeAd),
                canReloadAds = true,
                preloadKey = "PRELOAD_KEY_NATIVE_LFO1",
                isEnableNative = vslRemoteFirstOpen.lfo1NativeLanguage,
            )
        }
    }

    fun getNativeConfigDupShowing(): NativeConfig {
        // Floor choice prefers a key whose preload is ready, tested in the order 2FLOOR, _1, _2.
        // Only when none is ready does getPreloadedConfig look for one still loading; null means
        // no floor was picked.
        val dup2Floor = when {
            NativeLFOUtils.isPreloadNativeDupReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> {
                getAdDup2Floor()
            }

            NativeLFOUtils.isPreloadNativeDupReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> {
                getAdDup2Floor1()
            }

            NativeLFOUtils.isPreloadNativeDupReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> {
                getAdDup2Floor2()
            }

            else -> getPreloadedConfig()
        }
        val dup2AllPrice = getAdDupAllPriceConfig()
        // Preload key and layout fall back to the all-price config when no floor was picked.
        // Enabling comes from NativeLFOUtils, not from the floor flags.
        return NativeConfig(
            adUnitId = resolveAdUnitId(dup2Floor, dup2AllPrice),
            preloadKey = dup2Floor?.preloadKey ?: dup2AllPrice.preloadKey,
            layoutId = dup2Floor?.layoutId ?: dup2AllPrice.layoutId,
            canReloadAds = true,
            isEnableNative = NativeLFOUtils.isEnableNativeLFO2(),
        )
    }

    private fun resolveAdUnitId(
        dup2Floor: NativeConfig?,
        dup2AllPrice: NativeConfig
    ): AdUnitId {
        // Example: with _1 ready and all-price on, the result is a double unit of ids[1] then
        // ids[3]; with all-price off, it is ids[1] alone. With no floor picked, the high-floor
        // check pairs ids[0] with ids[3]; otherwise ids[3] is used alone.
        return when {
            (dup2Floor != null) -> {
                if (vslRemoteFirstOpen.lfo2showNativeAllPrice) {
                    AdUnitId.AdUnitIdDouble(
                        (dup2Floor.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                        (dup2AllPrice.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                    )
                } else {
                    dup2Floor.adUnitId
                }
            }

            NativeLFOUtils.isEnableNativeLFO2HighFloor() -> {
                AdUnitId.AdUnitIdDouble(
                    (getAdDup2Floor().adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (dup2AllPrice.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                )
            }

            else -> {
                dup2AllPrice.adUnitId
            }
        }
    }

    /**
     * Uses the same key order as the ready check, applied to loads still running. Returns null
     * when none of the three floor keys is loading.
     */
    private fun getPreloadedConfig(): NativeConfig? {
        return when {
            NativeAdPreload.getInstance().isPreloadInProcess("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> {
                getAdDup2Floor()
            }

            NativeAdPreload.getInstance()
                .isPreloadInProcess("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> {
                getAdDup2Floor1()
            }

            NativeAdPreload.getInstance()
                .isPreloadInProcess("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> {
                getAdDup2Floor2()
            }

            else -> null
        }
    }
}
