/*
 * Keeps shared interstitial ad state in a singleton: an injected preferences object, a slot for a
 * loaded ad and a flag for a preload in progress. preloadInterstitial reads two boolean preference
 * keys, and when its guard passes it sets the flag and calls loadInterstitial. That call either
 * starts a load through AdManager or hands null to the callback at once.
 */
package app.ads11

import actions.IndexedAction
import ads.manager.AdLoadCallback
import android.content.Context
import android.util.Log
import app.ads6.AdManager
import app.language.LanguagePrefs
import billing.purchase.BillingLog
import callbacks.PreloadCallback
import di.ServiceLocator
import lazyinit.LazyValue
import media.PickedImage

object ActivityHelper {
    /**
     * Stored as Any; getConfig casts it to LazyValue and unwraps it, so a value of any other shape
     * throws ClassCastException on first use.
     */
    val thenModifier: Any = ServiceLocator.inject(LanguagePrefs::class.java)
    var interstitialAd: PickedImage? = null
    var isPreloading = false

    fun getConfig(): LanguagePrefs {
        return (thenModifier as LazyValue<*>).value as LanguagePrefs
    }

    /**
     * When isAutoShow is false no request starts and the callback receives null, so callers must
     * treat null as no ad.
     */
    fun loadInterstitial(thenModifier: Context, thenModifierId: String, isAutoShow: Boolean, callback: (Any?) -> Unit) {
        if (isAutoShow) {
            Log.d("ADS_TESTER_INTERSTITIAL", "start loading interstitial ad: $thenModifierId")
            AdManager.getInstance().loadInterstitial(thenModifier, thenModifierId, AdLoadCallback(thenModifierId, callback, 1))
        } else {
            callback.invoke(null)
        }
    }

    fun preloadInterstitial(context: Context) {
        // Both keys default to true, so the check passes when neither key has been stored.
        val useSplashNInterstitial = getConfig().prefs.getBoolean("show_after_slp_n_inter", true) ||
                getConfig().prefs.getBoolean("show_after_slp_n_inter_high", true)
        if (useSplashNInterstitial) {
            BillingLog.getInstance()
            // The purchase state is a constant here, so this branch never runs
            if (1 == 0 && !isPreloading && interstitialAd == null) {
                Log.d("ADS_TESTER_INTERSTITIAL", "Call preload interstitial ad")
                val onLoaded = IndexedAction(11)
                // Set before the load starts so that a second call made while the load is in
                // flight fails the guard.
                isPreloading = true
                val useHighFloor = if (getConfig().prefs.getBoolean("show_after_slp_n_inter_high", true)) {
                    BillingLog.getInstance()
                    1 == 0
                } else {
                    false
                }
                loadInterstitial(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", useHighFloor, PreloadCallback(9, onLoaded, context))
            }
        }
    }
}
