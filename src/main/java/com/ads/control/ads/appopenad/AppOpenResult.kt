package com.ads.control.ads.appopenad

import com.applovin.mediation.ads.MaxAppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd

/** A loaded app-open ad of either network, with the listeners its show will notify. */
sealed class AppOpenResult {
    /**
     * Sealed, so a when over results covers both networks without an else branch.
     */
    abstract val listenerManager: AppOpenListenerManager

    class AdmobAppOpen(val appOpenAd: AppOpenAd, override val listenerManager: AppOpenListenerManager) : AppOpenResult()

    class MaxAppOpen(val appOpenAd: MaxAppOpenAd, override val listenerManager: AppOpenListenerManager) : AppOpenResult()
}
