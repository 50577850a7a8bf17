/*
 * Shows a loaded AdMob interstitial behind a loading dialog; a purchased user instead gets the
 * callback's onNextAction and no dialog. Before showing, it installs AdmobFullScreenCallback with
 * the dialog, the callback and an optional dismiss tracker, then shows the ad after a delay on the
 * main thread.
 */
package com.ads.control.manager

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.billing.AppPurchase
import com.ads.control.dialog.PrepareLoadingAdsDialog
import com.ads.control.listener.AdmobTrackerDismissAdFullScreenManager
import com.google.android.gms.ads.interstitial.InterstitialAd

object InterstitialAdmobAdManager {
    private fun showAd(interstitialAd: InterstitialAd, activity: Activity) {
        interstitialAd.show(activity)
    }

    fun showInterstitialAd(
        activity: Activity,
        interstitialAd: InterstitialAd,
        callback: ElrinoAdCallback
    ) {
        showInterstitialAd(activity, interstitialAd, false, callback)
    }

    fun showInterstitialAd(
        activity: Activity,
        interstitialAd: InterstitialAd,
        forceDismissIfClosed: Boolean,
        callback: ElrinoAdCallback
    ) {
        if (AppPurchase.getInstance().isPurchased) {
            callback.onNextAction()
            return
        }


        val dialog = PrepareLoadingAdsDialog(activity)
        dialog.show()

        var admobTracker: InterstitialAdmobDismissListener? = null
        // The tracker is created and registered only when forceDismissIfClosed is true; otherwise
        // AdmobFullScreenCallback receives null.
        if (forceDismissIfClosed) {
            admobTracker = InterstitialAdmobDismissListener(callback, interstitialAd, dialog)
            AdmobTrackerDismissAdFullScreenManager.register(admobTracker)
        }


        interstitialAd.fullScreenContentCallback = AdmobFullScreenCallback(
            dialog, callback, activity, interstitialAd, admobTracker
        )

        // The 500 ms main-looper delay keeps the dialog on screen before the ad appears; the
        // full-screen callback is already set by then.
        Handler(Looper.getMainLooper()).postDelayed({ showAd(interstitialAd, activity) }, 500)

    }
}
