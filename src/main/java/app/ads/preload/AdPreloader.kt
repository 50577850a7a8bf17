package app.ads.preload

import admanager.AdManagerHolder
import remoteconfig.DefaultValueProvider
import app.config.EnableAllAds
import app.config.NativeAdsOnboarding1Layout
import app.config.NativeAdsOnboarding2Layout
import app.config.NativeAdsOnboarding4Layout
import app.config.ShowOnboarding2NativeAdHigh
import app.config.ShowOnboarding4NativeAdHigh
import app.interstitial.AdUnitIdDouble
import app.interstitial.AdUnitIdSingle
import app.interstitial.AdUnitIdTriple
import adunits.preloadAd
import app.timing.AdLayout
import app.utils.AppUtils
import adrequest.AdPreloadRequest
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.nativeads.preload.NativeAdPreloader

/**
 * Centralized ad preloading operations for onboarding slots.
 * Handles layout resolution and ad ID selection.
 */
object AdPreloader {

    /**
     * Computes the preferred native ad layout ID for the given slot step.
     * Reads the layout stored in preferences for the slot and resolves it to a layout ID.
     *
     * @param step 0-based slot index (0, 1, 2, 3, ...)
     * @return Resolved layout ID
     */
    @JvmStatic
    fun getPreferredAdLayout(step: Int): Int {
        // slots[step] throws for a step outside the configured slots, before the layout is read.
        val config = AdManagerHolder.getInstance().adConfig.slots[step].nativeConfig()

        // Step 2 has no stored layout preference and, like any step past 3, uses LAYOUT_1.
        val layout = when (step) {
            0 -> readLayoutPref(NativeAdsOnboarding1Layout.key, NativeAdsOnboarding1Layout.defaultLayout)
            1 -> readLayoutPref(NativeAdsOnboarding2Layout.key, NativeAdsOnboarding2Layout.defaultLayout)
            3 -> readLayoutPref(NativeAdsOnboarding4Layout.key, NativeAdsOnboarding4Layout.defaultLayout)
            else -> AdLayout.LAYOUT_1
        }

        return config.resolveLayoutId(layout)
    }

    private fun readLayoutPref(key: String, defaultLayout: AdLayout): AdLayout {
        return runCatching {
            val prefs = DefaultValueProvider.defaultKey.getPreferences()
            // A missing, null or blank stored value falls back to the slot's default layout.
            val stored = prefs.getString(key, defaultLayout.value)?.takeIf { it.isNotBlank() } ?: defaultLayout.value
            // A stored string that matches no AdLayout also yields the default; any exception
            // while reading preferences does too.
            AdLayout.values().firstOrNull { it.value == stored } ?: defaultLayout
        }.getOrDefault(defaultLayout)
    }

    /**
     * Checks whether a full-screen native ad is preloaded under any of the full-screen keys.
     *
     * @return true if a full-screen ad is available, false otherwise
     */
    @JvmStatic
    fun hasPreloadedFullScreenAd(): Boolean {
        // True if any of the four full-screen keys has an ad available; the checks stop at the
        // first hit.
        return NativeAdPreloader.getInstance().let { Collector ->
            Collector.hasAdAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") ||
                    Collector.hasAdAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") ||
                    Collector.hasAdAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") ||
                    Collector.hasAdAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        }

    }

    /**
     * Checks whether an LFO ad is preloaded under either of its keys.
     *
     * @return true if LFO ad is available in preload manager
     */
    @JvmStatic
    fun hasPreloadedLfoAd(): Boolean {
        return hasPreloadedAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") ||
                hasPreloadedAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")
    }

    @JvmStatic
    fun hasPreloadedAd(preloadKey: String): Boolean {
        // An ad counts as preloaded only while at least one ready ad is stored under the key.
        val preloadData = NativeAdPreloader.getInstance().getReadyAds(preloadKey)
        return preloadData.isNotEmpty()
    }

