/*
 * Turns each ElrinoAdCallback event into a value of type (ElrinoAdCallback) -> Unit, which is the
 * form ElrinoAdCallbackManager.invokeAdListener runs once for each registered listener. Events
 * that carry no data are singleton objects. Events that carry an error or an ad are small classes
 * that capture that value when built, so one instance delivers the same value to every listener.
 * Each invoke calls only the matching method and leaves ordering and exception handling to the
 * manager.
 */
package com.ads.control.listener

import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApInterstitialAd
import com.ads.control.ads.wrapper.ApNativeAd
import com.google.android.gms.ads.appopen.AppOpenAd

// Dispatch objects that ElrinoAdCallbackManager hands to each registered listener, one per event
// (siblings of OnNextActionAdCallback and OnUserEarnedRewardAdCallback).

internal object OnAdClickedAdCallback : (ElrinoAdCallback) -> Unit {
    /**
     * An object can stand in for a function type by overriding invoke, so callers pass the object
     * itself, as in invokeAdListener(OnAdClickedAdCallback). Having no state, one shared instance
     * serves every dispatch.
     */
    override fun invoke(it: ElrinoAdCallback) = it.onAdClicked()
}

internal object OnAdClosedAdCallback : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onAdClosed()
}

internal object OnAdImpressionAdCallback : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onAdImpression()
}

internal object OnAdLeftApplicationAdCallback : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onAdLeftApplication()
}

internal object OnAdLoadedAdCallback : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onAdLoaded()
}

/**
 * The splash readiness events have no payload, so, like the other objects, each is one shared
 * instance.
 */
internal object OnAdSplashPriorityMediumReadyAdCallback : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onAdSplashPriorityMediumReady()
}

internal object OnAdSplashPriorityReadyAdCallback : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onAdSplashPriorityReady()
}

internal object OnAdSplashReadyAdCallback : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onAdSplashReady()
}

internal object OnInterstitialShowAdCallback : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onInterstitialShow()
}

/**
 * A new instance is built for each failure, as in
 * invokeAdListener(OnAdFailedToLoadAdCallback(error)). The same adError reference, possibly null,
 * is then handed to every listener unchanged.
 */
internal class OnAdFailedToLoadAdCallback(private val adError: ApAdError?) : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onAdFailedToLoad(adError)
}

internal class OnAdFailedToShowAdCallback(private val adError: ApAdError?) : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onAdFailedToShow(adError)
}

/**
 * The priority and medium priority failure dispatchers follow the same pattern. Each one forwards
 * its held error, which may be null, only to its own matching method.
 */
internal class OnAdPriorityFailedToLoadAdCallback(private val adError: ApAdError?) : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onAdPriorityFailedToLoad(adError)
}

internal class OnAdPriorityFailedToShowAdCallback(private val adError: ApAdError?) : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onAdPriorityFailedToShow(adError)
}

internal class OnAdPriorityMediumFailedToLoadAdCallback(private val adError: ApAdError?) : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onAdPriorityMediumFailedToLoad(adError)
}

internal class OnAdPriorityMediumFailedToShowAdCallback(private val adError: ApAdError?) : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onAdPriorityMediumFailedToShow(adError)
}

/**
 * The payload here is AdMob's own AppOpenAd rather than a wrapper type, and it may be null.
 */
internal class OnAppOpenAdHighLoadAdCallback(private val appOpenAd: AppOpenAd?) : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onAppOpenAdHighLoad(appOpenAd)
}

internal class OnAppOpenAdMediumLoadAdCallback(private val appOpenAd: AppOpenAd?) : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onAppOpenAdMediumLoad(appOpenAd)
}

/**
 * The interstitial dispatchers carry the ApInterstitialAd wrapper. A null ad is passed through to
 * the listener, not filtered out.
 */
internal class OnInterPriorityLoadedAdCallback(private val interstitialAd: ApInterstitialAd?) : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onInterPriorityLoaded(interstitialAd)
}

internal class OnInterPriorityMediumLoadedAdCallback(private val interstitialAd: ApInterstitialAd?) : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onInterPriorityMediumLoaded(interstitialAd)
}

internal class OnInterstitialLoadAdCallback(private val interstitialAd: ApInterstitialAd?) : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onInterstitialLoad(interstitialAd)
}

/**
 * Unlike every other payload here, nativeAd is non-null, so this dispatcher cannot be built
 * without a loaded ad.
 */
internal class OnNativeAdLoadedAdCallback(private val nativeAd: ApNativeAd) : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) = it.onNativeAdLoaded(nativeAd)
}
