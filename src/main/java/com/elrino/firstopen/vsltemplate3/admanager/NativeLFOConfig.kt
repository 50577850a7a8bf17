/*
 * Builds NativeConfig values for two native ad slots, LFO1 and LFO2. Each slot has three
 * high-floor ad units and one all-price unit. Small factory methods read ad unit ids and layouts
 * from the SDK's language config and enable flags from vslTemplate3RemoteConfig. The two
 * ConfigForShowing methods ask NativeLFOUtils and NativeAdPreload which high-floor preload is
 * ready or still loading. They merge that unit with the all-price unit into one AdUnitId. The
 * object keeps no state of its own, so repeated calls can return different configs as preloads
 * change.
 */
package com.elrino.firstopen.vsltemplate3.admanager

import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.utils.AdUtils
import com.elrino.firstopen.vsltemplate3.VslTemplate3FirstOpenSDK
import com.elrino.firstopen.vsltemplate3.data.remoteconfig.vslTemplate3RemoteConfig

object NativeLFOConfig {

    /**
     * Each high-floor key goes with a fixed nativeAdIds index: HIGH_FLOOR uses 0, _1 uses 1 and _2
     * uses 2. The all-price keys use the last id for LFO1 and index 3 for LFO2. Reordering keys
     * here means changing the matching index in the factory methods.
     */
    private const val KEY_NATIVE_LFO1_HIGH_FLOOR = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR"
    private const val KEY_NATIVE_LFO1_HIGH_FLOOR_1 = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1"
    private const val KEY_NATIVE_LFO1_HIGH_FLOOR_2 = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2"
    private const val KEY_NATIVE_LFO1_ALL = "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE"
    private const val KEY_NATIVE_LFO2_HIGH_FLOOR = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR"
    private const val KEY_NATIVE_LFO2_HIGH_FLOOR_1 = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1"
    private const val KEY_NATIVE_LFO2_HIGH_FLOOR_2 = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2"
    private const val KEY_NATIVE_LFO2_ALL = "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE"

    /**
     * The when checks keys top to bottom. If HIGH_FLOOR_1 and HIGH_FLOOR_2 are both ready,
     * HIGH_FLOOR_1 wins. If no high-floor key is ready or loading, preloadedHighFloor is null, and
     * layoutId and preloadKey come from the all-price config. The enable flag comes from
     * NativeLFOUtils, not from the chosen config's own flag.
     */
    fun getAdLFO1ConfigForShowing(): NativeConfig {
        // Prefer a high-floor preload that is ready, then one still loading
        val preloadedHighFloor = when {
            NativeLFOUtils.isPreloadNativeReady(KEY_NATIVE_LFO1_HIGH_FLOOR) -> createLfo1HighFloorConfig()
            NativeLFOUtils.isPreloadNativeReady(KEY_NATIVE_LFO1_HIGH_FLOOR_1) -> createLfo1HighFloor1Config()
            NativeLFOUtils.isPreloadNativeReady(KEY_NATIVE_LFO1_HIGH_FLOOR_2) -> createLfo1HighFloor2Config()
            else -> getPreloadedLfo1Config()
        }
        
        // Built on every call, because it is both the fallback for null and the second half of a
        // double id.
        val allPrice = createLfo1AllPriceConfig()
        return NativeConfig(
            adUnitId = buildLfo1AdUnitId(preloadedHighFloor, allPrice),
            layoutId = preloadedHighFloor?.layoutId ?: allPrice.layoutId,
            preloadKey = preloadedHighFloor?.preloadKey ?: allPrice.preloadKey,
            canReloadAds = true,
            isEnableNative = NativeLFOUtils.isEnableNativeLFO1()
        )
    }
    
    /**
     * Maps a preload key back to its single config. Any key not listed falls to the all-price
     * config, and so do the LFO2 keys.
     */
    fun getAdLFO1SingleConfigWithKey(key: String): NativeConfig = when (key) {
        KEY_NATIVE_LFO1_HIGH_FLOOR -> createLfo1HighFloorConfig()
        KEY_NATIVE_LFO1_HIGH_FLOOR_1 -> createLfo1HighFloor1Config()
        KEY_NATIVE_LFO1_HIGH_FLOOR_2 -> createLfo1HighFloor2Config()
        else -> createLfo1AllPriceConfig()
    }
    
