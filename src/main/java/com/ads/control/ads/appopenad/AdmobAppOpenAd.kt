/*
 * Loads an AdMob app-open ad with a keyword-augmented request and forwards its load and
 * full-screen events to the listeners held in an AppOpenListenerManager, which is returned at
 * once, before loading finishes. On success the caller gets an AdmobAppOpen wrapping the ad and
 * that same manager. Showing the ad registers a listener built from the caller's lambdas and then
 * displays it. The shared AppOpenManager full-screen flag is set on impression and cleared on
 * dismissal or show failure.
 */
package com.ads.control.ads.appopenad

import android.app.Activity
import android.content.Context
import com.ads.control.admob.AdmobKeyWordManager
import com.ads.control.admob.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

object AdmobAppOpenAd {

    private fun buildAdRequest(): AdRequest {
        return AdmobKeyWordManager.addDocumentScanKeyword(AdRequest.Builder()).build()
    }

    fun loadAdmobAppOpen(
        context: Context,
        adUnitId: String,
        onAdLoaded: (AppOpenResult.AdmobAppOpen) -> Unit,
        onAdFailToLoad: (String) -> Unit
    ): AppOpenListenerManager {

        // Created before the load starts and returned immediately, so callers can attach listeners
        // that will receive the load outcome.
        val appOpenListener = AppOpenListenerManager()

        AppOpenAd.load(
            context,
            adUnitId,
            buildAdRequest(),
            object : AppOpenAd.AppOpenAdLoadCallback() {

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    val errorMessage = loadAdError.message
                    // onNextAction follows the failure notice so that listeners waiting to
                    // continue are released even though nothing will show; the outer
                    // onAdFailToLoad callback runs last.
                    appOpenListener.onEach { it.onAdFailToLoad(errorMessage) }
                    appOpenListener.onEach { it.onNextAction() }
                    onAdFailToLoad(errorMessage)
                }

                override fun onAdLoaded(ad: AppOpenAd) {
                    super.onAdLoaded(ad)
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {

                        override fun onAdClicked() {
                            super.onAdClicked()
                            appOpenListener.onEach { it.onAdClicked() }
                        }

                        // On dismissal, onNextAction reaches listeners before onAdClose, and the
                        // full-screen flag is cleared only after both.
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            appOpenListener.onEach { it.onNextAction() }
                            appOpenListener.onEach { it.onAdClose() }
                            AppOpenManager.getInstance().setFullScreenAdShowing(false)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            val errorMessage = adError.message
                            appOpenListener.onEach { it.onAdFailToShow(errorMessage) }
                            appOpenListener.onEach { it.onNextAction() }
                            AppOpenManager.getInstance().setFullScreenAdShowing(false)
                        }

                        // The full-screen flag is raised on impression rather than when show is
                        // called, so it stays false until an impression is recorded.
                        override fun onAdImpression() {
                            super.onAdImpression()
                            appOpenListener.onEach { it.onAdImpression() }
                            AppOpenManager.getInstance().setFullScreenAdShowing(true)
                        }
                    }

                    // Listeners and the caller each get their own AdmobAppOpen, but both wrap the
                    // same ad and the same manager.
                    appOpenListener.onEach { it.onAdLoaded(AppOpenResult.AdmobAppOpen(ad, appOpenListener)) }
                    // The outer callback parameter, not this override
                    onAdLoaded.invoke(AppOpenResult.AdmobAppOpen(ad, appOpenListener))
                }
            })

        return appOpenListener
    }

    fun showAdmobAppOpenAd(
        activity: Activity,
        result: AppOpenResult.AdmobAppOpen,
        onAdClick: () -> Unit,
        onAdImpression: () -> Unit,
        onNextAction: () -> Unit,
        onAdClose: () -> Unit
    ) {
        // The listener is added before show so that it receives this display's events;
        // onAdFailToShow is not overridden here, so a show failure reaches the caller only through
        // onNextAction.
        result.listenerManager.addListener(
            object : AppOpenListener {
                override fun onAdClicked() {
                    onAdClick()
                }

                override fun onAdImpression() {
                    onAdImpression.invoke()
                }

                override fun onNextAction() {
                    onNextAction.invoke()
                }

                override fun onAdClose() {
                    onAdClose.invoke()
                }
            }
        )
        result.appOpenAd.show(activity)
    }
}
