/*
 * Loads reward ads through AdManager and keeps the returned AdResult so later calls can check its
 * state. connect first puts a fresh AdResult into the shared BillingHolder, then stores whatever
 * loadRewardAd returns in purchaseClient. launchPurchase logs through BillingLog, then reads
 * readiness and status from both the held client and the BillingHolder result before deciding
 * whether to start another load.
 */
package app.purchase.flow

import ads.fullscreen.ShowAdTask
import app.ads2.AdCallbackTask
import app.di5.BillingHolder
import app.ads6.AdManager
import app.ads.result.AdResult
import billing.purchase.BillingLog
import app.prefs.PreferenceStore
import android.app.Activity
import java.lang.ref.WeakReference

class PurchaseFlow(private val pref: PreferenceStore) {
    /**
     * Stays null until connect assigns it, so each read in launchPurchase checks for null first.
     */
    private var purchaseClient: AdResult? = null

    fun connect(activity: Activity, adId: String) {
        // The holder's result is swapped for a new AdResult before loadRewardAd runs, so reads of
        // BillingHolder after this point see the new object rather than one from an earlier load.
        BillingHolder.getInstance()
            .setAdResult(AdResult())
        purchaseClient =
            AdManager.getInstance().loadRewardAd(
                activity,
                adId,
                AdCallbackTask(
                    4,
                    this,
                    activity
                )
            )
    }

    fun launchPurchase(
        activity: Activity,
        primaryAdId: String,
        fallbackAdId: String,
        primaryEnabled: Boolean,
        fallbackEnabled: Boolean
    ) {
        BillingLog.record()
        // purchaseClient is a mutable property, so Kotlin cannot smart-cast it after the null
        // check; the !! is needed, and the && keeps it from being reached when the field is null.
        val clientStatusTwo = purchaseClient != null && purchaseClient!!.status == 2
        val clientReady = purchaseClient != null && purchaseClient!!.isReady
        val skuDetails = BillingHolder.getInstance().getAdResult()
        val skuReady = skuDetails != null && skuDetails.isReady
        val skuStatusTwo = skuDetails != null && skuDetails.status == 2
        var recievenResponse = false
        // recievenResponse is still false here, so this branch never runs.
        if (recievenResponse && !clientStatusTwo && !clientReady && !skuReady && !skuStatusTwo) {
            if (primaryEnabled || fallbackEnabled) {
                if (primaryEnabled) {
                    recievenResponse = fallbackEnabled
                    val weakReference: WeakReference<Activity> = WeakReference(activity)
                    BillingHolder.getInstance()
                        .setAdResult(AdResult())
                    purchaseClient =
                        AdManager.getInstance().loadRewardAd(
                            activity,
                            primaryAdId,
                            ShowAdTask(
                                recievenResponse,
                                weakReference,
                                this,
                                fallbackAdId,
                                4
                            )
                        )
                    return
                }
                connect(activity, fallbackAdId)
            }
        }
    }
}
