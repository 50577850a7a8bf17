/*
 * Chooses which native ads to preload and passes each definition to preloadAd with the preloader
 * from NativeAdPreloader.limiter. The LFO2 and onboarding full-screen methods first stop if ready
 * ads exist under either of two keys. They then read two flags from AdsConfigDefaults. With both
 * flags on, the second definition is requested, then the method suspends on awaitAd and requests
 * the first definition only when that returns null. With one flag on, only its definition is
 * requested, and with both off nothing is requested. preloadWithFallback applies the same pattern
 * to any two keys using each definition's isAutoLoad. The companion maps onboarding slot indexes
 * to layout ids.
 */
package app.preload3

import app.config6.AdsConfigDefaults
import app.config6.NativeAdsOnb1LayoutFlag
import app.config6.NativeAdsOnb2LayoutFlag
import app.config6.NativeAdsOnb4LayoutFlag
import app.config6.ShowLfo2NativeAdsFlag
import app.config6.ShowLfo2NativeHigh2Flag
import app.config6.ShowOnb3NativeAdsFlag
import app.config6.ShowOnb3NativeHigh2Flag
import adunits.buildFullScreenPreload
import adunits.buildPreloadByKey
import android.app.Activity
import component.AppComponent
import interstitial.preloadAd
import keys.PreloadKeys
import app.nativeads.preload.NativeAdPreloader
import app.timing.AdLayout

class PreloadHelper {

