package com.ads.control.ads.appopenad

import android.content.Context

/** AppLovin MAX side of app-open ads. */
object MaxAppOpen {
    /**
     * The returned manager is the one given to the load listener; the load outcome arrives through
     * the two lambdas.
     */
    fun loadMaxAppOpen(
        context: Context,
        adUnitId: String,
        onAdLoaded: (AppOpenResult.MaxAppOpen) -> Unit,
        onAdFailToLoad: (String) -> Unit
    ): AppOpenListenerManager {
        val manager = AppOpenListenerManager()
        val ad = com.applovin.mediation.ads.MaxAppOpenAd(adUnitId, context)
        ad.setListener(MaxAdLoadListener(ad, manager, onAdLoaded, onAdFailToLoad))
        ad.loadAd()
        return manager
    }

    /** An ad that is no longer ready ends the step at once. */
    fun showMaxAppOpenAd(
        result: AppOpenResult.MaxAppOpen,
        onAdClick: () -> Unit,
        onAdImpression: () -> Unit,
        onNextAction: () -> Unit,
        onAdClose: () -> Unit
    ) {
        // When not ready, onNextAction then onAdClose run at once, so the caller is never left
        // waiting.
        if (!result.appOpenAd.isReady) {
            onNextAction()
            onAdClose()
            return
        }
        // Added before showAd so no event of this show is missed.
        result.listenerManager.addListener(object : AppOpenListener {
            override fun onAdClicked() = onAdClick()
            // Explicit invoke() calls the lambda parameter, not this listener's method of the same
            // name.
            override fun onAdImpression() = onAdImpression.invoke()
            override fun onNextAction() = onNextAction.invoke()
            override fun onAdClose() = onAdClose.invoke()
        })
        result.appOpenAd.showAd()
    }
}