    /**
     * Needs nativeAdIds to hold at least one element. Index 0 on an empty list throws.
     */
    private fun createLfo1HighFloorConfig(): NativeConfig {
        val nativeAd1 = VslTemplate3FirstOpenSDK.configTemplate.languageConfig.nativeAd1
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(nativeAd1.nativeAdIds[0]),
            layoutId = nativeAd1.getLayoutId(vslTemplate3RemoteConfig.lfo1LayoutNativeAd),
            canReloadAds = true,
            preloadKey = KEY_NATIVE_LFO1_HIGH_FLOOR,
            isEnableNative = vslTemplate3RemoteConfig.lfo1NativeLanguageHigh
        )
    }

    /**
     * Needs at least two ids in nativeAdIds.
     */
    private fun createLfo1HighFloor1Config(): NativeConfig {
        val nativeAd1 = VslTemplate3FirstOpenSDK.configTemplate.languageConfig.nativeAd1
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(nativeAd1.nativeAdIds[1]),
            layoutId = nativeAd1.getLayoutId(vslTemplate3RemoteConfig.lfo1LayoutNativeAd),
            canReloadAds = true,
            preloadKey = KEY_NATIVE_LFO1_HIGH_FLOOR_1,
            isEnableNative = vslTemplate3RemoteConfig.lfo1NativeLanguageHigh1
        )
    }

    /**
     * Needs at least three ids in nativeAdIds.
     */
    private fun createLfo1HighFloor2Config(): NativeConfig {
        val nativeAd1 = VslTemplate3FirstOpenSDK.configTemplate.languageConfig.nativeAd1
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(nativeAd1.nativeAdIds[2]),
            layoutId = nativeAd1.getLayoutId(vslTemplate3RemoteConfig.lfo1LayoutNativeAd),
            canReloadAds = true,
            preloadKey = KEY_NATIVE_LFO1_HIGH_FLOOR_2,
            isEnableNative = vslTemplate3RemoteConfig.lfo1NativeLanguageHigh2
        )
    }
    
    /**
     * Uses last() instead of a fixed index. With four ids this is index 3. With only three ids it
     * is the same unit as HIGH_FLOOR_2. An empty list throws NoSuchElementException.
     */
    private fun createLfo1AllPriceConfig(): NativeConfig {
        val nativeAd1 = VslTemplate3FirstOpenSDK.configTemplate.languageConfig.nativeAd1
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(nativeAd1.nativeAdIds.last()),
            layoutId = nativeAd1.getLayoutId(vslTemplate3RemoteConfig.lfo1LayoutNativeAd),
            canReloadAds = true,
            preloadKey = KEY_NATIVE_LFO1_ALL,
            isEnableNative = vslTemplate3RemoteConfig.lfo1NativeLanguage
        )
    }
    
    /**
     * The casts assume AdUtils.createAdUnitId returned an AdUnitIdSingle. Any other subtype throws
     * ClassCastException. Example: if HIGH_FLOOR_1 is ready and lfo1NativeLanguage is true, the
     * result is Double(ids[1], ids.last()). If the flag is false, it is just Single(ids[1]).
     */
    private fun buildLfo1AdUnitId(high: NativeConfig?, allPrice: NativeConfig): AdUnitId = when {
        // Nothing is ready or loading. If high floor is enabled, HIGH_FLOOR (index 0) is paired
        // with all-price anyway, so loading can start with the top unit.
        high == null -> {
            when {
                NativeLFOUtils.isEnableNativeLFO1HighFloor() -> 
                    AdUnitId.AdUnitIdDouble(
                        (createLfo1HighFloorConfig().adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                        (allPrice.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                    )
                else -> allPrice.adUnitId
            }
        }
        // lfo1NativeLanguage is the same flag that enables the all-price config. It decides
        // whether all-price is added as the second unit.
        vslTemplate3RemoteConfig.lfo1NativeLanguage -> 
            AdUnitId.AdUnitIdDouble(
                (high.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                (allPrice.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
            )
        else -> high.adUnitId
    }
    
    /**
     * Uses the same key order as the ready check. It returns null only when none of the three
     * high-floor preloads is in process.
     */
    private fun getPreloadedLfo1Config(): NativeConfig? = when {
        NativeAdPreload.getInstance().isPreloadInProcess(KEY_NATIVE_LFO1_HIGH_FLOOR) -> createLfo1HighFloorConfig()
        NativeAdPreload.getInstance().isPreloadInProcess(KEY_NATIVE_LFO1_HIGH_FLOOR_1) -> createLfo1HighFloor1Config()
        NativeAdPreload.getInstance().isPreloadInProcess(KEY_NATIVE_LFO1_HIGH_FLOOR_2) -> createLfo1HighFloor2Config()
        else -> null
    }
    
    /**
     * Unlike LFO1, takes the fixed index 3, so nativeAdIds for nativeAd2 needs at least four
     * elements.
     */
    fun getAdLFO2AllPriceConfig(): NativeConfig {
        val nativeAd2 = VslTemplate3FirstOpenSDK.configTemplate.languageConfig.nativeAd2
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(nativeAd2.nativeAdIds[3]),
            layoutId = nativeAd2.getLayoutId(vslTemplate3RemoteConfig.lfo2LayoutNativeAd),
            canReloadAds = true,
            preloadKey = KEY_NATIVE_LFO2_ALL,
            isEnableNative = vslTemplate3RemoteConfig.lfo2showNativeAllPrice
        )
    }
    
    /**
     * Public because getAdLFO2ConfigForShowing and buildLfo2AdUnitId call it, and so can outside
     * callers. Enablement is controlled by lfo2showNativeHigh alone.
     */
    fun getAdLFO2HighFloor(): NativeConfig {
        val nativeAd2 = VslTemplate3FirstOpenSDK.configTemplate.languageConfig.nativeAd2
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(nativeAd2.nativeAdIds[0]),
            layoutId = nativeAd2.getLayoutId(vslTemplate3RemoteConfig.lfo2LayoutNativeAd),
            canReloadAds = true,
            preloadKey = KEY_NATIVE_LFO2_HIGH_FLOOR,
            isEnableNative = vslTemplate3RemoteConfig.lfo2showNativeHigh
        )
    }

    fun getAdLFO2HighFloor1(): NativeConfig {
        val nativeAd2 = VslTemplate3FirstOpenSDK.configTemplate.languageConfig.nativeAd2
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(nativeAd2.nativeAdIds[1]),
            layoutId = nativeAd2.getLayoutId(vslTemplate3RemoteConfig.lfo2LayoutNativeAd),
            canReloadAds = true,
            preloadKey = KEY_NATIVE_LFO2_HIGH_FLOOR_1,
            isEnableNative = vslTemplate3RemoteConfig.lfo2showNativeHigh1
        )
    }

    fun getAdLFO2HighFloor2(): NativeConfig {
        val nativeAd2 = VslTemplate3FirstOpenSDK.configTemplate.languageConfig.nativeAd2
        return NativeConfig(
            adUnitId = AdUtils.createAdUnitId(nativeAd2.nativeAdIds[2]),
            layoutId = nativeAd2.getLayoutId(vslTemplate3RemoteConfig.lfo2LayoutNativeAd),
            canReloadAds = true,
            preloadKey = KEY_NATIVE_LFO2_HIGH_FLOOR_2,
            isEnableNative = vslTemplate3RemoteConfig.lfo2showNativeHigh2
        )
    }
    
    /**
     * Uses the same ready-then-loading precedence and fallbacks as getAdLFO1ConfigForShowing. It
     * reads nativeAd2, the lfo2 remote flags and isEnableNativeLFO2 instead.
     */
    fun getAdLFO2ConfigForShowing(): NativeConfig {
        val preloadedHighFloor = when {
            NativeLFOUtils.isPreloadNativeReady(KEY_NATIVE_LFO2_HIGH_FLOOR) -> getAdLFO2HighFloor()
            NativeLFOUtils.isPreloadNativeReady(KEY_NATIVE_LFO2_HIGH_FLOOR_1) -> getAdLFO2HighFloor1()
            NativeLFOUtils.isPreloadNativeReady(KEY_NATIVE_LFO2_HIGH_FLOOR_2) -> getAdLFO2HighFloor2()
            else -> getPreloadedLfo2Config()
        }
        
        val allPrice = getAdLFO2AllPriceConfig()
        return NativeConfig(
            adUnitId = buildLfo2AdUnitId(preloadedHighFloor, allPrice),
            layoutId = preloadedHighFloor?.layoutId ?: allPrice.layoutId,
            preloadKey = preloadedHighFloor?.preloadKey ?: allPrice.preloadKey,
            canReloadAds = true,
            isEnableNative = NativeLFOUtils.isEnableNativeLFO2()
        )
    }
    
    /**
     * Unlike LFO1, this branch checks lfo2showNativeAllPrice. The same AdUnitIdSingle cast
     * assumption applies. Example: if only HIGH_FLOOR_2 is loading and all-price is on, the result
     * is Double(ids[2], ids[3]).
     */
    private fun buildLfo2AdUnitId(high: NativeConfig?, allPrice: NativeConfig): AdUnitId {
        return when {
            high == null -> {
                // No high floor config ready or loading
                when {
                NativeLFOUtils.isEnableNativeLFO2HighFloor() -> AdUnitId.AdUnitIdDouble(
                    (getAdLFO2HighFloor().adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (allPrice.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
                else -> allPrice.adUnitId
                }
            }
            vslTemplate3RemoteConfig.lfo2showNativeAllPrice -> {
                // High floor available and all-price enabled
                AdUnitId.AdUnitIdDouble(
                    (high.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (allPrice.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            }
            else -> {
                // High floor available but all-price disabled
                high.adUnitId
            }
        }
    }
    
    /**
     * Consulted only when no high-floor key is ready. The first key in process wins, otherwise it
     * returns null.
     */
    private fun getPreloadedLfo2Config(): NativeConfig? = when {
        NativeAdPreload.getInstance().isPreloadInProcess(KEY_NATIVE_LFO2_HIGH_FLOOR) -> getAdLFO2HighFloor()
        NativeAdPreload.getInstance().isPreloadInProcess(KEY_NATIVE_LFO2_HIGH_FLOOR_1) -> getAdLFO2HighFloor1()
        NativeAdPreload.getInstance().isPreloadInProcess(KEY_NATIVE_LFO2_HIGH_FLOOR_2) -> getAdLFO2HighFloor2()
        else -> null
    }
}