    /**
     * Returns early when either LFO2 key already holds ready ads, so a repeat call adds no
     * request.
     */
    suspend fun preloadNativeLfo2(activity: Activity) {
        val hasFirstFloor = hasPreloadData("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
        val hasSecondFloor = hasPreloadData("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")
        if (hasFirstFloor || hasSecondFloor) {
            return
        }

        val config = AdsConfigDefaults.defaults
        val showNative = ShowLfo2NativeAdsFlag.instance
        val showHigh2 = ShowLfo2NativeHigh2Flag.instance
        // The three branches cover every flag pair except both false, which matches none and
        // preloads nothing.
        when {
            config.readBoolean(showNative) && config.readBoolean(showHigh2) -> {
                preloadAd(
                    preloader = NativeAdPreloader.limiter.getPreloader(),
                    activity = activity,
                    definition = PreloadKeys.lfo2Secondary()
                )
                val preloader = NativeAdPreloader.limiter.getPreloader()
                // A null here means no ad came back for this key, so the primary definition is
                // requested as a fallback.
                if (preloader.awaitAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") == null) {
                    preloadAd(
                        preloader = NativeAdPreloader.limiter.getPreloader(),
                        activity = activity,
                        definition = PreloadKeys.lfo2Primary()
                    )
                }
            }
            // Native flag on and High2 flag off: only the primary definition is requested, and
            // nothing is awaited.
            config.readBoolean(showNative) && !config.readBoolean(showHigh2) -> {
                preloadAd(
                    preloader = NativeAdPreloader.limiter.getPreloader(),
                    activity = activity,
                    definition = PreloadKeys.lfo2Primary()
                )
            }
            // Native flag off and High2 flag on: only the secondary definition is requested, with
            // no fallback.
            !config.readBoolean(showNative) && config.readBoolean(showHigh2) -> {
                preloadAd(
                    preloader = NativeAdPreloader.limiter.getPreloader(),
                    activity = activity,
                    definition = PreloadKeys.lfo2Secondary()
                )
            }
        }
    }

    /**
     * Same structure as preloadNativeLfo2, with full-screen definitions built by key from
     * buildFullScreenPreload.
     */
    suspend fun preloadNativeObFullScreen(activity: Activity) {
        val hasFirstFloor = hasPreloadData("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
        val hasSecondFloor = hasPreloadData("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
        if (hasFirstFloor || hasSecondFloor) {
            return
        }

        val config = AdsConfigDefaults.defaults
        val showNative = ShowOnb3NativeAdsFlag.instance
        val showHigh2 = ShowOnb3NativeHigh2Flag.instance
        when {
            config.readBoolean(showNative) && config.readBoolean(showHigh2) -> {
                preloadAd(
                    preloader = NativeAdPreloader.limiter.getPreloader(),
                    activity = activity,
                    definition = buildFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
                )
                val preloader = NativeAdPreloader.limiter.getPreloader()
                // This awaits the key requested just above, so ALL_PRICE is requested only after
                // that request yields null.
                if (preloader.awaitAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") == null) {
                    preloadAd(
                        preloader = NativeAdPreloader.limiter.getPreloader(),
                        activity = activity,
                        definition = buildFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
                    )
                }
            }
            config.readBoolean(showNative) && !config.readBoolean(showHigh2) -> {
                preloadAd(
                    preloader = NativeAdPreloader.limiter.getPreloader(),
                    activity = activity,
                    definition = buildFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
                )
            }
            !config.readBoolean(showNative) && config.readBoolean(showHigh2) -> {
                preloadAd(
                    preloader = NativeAdPreloader.limiter.getPreloader(),
                    activity = activity,
                    definition = buildFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
                )
            }
        }
    }

    /**
     * The branch follows from each key's isAutoLoad. For example, true and false requests only the
     * primary, and false and true only the fallback. With both false nothing is requested. Unlike
     * the methods above, this one does no ready-ad check.
     */
    suspend fun preloadWithFallback(activity: Activity, primaryKey: String, fallbackKey: String) {
        val primaryAutoLoad = buildPreloadByKey(primaryKey).isAutoLoad
        val fallbackAutoLoad = buildPreloadByKey(fallbackKey).isAutoLoad
        when {
            primaryAutoLoad && !fallbackAutoLoad -> {
                requestPreload(activity, primaryKey)
            }
            primaryAutoLoad && fallbackAutoLoad -> {
                requestPreload(activity, primaryKey)
                val preloader = NativeAdPreloader.limiter.getPreloader()
                // Suspends until the primary key yields an ad or null. The fallback is requested
                // only on null.
                if (preloader.awaitAd(primaryKey) == null) {
                    requestPreload(activity, fallbackKey)
                }
            }
            !primaryAutoLoad && fallbackAutoLoad -> {
                requestPreload(activity, fallbackKey)
            }
        }
    }

    fun hasPreloadData(preloadKey: String): Boolean {
        // True when at least one ready ad is held for the key. An empty list gives false.
        return NativeAdPreloader.limiter.getPreloader().getReadyAds(preloadKey).isNotEmpty()
    }

    /**
     * Requests the key unconditionally, so callers decide whether ready ads make it unnecessary.
     */
    fun requestPreload(activity: Activity, key: String) {
        preloadAd(
            preloader = NativeAdPreloader.limiter.getPreloader(),
            activity = activity,
            definition = buildPreloadByKey(key)
        )
    }

    companion object {
        /**
         * The class holds no fields, so both instances behave the same.
         */
        val instance = PreloadHelper()
        val altInstance = PreloadHelper()
        /**
         * The index must be a valid position in slots. Indexes 0, 1 and 3 read their flag's stored
         * layout. Any other index, such as 2, uses AdLayout.LAYOUT_1. The slot's native config
         * then turns that layout into the returned id.
         */
        fun resolveLayout(index: Int): Int {
            val config = AppComponent.settings.getStore().config.slots[index].nativeConfig()
            val layoutId = when (index) {
                0 -> readLayout(NativeAdsOnb1LayoutFlag.instance.key, NativeAdsOnb1LayoutFlag.instance.defaultLayout)
                1 -> readLayout(NativeAdsOnb2LayoutFlag.instance.key, NativeAdsOnb2LayoutFlag.instance.defaultLayout)
                3 -> readLayout(NativeAdsOnb4LayoutFlag.instance.key, NativeAdsOnb4LayoutFlag.instance.defaultLayout)
                else -> AdLayout.LAYOUT_1
            }
            return config.resolveLayoutId(layoutId)
        }

        /**
         * A null or blank stored value falls back to the default's value. A value that matches no
         * entry key returns fallback, and so does any exception thrown while reading.
         */
        private fun readLayout(key: String, fallback: AdLayout): AdLayout {
            return runCatching {
                val value = AdsConfigDefaults.defaults.getPreferences().getString(key, fallback.defaultValue())
                    ?.ifBlank { fallback.defaultValue() }
                    ?: fallback.defaultValue()
                AdLayout.entries.find { it.key == value } ?: fallback
            }.getOrElse { fallback }
        }
    }
}
