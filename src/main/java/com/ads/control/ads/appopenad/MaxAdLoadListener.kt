/*
 * Forwards AppLovin MAX app-open ad events to callbacks reached through manager.onEach, and keeps
 * AppOpenManager's full-screen flag in step with whether the ad is on screen.
 */
package com.ads.control.ads.appopenad

import com.ads.control.admob.AppOpenManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd

internal class MaxAdLoadListener(
    private val ad: MaxAppOpenAd,
    private val manager: AppOpenListenerManager,
    private val onLoaded: (AppOpenResult.MaxAppOpen) -> Unit,
    private val onLoadFailed: (String) -> Unit
) : MaxAdListener {

    override fun onAdLoaded(maxAppOpen: MaxAd) {
        // Wraps the constructor's ad rather than the MaxAd argument, so the result holds a
        // MaxAppOpenAd that can be shown.
        onLoaded(AppOpenResult.MaxAppOpen(ad, manager))
    }

    override fun onAdDisplayed(maxAppOpen: MaxAd) {
        manager.onEach { it.onAdImpression() }
        // Set while the ad is shown; cleared again in onAdHidden and onAdDisplayFailed.
        AppOpenManager.getInstance().setFullScreenAdShowing(true)
    }

    override fun onAdHidden(maxAppOpen: MaxAd) {
        // Here onNextAction runs before onAdClose; on failures it runs after the failure callback.
        manager.onEach { it.onNextAction() }
        manager.onEach { it.onAdClose() }
        AppOpenManager.getInstance().setFullScreenAdShowing(false)
    }

    override fun onAdLoadFailed(requestMaxAppOpen: String, error: MaxError) {
        // The caller's hook hears of the failure before the manager callbacks do.
        onLoadFailed(error.message)
        manager.onEach { it.onAdFailToLoad(error.message) }
        manager.onEach { it.onNextAction() }
    }

    override fun onAdDisplayFailed(maxAppOpen: MaxAd, error: MaxError) {
        manager.onEach { it.onAdFailToShow(error.message) }
        manager.onEach { it.onNextAction() }
        AppOpenManager.getInstance().setFullScreenAdShowing(false)
    }

    override fun onAdClicked(maxAppOpen: MaxAd) {
        manager.onEach { it.onAdClicked() }
    }
}
