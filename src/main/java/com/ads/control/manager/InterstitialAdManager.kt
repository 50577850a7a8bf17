/*
 * Loads interstitial ads as suspending calls and shows them through lambda handlers. Loading turns
 * the callback-based ElrinoAd request into a coroutine, optionally bounded by a timeout, and the
 * high-floor variant chains two loads. Showing wraps the lambdas in one ElrinoAdCallback and
 * passes a non-null ad to showLoadedInterstitialAd in the activity's lifecycleScope.
 */
package com.ads.control.manager

import android.content.Context
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ads.control.ads.ElrinoAd
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApInterstitialAd
import com.ads.control.funtion.AdType
import com.ads.control.helper.extension.ForTester
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object InterstitialAdManager {

    /**
     * Suspends until InterstitialAdLoadCallback, which holds the continuation, resumes it with an
     * ad or null; cancelling the caller, as a timeout does, cancels the wait.
     */
    private suspend fun loadAd(
        context: Context, adUnitId: String
    ): ApInterstitialAd? = suspendCancellableCoroutine { cont ->
        ElrinoAd.getInstance().getInterstitialAds(
            context, adUnitId, InterstitialAdLoadCallback(adUnitId,cont)
        )
    }

    suspend fun loadInterstitialAd(
        context: Context,
        adUnitId: String,
        timeout: Long? = null
    ): ApInterstitialAd? {
        // A null timeout waits for the load without limit; otherwise the value must exceed 5000
        // ms, so 6000 gives a bounded load while 5000 or less throws IllegalArgumentException
        // before any request is made.
        if (timeout != null) {
            if (timeout > 5000L) {
                // withTimeoutOrNull turns expiry into a null result, which callers see the same as
                // a failed load.
                return withTimeoutOrNull(timeout) {
                    loadAd(context, adUnitId)
                }
            } else
                throw IllegalArgumentException("Timeout must require > 5000 ms")
        } else return loadAd(context, adUnitId)
    }

    suspend fun loadInterstitialAdHighFloor(
        context: Context, adUnitHighFloor: String, adUnitAllPrice: String
    ): ApInterstitialAd? {
        Log.d("loadInterstitial", "loadInterstitialAdHighFloor")
        // Units are tried in sequence with no timeout: the all-price unit is requested only when
        // the high-floor load returns null, so the total wait can span both loads.
        val interstitialHighFloor = loadInterstitialAd(context, adUnitHighFloor)
        return interstitialHighFloor ?: loadInterstitialAd(context, adUnitAllPrice)
    }

    fun showInterstitialAd(
        activity: ComponentActivity,
        interstitialAd: ApInterstitialAd?,
        onAdClicked: () -> Unit = {},
        onAdImpression: () -> Unit = {},
        onNextAction: () -> Unit = {},
        onAdClose: () -> Unit = {}
    ) {
        showInterstitialAd(
            activity = activity,
            interstitialAd = interstitialAd,
            forceDismissIfClosed = false,
            onAdClicked = onAdClicked,
            onAdImpression = onAdImpression,
            onNextAction = onNextAction,
            onAdClose = onAdClose
        )
    }

    fun showInterstitialAd(
        activity: ComponentActivity,
        interstitialAd: ApInterstitialAd?,
        forceDismissIfClosed: Boolean,
        onAdClicked: () -> Unit = {},
        onAdImpression: () -> Unit = {},
        onNextAction: () -> Unit = {},
        onAdClose: () -> Unit = {}
    ) {
        val callback = object : ElrinoAdCallback() {
            override fun onAdClosed() {
                super.onAdClosed()
                onAdClose.invoke()
            }

            override fun onAdClicked() {
                super.onAdClicked()
                onAdClicked.invoke()
                Log.d("showInterstitialAd", "onAdClicked()")
            }

            override fun onAdFailedToShow(adError: ApAdError?) {
                super.onAdFailedToShow(adError)
                // Runs in the activity's lifecycleScope, so it is cancelled if the activity is
                // destroyed first; handleAdFailedToShow receives the click, impression and
                // next-action lambdas but not onAdClose.
                activity.lifecycleScope.launch {
                    handleAdFailedToShow(
                        activity,
                        interstitialAd,
                        forceDismissIfClosed,
                        onAdClicked,
                        onAdImpression,
                        onNextAction
                    )
                }
            }

            override fun onAdImpression() {
                super.onAdImpression()
                onAdImpression.invoke()
                // Reports the shown unit through ForTester, passing an empty string when the ad or
                // its id is null.
                ForTester.showAdUnit(
                    activity, AdType.INTERSTITIAL, interstitialAd?.adUnitId.orEmpty()
                )
                Log.d("showInterstitialAd", "onAdImpression()")

            }

            override fun onNextAction() {
                super.onNextAction()
                onNextAction.invoke()
                Log.d("showInterstitialAd", "onNextAction()")
            }
        }

        // A null ad calls onNextAction synchronously and the built callback goes unused; a
        // non-null ad is shown from a coroutine, so this method returns before the ad appears.
        if (interstitialAd != null) {
            activity.lifecycleScope.launch {
                showLoadedInterstitialAd(activity, interstitialAd, forceDismissIfClosed, callback)
            }
        } else {
            onNextAction.invoke()
        }
    }

}
