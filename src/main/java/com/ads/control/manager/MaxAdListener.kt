/*
 * Keeps AppOpenManager's full-screen flag set only between display and hide or display failure. On
 * hide, the caller's next action runs before onAdClosed, matching the AdMob path. A display
 * failure reports only onAdFailedToShow.
 */
package com.ads.control.manager

import android.app.Activity
import android.app.Dialog
import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

/** Relays a MAX interstitial's events to the caller and closes the loading cover. */
internal class MaxAdListener(
    private val callback: ElrinoAdCallback,
    private val activity: Activity,
    private val interstitialAd: MaxInterstitialAd,
    private val dialog: Dialog,
) : com.applovin.mediation.MaxAdListener {
    /**
     * Load results are ignored; this listener only acts from display onward.
     */
    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdDisplayed(ad: MaxAd) {
        AppOpenManager.getInstance().setFullScreenAdShowing(true)
        // Display is reported as the impression; this listener never calls onInterstitialShow.
        callback.onAdImpression()
    }

    override fun onAdHidden(ad: MaxAd) {
        AppOpenManager.getInstance().setFullScreenAdShowing(false)
        if (dialog.isShowing) dialog.dismiss()
        callback.onNextAction()
        callback.onAdClosed()
    }

    override fun onAdClicked(ad: MaxAd) = callback.onAdClicked()

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        AppOpenManager.getInstance().setFullScreenAdShowing(false)
        if (dialog.isShowing) dialog.dismiss()
        callback.onAdFailedToShow(ApAdError(error))
    }
}
