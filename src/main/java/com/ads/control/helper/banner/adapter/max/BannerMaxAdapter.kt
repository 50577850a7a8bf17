/*
 * Loads AppLovin MAX banner ads and feeds them into the shared banner adapter flow. internalLoadAd
 * builds a MaxAdView for the request's activity and ad unit, routes revenue and listener events
 * through a per-load ElrinoAdCallbackManager, sizes the view and starts loading. The MAX listener
 * reports either a Loaded result, carrying the elapsed load time, or a FailToLoad result to the
 * adapter callback. populateAdTo lets the base class place the ad, then resizes the container.
 */
package com.ads.control.helper.banner.adapter.max

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ads.control.R
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.event.AperoLogEventManager
import com.ads.control.funtion.AdType
import com.ads.control.helper.banner.adapter.BannerAdAdapter
import com.ads.control.helper.banner.params.ApBannerAd
import com.ads.control.helper.banner.params.BannerResult
import com.ads.control.listener.ElrinoAdCallbackManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

object BannerMaxAdapter : BannerAdAdapter<BannerMaxAdapter.MaxRequest>() {
    /**
     * Sets the container to full width and the banner dimension plus 5 pixels, so a 50 px
     * dimension gives 55 px. The params are reassigned rather than only mutated, because setting
     * layoutParams requests a new layout.
     */
    private fun updateHeightBannerMax(view: ViewGroup) {
        val height = view.resources.getDimensionPixelSize(R.dimen.banner_height)
        view.layoutParams = view.layoutParams.also {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = height + 5
        }
    }

    override fun internalLoadAd(
        request: MaxRequest,
        callback: Callback,
        adCallback: ElrinoAdCallback?
    ) {
        // Taken before the view is created, so the reported load time also covers view creation.
        // For example, a load that finishes 1500 ms later reports 1500.
        val startTimeLoadAd = System.currentTimeMillis()
        val adView = MaxAdView(request.adUnitId, request.activity)
        // A new manager is made for each load and travels inside the Loaded result, so later
        // clicks and impressions reach the same listeners.
        val adCallbackManager = ElrinoAdCallbackManager()

        if (adCallback != null) {
            adCallbackManager.registerAdListener(adCallback)
        }

        val heightInPx = request.activity.resources.getDimensionPixelSize(R.dimen.banner_height)

        // Logs a paid impression tagged as a banner for each revenue event MAX reports.
        adView.setRevenueListener { ad ->
            AperoLogEventManager.logPaidAdImpression(request.activity, ad, AdType.BANNER)
        }
        adView.setListener(object : MaxAdViewAdListener {
            override fun onAdExpanded(p0: MaxAd) {

            }

            override fun onAdCollapsed(p0: MaxAd) {

            }

            override fun onAdLoaded(p0: MaxAd) {
                val loadTime = System.currentTimeMillis() - startTimeLoadAd
                val loaded = BannerResult.Loaded(
                    loadTime,
                    ApBannerAd.Max(adView, request.adUnitId),
                    adCallbackManager
                )

                // The registered ElrinoAdCallback is notified before the adapter callback receives
                // the Loaded result.
                adCallbackManager.invokeAdListener { l -> l.onAdLoaded() }
                callback.onAdLoaded(loaded)
            }

            override fun onAdDisplayed(p0: MaxAd) {
                adCallbackManager.invokeAdListener { l -> l.onAdImpression() }
            }

            override fun onAdHidden(p0: MaxAd) {

            }

            override fun onAdClicked(p0: MaxAd) {
                adCallbackManager.invokeAdListener { l -> l.onAdClicked() }
            }

            // A failure notifies both the ElrinoAdCallback listeners and the adapter callback, each
            // with its own ApAdError built from the same MaxError.
            override fun onAdLoadFailed(tag: String, error: MaxError) {
                adCallbackManager.invokeAdListener { l -> l.onAdFailedToLoad(ApAdError(error)) }

                callback.onAdFailToLoad(
                    BannerResult.FailToLoad(
                        ApAdError(error),
                        request.adUnitId
                    )
                )
            }

            // A display failure reaches only the ElrinoAdCallback listeners; the adapter callback
            // is not told.
            override fun onAdDisplayFailed(tag: MaxAd, error: MaxError) {
                adCallbackManager.invokeAdListener { l -> l.onAdFailedToShow(ApAdError(error)) }

            }
        })

        // The ad view itself is exactly the banner dimension tall; the extra 5 pixels are applied
        // only to the container during populateAdTo.
        adView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, heightInPx
        )

        // Called last, after the listeners and layout are in place.
        adView.loadAd()
    }

    override fun populateAdTo(
        populateConfig: AdViewPopulateConfig,
        result: BannerResult.Loaded,
    ) {
        // Resizing runs after the base class has placed the ad.
        super.populateAdTo(populateConfig, result)

        updateHeightBannerMax(populateConfig.bannerViewGroup)
    }

    data class MaxRequest(
        override val activity: Activity, override val adUnitId: String
    ) : Request
}
