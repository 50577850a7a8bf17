package com.elrino.firstopen.core.ads

import android.app.Activity
import com.ads.control.ads.ElrinoAd
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApInterstitialAd
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The splash interstitial kept for a second showing later in the first-open flow (after the
 * language screens or the last onboarding page), when remote config allows reusing it.
 */
object InterstitialAdManager {
    /** Set by the splash when its interstitial loaded; cleared once it has been shown again. */
    var interSplash: ApInterstitialAd? = null

    /**
     * Shows the kept splash interstitial when [isCanReuseInterSplash] and it is ready, then runs
     * [onActionDone] once; with nothing to show, [onActionDone] runs at once.
     */
    fun reuseInterSplash(activity: Activity, isCanReuseInterSplash: Boolean, onActionDone: () -> Unit) {
        // The ad is read once, so the check and the show use the same ad.
        val ad = interSplash
        if (!isCanReuseInterSplash || ad == null || !ad.isReady) {
            onActionDone()
            return
        }
        // The ad is cleared before it is shown, so it is never shown twice, even when the show
        // fails.
        interSplash = null
        val done = AtomicBoolean(false)
        // Both failure and next-action callbacks may arrive; the flag lets onActionDone run only
        // once.
        val next = { if (done.compareAndSet(false, true)) onActionDone() }
        ElrinoAd.getInstance().forceShowInterstitial(activity, ad, object : ElrinoAdCallback() {
            override fun onNextAction() = next()
            override fun onAdFailedToShow(adError: ApAdError?) = next()
        })
    }
}
