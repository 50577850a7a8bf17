/*
 * Bridges the callback-based load to a suspending call. The caller builds this with its coroutine
 * continuation, and either outcome resumes it: the ad on success, or null on failure.
 */
package com.ads.control.manager

import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.safeResume
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApInterstitialAd
import com.ads.control.helper.extension.ForTester
import kotlin.coroutines.Continuation

/** Resumes a suspended interstitial load with the ad, or with null when the load fails. */
internal class InterstitialAdLoadCallback(
    private val adUnitId: String,
    private val continuation: Continuation<ApInterstitialAd?>
) : ElrinoAdCallback() {
    override fun onInterstitialLoad(interstitialAd: ApInterstitialAd?) {
        super.onInterstitialLoad(interstitialAd)
        // The super call runs first, so base behaviour happens before the coroutine resumes.
        continuation.safeResume(interstitialAd)
    }

    override fun onAdFailedToLoad(adError: ApAdError?) {
        super.onAdFailedToLoad(adError)
        ForTester.log("FOR_TESTER_AD_STATE", "Interstitial $adUnitId failed: ${adError?.message}")
        continuation.safeResume(null)
    }
}
