/*
 * Keeps one interstitial and loads it through a chain of up to three ids: primary, then secondary,
 * then fallback. Each step runs only if its preference flags allow, and PreloadLambda and
 * PreloadCallback carry the chain forward when a step yields null. The isLoading flag blocks
 * overlapping chains. This class never resets isLoading or assigns loadedAd itself; it passes
 * itself to ClickCallbackFactory and AdCallbackTask.
 */
package ads.manager

import admodel.InterstitialAd
import ads.fullscreen.AdCallbackTask
import ads.ids.AdsIdConfig
import android.app.Activity
import android.content.Context
import android.util.Log
import app.ads6.AdManager
import app.onboarding.flow.ClickCallbackFactory
import prefs.AdFlagPrefs

class InterstitialAdManager(adsIdConfig: AdsIdConfig, sharedPref: AdFlagPrefs) {
    val adsIdConfig: AdsIdConfig
    var isLoading = false
    var loadedAd: InterstitialAd? = null
    val sharedPref: AdFlagPrefs

    init {
        this.adsIdConfig = adsIdConfig
        this.sharedPref = sharedPref
    }

    fun preloadAd(context: Context) {
        val sharedPref = this.sharedPref
        // If neither interstitial flag is on, nothing is loaded, and showAd will go straight to
        // onNextAction.
        if (!sharedPref.showInterstitialAlt && !sharedPref.showInterstitial) return

        // Once a chain has started, later calls return here until isLoading is cleared elsewhere.
        if (this.isLoading) return

        Log.d("ELRINO_TESTER_INTERSTITIAL", "Start preload interstitial ad")
        val adsIdConfig = this.adsIdConfig

        val primaryId = adsIdConfig.interstitialPrimaryId
        val secondaryId = adsIdConfig.interstitialSecondaryId
        val fallbackId = adsIdConfig.interstitialFallbackId
        val onAdLoaded = ClickCallbackFactory(this, 21)

        this.isLoading = true
        // If neither primary-load flag is set, loadAd passes null to PreloadLambda at once, and
        // the chain moves to the secondary id with no request for the primary.
        InterstitialAdManager.loadAd(
            context,
            primaryId,
            sharedPref.loadPrimaryInterstitial || sharedPref.loadPrimaryInterstitialAlt,
            PreloadLambda(onAdLoaded, this, context, secondaryId, fallbackId, 0),
        )
    }

    fun showAd(
        activity: Activity,
        isInternetConnected: Boolean,
        onNextAction: Function0<Unit>,
        onAdClosed: Function0<Unit>,
    ) {
        // When offline, the ad is skipped and no preload is started.
        if (!isInternetConnected) {
            onNextAction.invoke()
            return
        }

        val ad = this.loadedAd
        if (ad != null) {
            Log.d("ELRINO_TESTER_INTERSTITIAL", "Showing interstitial ad id=" + ad.adId)
            AdManager.getInstance()
                .forceShowInterstitial(
                    activity,
                    AdCallbackTask(this, onNextAction, activity, onAdClosed, 3),
                    ad,
                )
            return
        }

        // With no ad ready, the caller continues at once and a preload starts for the next show,
        // using the Activity as its Context.
        onNextAction.invoke()
        this.preloadAd(activity)
    }

    companion object {
        @JvmStatic
        fun loadAd(
            context: Context,
            adId: String,
            shouldLoadFirst: Boolean,
            onAdLoaded: Function1<InterstitialAd?, Unit>,
        ) {
            // When shouldLoadFirst is false, onAdLoaded runs synchronously with null. This is how
            // a disabled id is skipped in the chain.
            if (shouldLoadFirst) {
                val callback = CacheSuccess(adId, onAdLoaded, 0)
                AdManager.getInstance()
                    .loadInterstitial(context, adId, callback)
                return
            }

            onAdLoaded.invoke(null)
        }
    }
}
