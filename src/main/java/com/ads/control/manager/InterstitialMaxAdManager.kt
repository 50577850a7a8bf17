/*
 * Shows a loaded AppLovin MAX interstitial after a purchase check and a readiness check, logging
 * each paid impression as revenue. A purchased user or a not-ready ad goes straight to the
 * callback's onNextAction; a ready ad gets a loading dialog and a MaxAdListener, then is shown 500
 * ms later on the main thread.
 */
package com.ads.control.manager

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.billing.AppPurchase
import com.ads.control.dialog.PrepareLoadingAdsDialog
import com.ads.control.event.AperoLogEventManager
import com.ads.control.funtion.AdType
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxInterstitialAd

object InterstitialMaxAdManager {
    private fun logAdRevenue(
        activity: Activity,
        ad: MaxAd
    ) {
        AperoLogEventManager.logPaidAdImpression(
            activity, ad, AdType.INTERSTITIAL
        )
    }

    private fun showAd(interstitialAd: MaxInterstitialAd, activity: Activity) {
        interstitialAd.showAd(activity)
    }

    fun showInterstitialAd(
        activity: Activity,
        interstitialAd: MaxInterstitialAd,
        callback: ElrinoAdCallback
    ) {
        if (AppPurchase.getInstance().isPurchased) {
            callback.onNextAction()
            return
        }


        // The revenue listener is attached before the readiness check, so it is set even when the
        // ad is not ready and nothing is shown.
        interstitialAd.setRevenueListener { ad: MaxAd ->
            logAdRevenue(activity, ad)
        }
        if (interstitialAd.isReady) {
            val dialog = PrepareLoadingAdsDialog(activity)
            dialog.show()
            interstitialAd.setListener(MaxAdListener(callback, activity, interstitialAd, dialog))
            Handler(Looper.getMainLooper()).postDelayed({ showAd(interstitialAd, activity) }, 500)
        } else {
            callback.onNextAction()
        }
    }
}
