package com.ads.control.manager

import android.app.Activity
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApInterstitialAd

/** Shows a loaded interstitial through its network; one that is not ready lets the caller go on. */
internal fun showLoadedInterstitialAd(
    activity: Activity,
    interstitialAd: ApInterstitialAd,
    forceDismissIfClosed: Boolean,
    callback: ElrinoAdCallback
) {
    val admobAd = interstitialAd.interstitialAd
    // Only an AdMob-backed ad that reports ready is shown here.
    if (interstitialAd.isReady && admobAd != null) {
        InterstitialAdmobAdManager.showInterstitialAd(activity, admobAd, forceDismissIfClosed, callback)
    } else {
        // No close or failure event is sent, only onNextAction, so the caller's flow continues.
        callback.onNextAction()
    }
}

/** A show that failed ends the ad step: the caller's next action runs. */
internal fun handleAdFailedToShow(
    activity: Activity,
    interstitialAd: ApInterstitialAd?,
    forceDismissIfClosed: Boolean,
    onAdClicked: () -> Unit,
    onAdImpression: () -> Unit,
    onNextAction: () -> Unit
) {
    // Runs at once on the caller's thread.
    onNextAction()
}