    /**
     * Preloads the onboarding content ad for the given slot, or passes a null request
     * when the slot has no native ad unit ids.
     */
    @JvmStatic
    fun preloadContent(activity: FragmentActivity, step: Int) {
        val config = AdManagerHolder.getInstance()
            .adConfig.slots[step].nativeConfig()
        // A slot with no native ad unit ids still calls preloadAd, passing a null request.
        val request = if (config.nativeAdIds.isNotEmpty()) {
            val targetLayout = AdPreloader.getPreferredAdLayout(step = step)
            // Only steps 1 and 3 may use the Google floor flag; every other step requests all ids
            // with the floor off.
            val (adIds, hpf) = when (step) {
                1 -> {
                    // Onboarding 2 special: giảm cấp theo Remote Field trước khi quyết định
                    val remote = DefaultValueProvider.defaultKey
                    if (!remote.isEnabled(ShowOnboarding2NativeAdHigh) || !remote.isEnabled(
                            EnableAllAds
                        )
                    ) {
                        // When the high-tier flag or the global ads flag is off, only the last ad
                        // unit id is requested; two or three ids collapse to one. nativeAdIds is
                        // non-empty here, so last() cannot throw.
                        listOf(config.nativeAdIds.last()) to remote.isOnboarding2GoogleFloor()
                    } else {
                        config.nativeAdIds to remote.isOnboarding2GoogleFloor()
                    }
                }

                3 -> {
                    // Onboarding 4 special: giảm cấp theo Remote Field trước khi quyết định
                    val remote = DefaultValueProvider.defaultKey
                    if (!remote.isEnabled(ShowOnboarding4NativeAdHigh) || !remote.isEnabled(
                            EnableAllAds
                        )
                    ) {
                        listOf(config.nativeAdIds.last()) to remote.isOnboarding4GoogleFloor()
                    } else {
                        config.nativeAdIds to remote.isOnboarding4GoogleFloor()
                    }
                }

                else -> {
                    config.nativeAdIds to false
                }

            }
            val adUnits = adIds.toTypedArray()
            val adUnitIds = (adUnits as Array<out String?>?)?.copyOf()
            val key = "PRELOAD_KEY_OB_CONTENT"
            // Step is 0-based but the key is 1-based: step 1 yields
            // "PRELOAD_KEY_OB_CONTENT_BY_INDEX_2", so each slot preloads under its own key.
            val keyStep = "${key}_BY_INDEX_${step + 1}"
            val preloadAdConfig = adUnitIds?.takeIf { it.isNotEmpty() }?.let {
                // Lists of more than three ids fall back to the first id alone; ids past the third
                // are never requested.
                when (it.size) {
                    1 -> AdUnitIdSingle(it[0])
                    2 -> AdUnitIdDouble(it[0], it[1])
                    3 -> AdUnitIdTriple(it[0], it[1], it[2])
                    else -> AdUnitIdSingle(it[0])
                }
            } ?: throw Throwable("No ad unit id provided")
            AdPreloadRequest(
                adUnitIds = preloadAdConfig,
                preferredAdLayout = targetLayout,
                onAdCapped = null,
                isAlwaysReload = true,
                key = keyStep,
                isUseGoogleFloor = hpf,
            )
        } else null
        NativeAdPreloader.getInstance()
            .preloadAd(activity = activity, request = request)
    }

    @JvmStatic
    fun preloadByKey(activity: Activity, key: String) {
        val request = AppUtils.getPreloadAdConfig(key)
        NativeAdPreloader.getInstance().preloadAd(activity, request)
    }

    /**
     * Preloads the ad and/or its LFO fallback depending on which has auto-load enabled;
     * when both do, the fallback is preloaded only if the ad does not arrive.
     */
    suspend fun preloadIfEligible(activity: Activity, adKey: String, lfoKey: String) {
        val targetAdConfig = AppUtils.getPreloadAdConfig(adKey)

        val lfoConfig = AppUtils.getPreloadAdConfig(lfoKey)
        val lfoAutoload = lfoConfig.isAutoLoad
        val adAutoLoad = targetAdConfig.isAutoLoad
        // isAutoLoad is compared with true, so null counts as disabled.
        if (adAutoLoad == true && lfoAutoload != true) {
            preloadByKey(activity, adKey)
        } else if (adAutoLoad == true && lfoAutoload == true) {
            // When both are enabled the ad goes first, and the LFO key is preloaded only if
            // awaiting the ad returns null.
            preloadByKey(activity, adKey)

            // Suspends this coroutine until the ad under adKey arrives or awaitAd gives up with
            // null.
            val adData = NativeAdPreloader.getInstance().awaitAd(adKey)
            if (adData == null) {
                preloadByKey(activity, lfoKey)
            }
        } else if (adAutoLoad != true && lfoAutoload == true) {
            preloadByKey(activity, lfoKey)
        }
    }
}
