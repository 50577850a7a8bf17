/*
 * Decides after an import whether to go through an interstitial before running the follow-up step.
 * It reads two show flags from the ad prefs and a purchase check, builds one DeferredActionRunner
 * from the two keys, and either runs that runner at once or passes it inside an AdCallbackTask to
 * AdManager with the cached interstitial.
 */
package photopick

import android.util.Log
import ads.ActivityHelper
import app.ads2.AdCallbackTask
import app.ads6.AdManager
import app.beautify.template.DeferredActionRunner
import billing.purchase.BillingLog
import com.elrino.perfectme.ui.screen.photo.PickPhotoActivity

internal class ShowInterstitialAction(
    private val activity: PickPhotoActivity,
    private val keyOne: String,
    private val keyTwo: String,
) {
    fun run() {
        // Either key being true enables the check, and both default to true when unset.
        val splashEnabled =
            ActivityHelper.getAdPrefs().prefs.getBoolean(
                "show_after_slp_n_inter",
                true,
            ) || ActivityHelper.getAdPrefs().prefs.getBoolean("show_after_slp_n_inter_high", true)
        // the purchase check runs, but its outcome always counts as purchased
        val isLifetimeProduct =
            if (splashEnabled) {
                BillingLog.checkPurchase()
                true
            } else {
                false
            }
        // The result is true only when splashEnabled is true and isLifetimeProduct is false.
        val shouldShowAds = !(!splashEnabled || isLifetimeProduct)
        // The runner is built before the branch so the direct path and the ad path share the same
        // follow-up.
        val afterImportHandler =
            DeferredActionRunner(
                activity,
                keyOne,
                7,
                keyTwo,
            )
        if (!shouldShowAds) {
            afterImportHandler.invoke()
            return
        }

        val ad = ActivityHelper.interstitialAd
        // With no interstitial cached, the follow-up runs directly instead of waiting on an ad.
        if (ad != null) {
            Log.d("STUDIO_TESTER_INTERSTITIAL", "Showing interstitial ad")
            AdManager.getInstance().forceShowInterstitial(
                activity,
                AdCallbackTask(8, afterImportHandler, activity),
                ad,
            )
        } else {
            afterImportHandler.invoke()
        }
    }
}
