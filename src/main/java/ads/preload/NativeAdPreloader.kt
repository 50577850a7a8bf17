/*
 * Builds native-ad preload requests for the LFO1 and LFO2 slots from the shared AdManagerHolder
 * config and hands them to the Limiter singleton. Each builder reads the current config on every
 * call. It picks one entry of nativeAdIds by position, resolves a layout and attaches an enable
 * flag from ConfigDefaults.defaultKey. configForKey maps a string key to a builder, and loadAd and
 * resolvePreload go through it. isPreloaded asks Limiter whether a key already has ready ads.
 */
package ads.preload

import admanager.AdManagerHolder
import adrequest.AdPreloadRequest
import android.app.Activity
import app.config.ConfigDefaults
import app.interstitial.AdUnitIdSingle
import app.interstitial.preloadAd
import app.nativead.LoadedAd
import preloader.Limiter

object NativeAdPreloader {

    /**
     * Uses the last id, whatever the list length, with the layoutPreference setting; throws if
     * nativeAdIds is empty.
     */
    fun lfo1AllPriceConfig(): AdPreloadRequest {
        val config = AdManagerHolder.getInstance().nativeAdsConfig.lfo1Config

        return AdPreloadRequest(
            AdUnitIdSingle(config.nativeAdIds.last()),
            config.resolveLayoutId(ConfigDefaults.defaultKey.layoutPreference),
            null,
            isAutoLoad = true,
            debugKey = "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE",
            config = ConfigDefaults.defaultKey.isLfo1AllPriceEnabled
        )
    }

    /**
     * Uses the second id, so nativeAdIds must hold at least two entries or this call throws.
     */
    fun lfo1FloorConfig1(): AdPreloadRequest {
        val config = AdManagerHolder.getInstance().nativeAdsConfig.lfo1Config

        return AdPreloadRequest(
            AdUnitIdSingle(config.nativeAdIds[1]),
            config.resolveLayoutId(ConfigDefaults.defaultKey.layoutPreference),
            null,
            isAutoLoad = true,
            debugKey = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1",
            ConfigDefaults.defaultKey.isLfo1TwoFloor1Enabled
        )
    }

    fun lfo1FloorConfig2(): AdPreloadRequest {
        val config = AdManagerHolder.getInstance().nativeAdsConfig.lfo1Config

        return AdPreloadRequest(
            AdUnitIdSingle(config.nativeAdIds[2]),
            config.resolveLayoutId(ConfigDefaults.defaultKey.layoutPreference),
            null,
            isAutoLoad = true,
            debugKey = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2",
            config = ConfigDefaults.defaultKey.isLfo1TwoFloor2Enabled
        )
    }

    /**
     * Uses the first id; with the two numbered builders, the LFO1 list must hold at least three
     * ids.
     */
    fun lfo1FloorConfig(): AdPreloadRequest {
        val config = AdManagerHolder.getInstance().nativeAdsConfig.lfo1Config

        return AdPreloadRequest(
            AdUnitIdSingle(config.nativeAdIds[0]),
            config.resolveLayoutId(ConfigDefaults.defaultKey.layoutPreference),
            null,
            isAutoLoad = true,
            debugKey = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR",
            config = ConfigDefaults.defaultKey.isLfo1TwoFloorEnabled
        )
    }

    /**
     * Only the three LFO1 floor keys are matched; every other string, including the LFO2 keys,
     * yields the LFO1 all-price request.
     */
    fun configForKey(key: String): AdPreloadRequest = when (key) {
        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR" -> lfo1FloorConfig()
        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1" -> lfo1FloorConfig1()
        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2" -> lfo1FloorConfig2()
        else -> lfo1AllPriceConfig()
    }

