/*
 * Starts native ad preloads for two placements and resolves which native layout a slot uses. Each
 * preload method first returns early if the shared NativeAdPreloader.limiter.preloader already has
 * ads for its keys. It then reads two remote-config flags to choose among a two-floor preload, an
 * all-price preload, or a two-floor preload that falls back to all-price. All requests and
 * readiness checks go through that one shared preloader, so state built up by one call is seen by
 * the next. The companion reads stored layout preferences and maps a slot index to a layout id.
 */
package app.preload

import android.app.Activity
import app.ads.config.AdsConfig
import app.binding.AppSupport
import app.interstitial.preloadAd
import app.nativeads.preload.NativeAdPreloader
import app.remoteconfig2.ZalriToSecondaryService
import app.remoteconfig2.ZalriToService
import app.remoteconfig2.FittingService
import app.remoteconfig2.ImageKey
import app.remoteconfig2.Lfo1Key
import app.remoteconfig2.Lfo2Key
import app.remoteconfig2.RemoteConfigHolder
import app.remoteconfig2.SecondaryFittingService
import app.timing.AdLayout
import paywall.helpers.PayWallUtils

class AdPreloader {

    /**
     * Returns without loading when either LFO2 key already has ready ads or an entry that is still
     * loading, as reported by isPreloadReady.
     */
    suspend fun preloadNativeLfo2Ads(activity: Activity) {
        val quotaFull = isPreloadReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
        val quotaOnlyHalfFull = isPreloadReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")
        if (quotaFull || quotaOnlyHalfFull) return
        val store = RemoteConfigHolder.store
        val useFittingService = store.readBoolean(FittingService)
        val useSecondaryFittingService = store.readBoolean(SecondaryFittingService)

        // Flag table: both on gives two-floor first, then all-price only if that yields nothing.
        // Only FittingService on gives all-price. Only SecondaryFittingService on gives two-floor.
        // Both off requests nothing.
        if (useFittingService && useSecondaryFittingService) {
            preloadAd(
                activity = activity,
                preload = AppSupport.buildNativeLfo2Floor2Preload(),
                manager = NativeAdPreloader.limiter.preloader
            )
            // The all-price request waits until this check returns, so it is sent only after
            // awaitAd reports no ad (null) for the _2 key.
            if (
                NativeAdPreloader.limiter.preloader.awaitAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") == null
            ) {
                preloadAd(
                    activity = activity,
                    preload = AppSupport.buildNativeLfoAllPricePreload(),
                    manager = NativeAdPreloader.limiter.preloader
                )
            }

        } else if (useFittingService && !useSecondaryFittingService) {
            preloadAd(
                activity = activity,
                preload = AppSupport.buildNativeLfoAllPricePreload(),
                manager = NativeAdPreloader.limiter.preloader
            )
        } else if (!useFittingService && useSecondaryFittingService) {
            preloadAd(
                activity = activity,
                preload = AppSupport.buildNativeLfo2Floor2Preload(),
                manager = NativeAdPreloader.limiter.preloader
            )
        }
    }

    /**
     * Unlike the LFO2 path, this checks only getReadyAds and not the loading flag. It returns when
     * either key holds at least one ready ad, so an entry that is still loading does not stop a
     * new request.
     */
    suspend fun preloadNativeObFullScreenAds(activity: Activity) {
        val quotaFull = NativeAdPreloader.limiter.preloader.getReadyAds("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR").isEmpty()
        val quotaOnlyHalfFull = NativeAdPreloader.limiter.preloader.getReadyAds("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1").isEmpty()
        if (!quotaFull || !quotaOnlyHalfFull) return
        val store = RemoteConfigHolder.store
        val useFittingService = store.readBoolean(ZalriToService)
        val useSecondaryFittingService = store.readBoolean(ZalriToSecondaryService)

        if (useFittingService && useSecondaryFittingService) {
            // Here the preload is built from the same _2 key that is awaited below, and
            // ZalriToService and ZalriToSecondaryService fill the roles the fitting flags play
            // above.
            preloadAd(
                activity = activity,
                preload = PayWallUtils.buildPreloadFromKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"),
                manager = NativeAdPreloader.limiter.preloader
            )
            if (
                NativeAdPreloader.limiter.preloader.awaitAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") == null
            ) {
                preloadAd(
                    activity = activity,
                    preload = PayWallUtils.buildPreloadFromKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"),
                    manager = NativeAdPreloader.limiter.preloader
                )
            }

        } else if (useFittingService && !useSecondaryFittingService) {
            preloadAd(
                activity = activity,
                preload = PayWallUtils.buildPreloadFromKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"),
                manager = NativeAdPreloader.limiter.preloader
            )
        } else if (!useFittingService && useSecondaryFittingService) {
            preloadAd(
                activity = activity,
                preload = PayWallUtils.buildPreloadFromKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"),
                manager = NativeAdPreloader.limiter.preloader
            )
        }
    }

    companion object {

        @JvmField
        val INSTANCE: AdPreloader = AdPreloader()

        @JvmField
        val DEFAULT_INSTANCE = AdPreloader()

        /**
         * slots[adIndex] is read before the when, so an index outside the slots list throws even
         * for the else branch. Index 0 uses the Lfo2Key preference, 1 uses Lfo1Key and 3 uses
         * ImageKey, while 2 or any other index uses LAYOUT_1.
         */
        @JvmStatic
        fun resolveLayoutType(adIndex: Int): Int {
            val nativeConfig = AdsConfig.Companion.getCurrent().config.slots[adIndex].nativeConfig()
            return when (adIndex) {
                0 -> nativeConfig.resolveLayoutId(readLayout(Lfo2Key.keyName, Lfo2Key.fallback))
                1 -> nativeConfig.resolveLayoutId(readLayout(Lfo1Key.keyName, Lfo1Key.fallback))
                3 -> nativeConfig.resolveLayoutId(readLayout(ImageKey.keyName, ImageKey.fallback))
                else -> nativeConfig.resolveLayoutId(AdLayout.LAYOUT_1)
            }
        }

        /**
         * A missing, null or blank stored string is replaced by fallback.value. A value that
         * matches no AdLayout entry, or any exception thrown while reading, yields fallback.
         */
        private fun readLayout(keyName: String, fallback: AdLayout): AdLayout {
            return runCatching {
                val stored = RemoteConfigHolder.store.getPreferences()
                    .getString(keyName, fallback.value)
                    ?.takeIf { it.isNotBlank() } ?: fallback.value
                AdLayout.entries.firstOrNull { it.value == stored } ?: fallback
            }.getOrDefault(fallback)
        }

        /**
         * Returns true when the key has an entry with ready ads. Otherwise it calls
         * getOrCreateEntry, which may add an entry for the key as a side effect, and returns that
         * entry's loading flag, so an in-flight load counts as ready.
         */
        @JvmStatic
        fun isPreloadReady(preloadKey: String): Boolean {
            val hasAd = NativeAdPreloader.limiter.preloader.entries[preloadKey] != null &&
                NativeAdPreloader.limiter.preloader.getReadyAds(preloadKey).isNotEmpty()
            if (!hasAd) {
                val entry = NativeAdPreloader.limiter.preloader.getOrCreateEntry(preloadKey)
                return entry != null && entry.loading.get()
            }
            return true
        }
    }
}
