package app.splash.ads

import androidx.appcompat.app.AppCompatActivity
import app.ads.AdManagerHolder
import app.config.ConfigDefaults
import app.config.EnableAllAds
import app.config.ShowSplashONativeAdHigh
import app.config.ShowSplashONativeAdHigh1
import app.interstitial.AdUnitIdDouble
import app.interstitial.AdUnitIdSingle
import app.interstitial.AdUnitIdTriple
import app.interstitial.AdUnitId
import app.nativead.NativeAd
import app.nativeads.preload.NativeAdPreloader
import app.resume.NativeLoadStrategy
import com.elrino.perfectme.ui.screen.splash.SplashActivity
import kotlinx.coroutines.delay

object SplashNativeAdLoader {

    /** Active placement ID for splash native ad rendering */
    var placementKey: String = "106_SPL_O_NATIVE_HIGH"
        private set

    /**
     * Loads a splash native ad using cascading priority fallback.
     * Attempts HIGH priority first, then MEDIUM, then LOW.
     *
     * @param activity   SplashActivity context
     * @param highId     High priority ad unit ID
     * @param mediumId   Medium priority ad unit ID
     * @param lowId      Low priority ad unit ID
     * @param adStyle    Style passed to the native load strategy
     * @return The loaded native ad, or null if all fail
     */
    internal suspend fun loadSplashNativeAd(
        activity: SplashActivity,
        highId: String,
        mediumId: String,
        lowId: String,
        adStyle: Int
    ): NativeAd? {
        // Try HIGH priority first
        if (ConfigDefaults.defaultKey.readBoolean(ShowSplashONativeAdHigh.instance)
            && ConfigDefaults.defaultKey.readBoolean(EnableAllAds.instance)
        ) {
            // Set before the await so observers see the tier being tried.
            placementKey = "106_SPL_O_NATIVE_HIGH"
            val ad = awaitPreloadedAd("106_SPL_O_NATIVE_HIGH", activity, highId, adStyle)
            if (ad != null) return ad
        }

        // Fallback to MEDIUM
        if (ConfigDefaults.defaultKey.readBoolean(ShowSplashONativeAdHigh1.instance)
            && ConfigDefaults.defaultKey.readBoolean(EnableAllAds.instance)
        ) {
            placementKey = "106_SPL_O_NATIVE_HIGH_1"
            val ad = awaitPreloadedAd("106_SPL_O_NATIVE_HIGH_1", activity, mediumId, adStyle)
            if (ad != null) return ad
        }

        // Final fallback to LOW
        placementKey = "106_SPL_O_NATIVE"
        return awaitPreloadedAd("106_SPL_O_NATIVE", activity, lowId, adStyle)
    }

    /**
     * Creates an ad unit ID configuration from splash config.
     * Exactly 3 ad unit IDs must be provided (high, medium, low priority).
     *
     * @return AdUnitId containing exactly 3 ad unit IDs
     */
    internal fun createNativeAdConfig(): AdUnitId {
        val adUnitIds = AdManagerHolder.instance.settings().config.nativeAd.adUnitIds
        // A null list fails here too, so later code sees exactly three ids.
        if (adUnitIds?.size != 3) {
            throw IllegalArgumentException(
                "[${"SplashConfig"}] ${"Please ensure to provide a total of 3 ad units for nativeAd"}"
            )
        }
        val ids = adUnitIds.toTypedArray()
        // With the size check above, the empty case and the Double and Single branches cannot be
        // reached; only AdUnitIdTriple is returned.
        if (ids.isEmpty()) {
            throw Throwable("No ad unit id provided")
        }
        return when (ids.size) {
            2 -> AdUnitIdDouble(ids[0], ids[1])
            3 -> AdUnitIdTriple(ids[0], ids[1], ids[2])
            else -> AdUnitIdSingle(ids[0])
        }
    }

    /**
     * Starts a preload for the given key, waits briefly, then awaits
     * the preloaded ad of that key.
     *
     * @param activityId Preloader activity key
     * @param activity   Activity context
     * @param adUnitId   Ad unit ID for the native ad
     * @param adStyle    Style passed to the native load strategy
     * @return The loaded NativeAd, or null if there is no preload entry or no ad
     */
    internal suspend fun awaitPreloadedAd(
        activityId: String,
        activity: AppCompatActivity,
        adUnitId: String,
        adStyle: Int
    ): NativeAd? {
        val preloader = NativeAdPreloader.limiter.getInstance()
        // The preload is keyed by placement name, so each tier has its own entry.
        preloader.startPreload(activityId, activity, NativeLoadStrategy(adUnitId, adStyle), 1)

        // Short wait before looking up the preload entry
        delay(100)
        val entry = NativeAdPreloader.limiter.getInstance().getEntry(activityId) ?: return null

        // Takes the ad out of the entry, so a second lookup for the same key will not get the same
        // ad.
        val preloaded = entry.awaitAndTake()
        return preloaded?.nativeAd
    }
}
