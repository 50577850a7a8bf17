/*
 * Assembles native ad configs for two language-screen slots: LFO1 reads ids from
 * languageConfig.nativeAd1 and LFO2 from nativeAd2. Each slot has three high-floor variants at
 * indices 0, 1 and 2 plus an all-price variant, and every variant carries its own preload key and
 * remote-config switch. The showing methods pick one high-floor variant, first among preloads that
 * NativeLFOUtils reports ready and then among preloads NativeAdPreload still has in process. They
 * then merge its id with the all-price id according to remote config. Nothing is cached: each call
 * re-reads the template config and remote config, so results follow their current values.
 */
package com.elrino.firstopen.vsltemplate4.admanager.nativead.lfo

import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.utils.AdUtils
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.getVslTemplate4RemoteConfig

object NativeLFOConfig {

    /**
     * Highest-priority LFO1 variant: the first id of nativeAd1, requested only when
     * lfo1NativeLanguageHigh is on; its preload key is what the ready and in-process checks below
     * look for.
     */
    private fun createLfo1HighFloorConfig(): NativeConfig {
        val languageConfig = VslTemplate4FirstOpenSDK.configTemplate.languageConfig.nativeAd1
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(languageConfig.nativeAdIds[0]),
            layoutId = languageConfig.getLayoutId(getVslTemplate4RemoteConfig().lfo1LayoutNativeAd),
            canReloadAds = true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR",
            enableAdsRequest = getVslTemplate4RemoteConfig().lfo1NativeLanguageHigh
        )
    }

    /**
     * Same shape as the variant above, with id index 1 and its own key and flag; a nativeAd1 list
     * shorter than two ids makes this throw IndexOutOfBoundsException.
     */
    private fun createLfo1HighFloor1Config(): NativeConfig {
        val languageConfig = VslTemplate4FirstOpenSDK.configTemplate.languageConfig.nativeAd1
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(languageConfig.nativeAdIds[1]),
            layoutId = languageConfig.getLayoutId(getVslTemplate4RemoteConfig().lfo1LayoutNativeAd),
            canReloadAds = true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1",
            enableAdsRequest = getVslTemplate4RemoteConfig().lfo1NativeLanguageHigh1
        )
    }

    /**
     * Third priority, id index 2; every LFO1 variant, all-price included, passes the same
     * arguments to getLayoutId, so the winning variant only changes the id and preload key.
     */
    private fun createLfo1HighFloor2Config(): NativeConfig {
        val languageConfig = VslTemplate4FirstOpenSDK.configTemplate.languageConfig.nativeAd1
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(languageConfig.nativeAdIds[2]),
            layoutId = languageConfig.getLayoutId(getVslTemplate4RemoteConfig().lfo1LayoutNativeAd),
            canReloadAds = true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2",
            enableAdsRequest = getVslTemplate4RemoteConfig().lfo1NativeLanguageHigh2
        )
    }

    /**
     * Takes last() rather than a fixed index, so the all-price id is whatever ends nativeAd1; with
     * exactly three ids it equals the index-2 high-floor id.
     */
    private fun createLfo1AllPriceConfig(): NativeConfig {
        val languageConfig = VslTemplate4FirstOpenSDK.configTemplate.languageConfig.nativeAd1
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(languageConfig.nativeAdIds.last()),
            layoutId = languageConfig.getLayoutId(getVslTemplate4RemoteConfig().lfo1LayoutNativeAd),
            canReloadAds = true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE",
            enableAdsRequest = getVslTemplate4RemoteConfig().lfo1NativeLanguage
        )
    }

    /**
     * Fallback when no high-floor preload is ready: returns the first variant whose preload is
     * still loading, in the same priority order, or null when none is.
     */
    private fun findPreloadedLfo1Config(): NativeConfig? {
        val nativeAdPreload = NativeAdPreload.getInstance()

        return when {
            nativeAdPreload.isPreloadInProcess("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") -> createLfo1HighFloorConfig()
            nativeAdPreload.isPreloadInProcess("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") -> createLfo1HighFloor1Config()
            nativeAdPreload.isPreloadInProcess("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") -> createLfo1HighFloor2Config()
            else -> null
        }
    }

    /**
     * The casts below assume AdUtils.createAdUnitId with one id yields AdUnitIdSingle; anything
     * else throws ClassCastException.
     */
    private fun resolveLfo1AdUnitId(
        highFloorConfig: NativeConfig?,
        allPriceConfig: NativeConfig
    ): AdUnitId {
        return if (highFloorConfig != null) {
            // With a chosen high floor, lfo1NativeLanguage decides whether the all-price id is
            // appended as a second choice; e.g. when only the index-1 preload is ready and the
            // flag is on, the result is AdUnitIdDouble(id at index 1, last id).
            if (getVslTemplate4RemoteConfig().lfo1NativeLanguage) {
                AdUnitId.AdUnitIdDouble(
                    (highFloorConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (allPriceConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            } else {
                highFloorConfig.adUnitId
            }
        } else {
            // No ready or loading preload: if LFO1 high floor is enabled, the index-0 id leads,
            // never index 1 or 2.
            if (NativeLFOUtils.isEnableNativeLFO1HighFloor()) {
                AdUnitId.AdUnitIdDouble(
                    (createLfo1HighFloorConfig().adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (allPriceConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            } else {
                allPriceConfig.adUnitId
            }
        }
    }

    fun getAdLFO1ConfigForShowing(): NativeConfig {
        val utils = NativeLFOUtils
        // Ready preloads win over in-process ones; only when none of the three keys is ready does
        // findPreloadedLfo1Config run.
        val highFloorConfig = when {
            utils.isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") -> createLfo1HighFloorConfig()
            utils.isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") -> createLfo1HighFloor1Config()
            utils.isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") -> createLfo1HighFloor2Config()
            else -> findPreloadedLfo1Config()
        }

        val allPriceConfig = createLfo1AllPriceConfig()
        val adUnitId = resolveLfo1AdUnitId(highFloorConfig, allPriceConfig)

        // Layout and preload key come from the chosen high-floor variant, else from all-price,
        // while enableAdsRequest comes from NativeLFOUtils.isEnableNativeLFO1() rather than either
        // variant's own flag.
        return NativeConfig(
            adUnitId = adUnitId,
            layoutId = highFloorConfig?.layoutId ?: allPriceConfig.layoutId,
            canReloadAds = true,
            preloadKey = highFloorConfig?.preloadKey ?: allPriceConfig.preloadKey,
            enableAdsRequest = utils.isEnableNativeLFO1()
        )
    }

    /**
     * Maps a preload key back to its config; any unrecognised key, including the all-price key,
     * yields the all-price config.
     */
    fun getAdLFO1SingleConfigWithKey(key: String): NativeConfig {
        return when (key) {
            "PRELOAD_KEY_NATIVE_LFO1_2FLOOR" -> createLfo1HighFloorConfig()
            "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1" -> createLfo1HighFloor1Config()
            "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2" -> createLfo1HighFloor2Config()
            else -> createLfo1AllPriceConfig()
        }
    }

    /**
     * LFO2 counterpart of findPreloadedLfo1Config, built from the public getters below.
     */
    private fun findPreloadedLfo2Config(): NativeConfig? {
        val nativeAdPreload = NativeAdPreload.getInstance()

        return when {
            nativeAdPreload.isPreloadInProcess("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> getAdLFO2HighFloor()
            nativeAdPreload.isPreloadInProcess("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> getAdLFO2HighFloor1()
            nativeAdPreload.isPreloadInProcess("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> getAdLFO2HighFloor2()
            else -> null
        }
    }

    private fun resolveLfo2AdUnitId(
        highFloorConfig: NativeConfig?,
        allPriceConfig: NativeConfig
    ): AdUnitId {
        return if (highFloorConfig != null) {
            // For LFO2 the all-price id is appended when lfo2showNativeAllPrice is on, the same
            // flag that gates the all-price config's own request.
            if (getVslTemplate4RemoteConfig().lfo2showNativeAllPrice) {
                AdUnitId.AdUnitIdDouble(
                    (highFloorConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (allPriceConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            } else {
                highFloorConfig.adUnitId
            }
        } else {
            // Without a ready or loading preload, the index-0 high-floor id leads when
            // NativeLFOUtils allows LFO2 high floor.
            if (NativeLFOUtils.isEnableNativeLFO2HighFloor()) {
                AdUnitId.AdUnitIdDouble(
                    (getAdLFO2HighFloor().adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (allPriceConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            } else {
                allPriceConfig.adUnitId
            }
        }
    }

    /**
     * Mirrors getAdLFO1ConfigForShowing over nativeAd2, ending with
     * NativeLFOUtils.isEnableNativeLFO2() as the request switch.
     */
    fun getAdLFO2ConfigForShowing(): NativeConfig {
        val utils = NativeLFOUtils
        val highFloorConfig = when {
            utils.isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> getAdLFO2HighFloor()
            utils.isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> getAdLFO2HighFloor1()
            utils.isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> getAdLFO2HighFloor2()
            else -> findPreloadedLfo2Config()
        }

        val allPriceConfig = getAdLFO2AllPriceConfig()
        val adUnitId = resolveLfo2AdUnitId(highFloorConfig, allPriceConfig)

        return NativeConfig(
            adUnitId = adUnitId,
            layoutId = highFloorConfig?.layoutId ?: allPriceConfig.layoutId,
            canReloadAds = true,
            preloadKey = highFloorConfig?.preloadKey ?: allPriceConfig.preloadKey,
            enableAdsRequest = utils.isEnableNativeLFO2()
        )
    }

    /**
     * Uses a fixed index 3, unlike LFO1's last(), so nativeAd2 needs at least four ids or this
     * throws IndexOutOfBoundsException.
     */
    fun getAdLFO2AllPriceConfig(): NativeConfig {
        val languageConfig = VslTemplate4FirstOpenSDK.configTemplate.languageConfig.nativeAd2
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(languageConfig.nativeAdIds[3]),
            layoutId = languageConfig.getLayoutId(getVslTemplate4RemoteConfig().lfo2LayoutNativeAd),
            canReloadAds = true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
            enableAdsRequest = getVslTemplate4RemoteConfig().lfo2showNativeAllPrice
        )
    }

    /**
     * These three getters are public and serve both the showing path and the in-process lookup;
     * each reads one fixed index of nativeAd2 and its own remote flag.
     */
    fun getAdLFO2HighFloor(): NativeConfig {
        val languageConfig = VslTemplate4FirstOpenSDK.configTemplate.languageConfig.nativeAd2
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(languageConfig.nativeAdIds[0]),
            layoutId = languageConfig.getLayoutId(getVslTemplate4RemoteConfig().lfo2LayoutNativeAd),
            canReloadAds = true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR",
            enableAdsRequest = getVslTemplate4RemoteConfig().lfo2showNativeHigh
        )
    }

    fun getAdLFO2HighFloor1(): NativeConfig {
        val languageConfig = VslTemplate4FirstOpenSDK.configTemplate.languageConfig.nativeAd2
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(languageConfig.nativeAdIds[1]),
            layoutId = languageConfig.getLayoutId(getVslTemplate4RemoteConfig().lfo2LayoutNativeAd),
            canReloadAds = true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1",
            enableAdsRequest = getVslTemplate4RemoteConfig().lfo2showNativeHigh1
        )
    }

    /**
     * Lowest-priority LFO2 high-floor variant, id index 2, checked last in both the ready and the
     * in-process scans.
     */
    fun getAdLFO2HighFloor2(): NativeConfig {
        val languageConfig = VslTemplate4FirstOpenSDK.configTemplate.languageConfig.nativeAd2
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(languageConfig.nativeAdIds[2]),
            layoutId = languageConfig.getLayoutId(getVslTemplate4RemoteConfig().lfo2LayoutNativeAd),
            canReloadAds = true,
            preloadKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2",
            enableAdsRequest = getVslTemplate4RemoteConfig().lfo2showNativeHigh2
        )
    }
}
