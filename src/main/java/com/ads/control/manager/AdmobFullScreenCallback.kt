/*
 * Keeps AppOpenManager's full-screen flag in step with the interstitial: it is set on show and
 * cleared on dismiss or show failure. It also marks the optional dismiss tracker whenever the SDK
 * itself ends the ad, so the tracker's forced dismiss cannot move the caller on a second time.
 */
package com.ads.control.manager

import android.app.Activity
import android.app.Dialog
import com.ads.control.admob.Admob
import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.event.AperoLogEventManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/** Relays an AdMob interstitial's full-screen events to the caller and closes the loading cover. */
internal class AdmobFullScreenCallback(
    private val dialog: Dialog,
    private val callback: ElrinoAdCallback,
    private val activity: Activity,
    private val interstitialAd: InterstitialAd,
    private val tracker: InterstitialAdmobDismissListener?,
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        AppOpenManager.getInstance().setFullScreenAdShowing(true)
        callback.onInterstitialShow()
    }

    override fun onAdDismissedFullScreenContent() {
        // markDismissed must run first: it sets the tracker's handled flag and unregisters it, so
        // onForceDismiss returns early and onNextAction is not called twice.
        tracker?.markDismissed()
        AppOpenManager.getInstance().setFullScreenAdShowing(false)
        if (dialog.isShowing) dialog.dismiss()
        // The caller's next action runs before onAdClosed is reported.
        callback.onNextAction()
        callback.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        tracker?.markDismissed()
        AppOpenManager.getInstance().setFullScreenAdShowing(false)
        if (dialog.isShowing) dialog.dismiss()
        // On show failure only onAdFailedToShow is called here, not onNextAction.
        callback.onAdFailedToShow(ApAdError(adError))
    }

    override fun onAdImpression() {
        callback.onAdImpression()
    }

    override fun onAdClicked() {
        // The click is also logged with the ad unit id before the caller hears of it.
        if (Admob.getInstance().disableAdResumeWhenClickAds) {
            AppOpenManager.getInstance().disableAdResumeByClickAction()
        }
        AperoLogEventManager.logClickAdsEvent(activity, interstitialAd.adUnitId)
        callback.onAdClicked()
    }
}
