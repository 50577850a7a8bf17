package com.ads.control.ads.appopenad

/** Events of one app-open ad; listeners override what they need. */
interface AppOpenListener {
    fun onAdLoaded(result: AppOpenResult) {}
    fun onAdFailToLoad(message: String) {}
    fun onAdFailToShow(message: String) {}
    fun onAdClicked() {}
    fun onAdImpression() {}
    /**
     * When a MAX ad is no longer ready, this is called before onAdClose.
     */
    fun onNextAction() {}
    fun onAdClose() {}
}