    /**
     * Reads index 3, so the LFO2 list needs at least four ids; LFO2 builders resolve the layout
     * from sizePreference instead of layoutPreference.
     */
    fun lfo2AllPriceConfig(): AdPreloadRequest {
        val config = AdManagerHolder.getInstance().nativeAdsConfig.lfo2Config

        return AdPreloadRequest(
            AdUnitIdSingle(config.nativeAdIds[3]),
            config.resolveLayoutId(ConfigDefaults.defaultKey.sizePreference),
            null,
            isAutoLoad = true,
            debugKey = "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
            config = ConfigDefaults.defaultKey.isLfo2AllPriceEnabled
        )
    }

    /**
     * A non-null flagUi overrides the default flag. For example, flagUi = false disables this
     * request even when isLfo2TwoFloorEnabled is true, while null keeps the default.
     */
    fun lfo2FloorConfig(flagUi: Boolean?): AdPreloadRequest {
        val config = AdManagerHolder.getInstance().nativeAdsConfig.lfo2Config

        return AdPreloadRequest(
            AdUnitIdSingle(config.nativeAdIds[0]),
            config.resolveLayoutId(ConfigDefaults.defaultKey.sizePreference),
            null,
            isAutoLoad = true,
            debugKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR",
            config = flagUi ?: ConfigDefaults.defaultKey.isLfo2TwoFloorEnabled
        )
    }

    fun lfo2FloorConfig1(flagUi: Boolean?): AdPreloadRequest {
        val config = AdManagerHolder.getInstance().nativeAdsConfig.lfo2Config

        return AdPreloadRequest(
            AdUnitIdSingle(config.nativeAdIds[1]),
            config.resolveLayoutId(ConfigDefaults.defaultKey.sizePreference),
            null,
            isAutoLoad = true,
            debugKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1",
            config = flagUi ?: ConfigDefaults.defaultKey.isLfo2TwoFloor1Enabled
        )
    }

    fun lfo2FloorConfig2(): AdPreloadRequest {
        val config = AdManagerHolder.getInstance().nativeAdsConfig.lfo2Config

        return AdPreloadRequest(
            AdUnitIdSingle(config.nativeAdIds[2]),
            config.resolveLayoutId(ConfigDefaults.defaultKey.sizePreference),
            null,
            isAutoLoad = true,
            debugKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2",
            config = ConfigDefaults.defaultKey.isLfo2TwoFloor2Enabled
        )
    }

    // When both keys are enabled, the fallback key is only loaded if the primary ad fails to load.
    suspend fun resolvePreload(
        activity: Activity,
        currentPreloadKey: String,
        fallbackPreloadKey: String
    ) {
        // Both requests are built only to read their flags; loadAd rebuilds them through
        // configForKey when a load actually starts.
        val primaryConfig = configForKey(currentPreloadKey)
        val fallbackConfig = configForKey(fallbackPreloadKey)
        val primaryShouldPreload = primaryConfig.config
        val fallbackShouldPreload = fallbackConfig.config

        // When both flags are false no branch matches, and nothing is loaded.
        when {
            primaryShouldPreload && !fallbackShouldPreload -> {
                loadAd(activity, currentPreloadKey)
            }

            primaryShouldPreload && fallbackShouldPreload -> {
                loadAd(activity, currentPreloadKey)
                // Suspends until Limiter returns a result for the primary key, so the fallback can
                // only be requested after that.
                val primaryLoadedAd: LoadedAd? =
                    Limiter.getInstance().awaitAd(currentPreloadKey)

                if (primaryLoadedAd == null) {
                    loadAd(activity, fallbackPreloadKey)
                }
            }

            !primaryShouldPreload && fallbackShouldPreload -> {
                loadAd(activity, fallbackPreloadKey)
            }
        }
    }

    /**
     * True when Limiter holds at least one ready ad under this key; it starts no load itself.
     */
    fun isPreloaded(preloadKey: String): Boolean {
        return Limiter.getInstance().getReadyAds(preloadKey).isNotEmpty()
    }

    /**
     * Resolves the key through configForKey at call time, so config changes between calls take
     * effect on the next load.
     */
    fun loadAd(activity: Activity, key: String) = Limiter.getInstance().preloadAd(activity, configForKey(key))
}
