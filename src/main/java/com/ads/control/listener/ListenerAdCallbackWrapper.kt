/*
 * Fans each ad event out to two places: the optional callback given at construction and the
 * listeners held by the manager. Every override runs the same three steps in order: the base class
 * method, then the direct callback if it is not null, then manager.invokeAdListener with a
 * function object that calls the same method with the same argument on an ElrinoAdCallback. Events
 * without data pass a shared singleton object such as OnNextActionAdCallback, while events with an
 * argument build a new instance that captures it. Only onAdFailedToLoad can be kept from the
 * manager, by setting suppressFailureListener.
 */
package com.ads.control.listener

import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApInterstitialAd
import com.ads.control.ads.wrapper.ApNativeAd
import com.ads.control.ads.wrapper.ApRewardItem
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * A wrapper class for handling ads callbacks.
 *
 * @property adCallback The main ads callback to be invoked.
 * @property manager The ElrinoAdCallbackManager responsible for handling ads callbacks.
 * @property suppressFailureListener If true, the manager's listeners are not told about load failures.
 */
internal class ListenerAdCallbackWrapper(
    private val adCallback: ElrinoAdCallback?,
    private val manager: ElrinoAdCallbackManager,
    private val suppressFailureListener: Boolean
) : ElrinoAdCallback() {
    /**
     * The direct callback is called before the manager, so it receives each event first; keep this
     * order when adding events so that both paths behave the same way.
     */
    override fun onAdClicked() {
        super.onAdClicked()
        adCallback?.onAdClicked()
        // OnAdClickedAdCallback carries no state, so the same object is reused for every click.
        manager.invokeAdListener(OnAdClickedAdCallback)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        adCallback?.onAdClosed()
        manager.invokeAdListener(OnAdClosedAdCallback)
    }

    /**
     * With suppressFailureListener true, a load failure still reaches adCallback but not the
     * manager. For example, a true flag and a non-null adCallback give one onAdFailedToLoad call:
     * the direct call, with no call through the manager.
     */
    override fun onAdFailedToLoad(adError: ApAdError?) {
        super.onAdFailedToLoad(adError)
        adCallback?.onAdFailedToLoad(adError)
        if (!suppressFailureListener) {
            manager.invokeAdListener(OnAdFailedToLoadAdCallback(adError))
        }
    }

    /**
     * Show failures ignore suppressFailureListener and always go to the manager.
     */
    override fun onAdFailedToShow(adError: ApAdError?) {
        super.onAdFailedToShow(adError)
        adCallback?.onAdFailedToShow(adError)
        manager.invokeAdListener(OnAdFailedToShowAdCallback(adError))
    }

    override fun onAdImpression() {
        super.onAdImpression()
        adCallback?.onAdImpression()
        manager.invokeAdListener(OnAdImpressionAdCallback)
    }

    override fun onAdLeftApplication() {
        super.onAdLeftApplication()
        adCallback?.onAdLeftApplication()
        manager.invokeAdListener(OnAdLeftApplicationAdCallback)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        adCallback?.onAdLoaded()
        manager.invokeAdListener(OnAdLoadedAdCallback)
    }

    /**
     * Priority and medium-priority load failures are not covered by suppressFailureListener, so
     * they reach the manager even when plain load failures are withheld.
     */
    override fun onAdPriorityFailedToLoad(adError: ApAdError?) {
        super.onAdPriorityFailedToLoad(adError)
        adCallback?.onAdPriorityFailedToLoad(adError)
        manager.invokeAdListener(OnAdPriorityFailedToLoadAdCallback(adError))
    }

    override fun onAdPriorityFailedToShow(adError: ApAdError?) {
        super.onAdPriorityFailedToShow(adError)
        adCallback?.onAdPriorityFailedToShow(adError)
        manager.invokeAdListener(OnAdPriorityFailedToShowAdCallback(adError))
    }

    override fun onAdPriorityMediumFailedToLoad(adError: ApAdError?) {
        super.onAdPriorityMediumFailedToLoad(adError)
        adCallback?.onAdPriorityMediumFailedToLoad(adError)
        manager.invokeAdListener(OnAdPriorityMediumFailedToLoadAdCallback(adError))
    }

    override fun onAdPriorityMediumFailedToShow(adError: ApAdError?) {
        super.onAdPriorityMediumFailedToShow(adError)
        adCallback?.onAdPriorityMediumFailedToShow(adError)
        manager.invokeAdListener(OnAdPriorityMediumFailedToShowAdCallback(adError))
    }

    override fun onAdSplashPriorityMediumReady() {
        super.onAdSplashPriorityMediumReady()
        adCallback?.onAdSplashPriorityMediumReady()
        manager.invokeAdListener(OnAdSplashPriorityMediumReadyAdCallback)
    }

    override fun onAdSplashPriorityReady() {
        super.onAdSplashPriorityReady()
        adCallback?.onAdSplashPriorityReady()
        manager.invokeAdListener(OnAdSplashPriorityReadyAdCallback)
    }

    override fun onAdSplashReady() {
        super.onAdSplashReady()
        adCallback?.onAdSplashReady()
        manager.invokeAdListener(OnAdSplashReadyAdCallback)
    }

    /**
     * A null appOpenAd is passed unchanged to both targets; for the manager path it is captured
     * inside OnAppOpenAdHighLoadAdCallback.
     */
    override fun onAppOpenAdHighLoad(appOpenAd: AppOpenAd?) {
        super.onAppOpenAdHighLoad(appOpenAd)
        adCallback?.onAppOpenAdHighLoad(appOpenAd)
        manager.invokeAdListener(OnAppOpenAdHighLoadAdCallback(appOpenAd))
    }

    override fun onAppOpenAdMediumLoad(appOpenAd: AppOpenAd?) {
        super.onAppOpenAdMediumLoad(appOpenAd)
        adCallback?.onAppOpenAdMediumLoad(appOpenAd)
        manager.invokeAdListener(OnAppOpenAdMediumLoadAdCallback(appOpenAd))
    }

    override fun onInterPriorityLoaded(interstitialAd: ApInterstitialAd?) {
        super.onInterPriorityLoaded(interstitialAd)
        adCallback?.onInterPriorityLoaded(interstitialAd)
        manager.invokeAdListener(OnInterPriorityLoadedAdCallback(interstitialAd))
    }

    override fun onInterPriorityMediumLoaded(interstitialAd: ApInterstitialAd?) {
        super.onInterPriorityMediumLoaded(interstitialAd)
        adCallback?.onInterPriorityMediumLoaded(interstitialAd)
        manager.invokeAdListener(OnInterPriorityMediumLoadedAdCallback(interstitialAd))
    }

    override fun onInterstitialLoad(interstitialAd: ApInterstitialAd?) {
        super.onInterstitialLoad(interstitialAd)
        adCallback?.onInterstitialLoad(interstitialAd)
        manager.invokeAdListener(OnInterstitialLoadAdCallback(interstitialAd))
    }

    override fun onInterstitialShow() {
        super.onInterstitialShow()
        adCallback?.onInterstitialShow()
        manager.invokeAdListener(OnInterstitialShowAdCallback)
    }

    /**
     * Unlike most of the ad arguments here, nativeAd is non-null, so both targets can rely on
     * receiving a loaded ad.
     */
    override fun onNativeAdLoaded(nativeAd: ApNativeAd) {
        super.onNativeAdLoaded(nativeAd)
        adCallback?.onNativeAdLoaded(nativeAd)
        manager.invokeAdListener(OnNativeAdLoadedAdCallback(nativeAd))
    }

    /**
     * onNextAction carries no data, so like the other events without arguments it goes to the
     * manager as a shared object.
     */
    override fun onNextAction() {
        super.onNextAction()
        adCallback?.onNextAction()
        manager.invokeAdListener(OnNextActionAdCallback)
    }

    override fun onNormalInterSplashLoaded() {
        super.onNormalInterSplashLoaded()
        adCallback?.onNormalInterSplashLoaded()
        manager.invokeAdListener(OnNormalInterSplashLoadedAdCallback)
    }

    /**
     * Reward delivery follows the same order; OnUserEarnedRewardAdCallback holds the reward item
     * until the manager applies it.
     */
    override fun onUserEarnedReward(rewardItem: ApRewardItem) {
        super.onUserEarnedReward(rewardItem)
        adCallback?.onUserEarnedReward(rewardItem)
        manager.invokeAdListener(OnUserEarnedRewardAdCallback(rewardItem))
    }
}
