/*
 * Loads AdMob banners for the shared banner adapter and places them into a container view.
 * internalLoadAd builds an AdView and an AdRequest, picks a size from the screen width and banner
 * type, and attaches an AdListener that reports each ad event to the optional ElrinoAdCallback and
 * load results to the adapter Callback. It logs the request and only then starts loading. A
 * successful load yields a result holding the elapsed time, the AdView wrapped as
 * ApBannerAd.Admob, and the callback manager. populateAdTo clears an earlier AdView from the
 * container before delegating, but only when the new banner is collapsible.
 */
package com.ads.control.helper.banner.adapter.admob

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import com.ads.control.admob.Admob
import com.ads.control.admob.AdmobKeyWordManager
import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.event.AperoLogEventManager
import com.ads.control.helper.banner.adapter.BannerAdAdapter
import com.ads.control.helper.banner.params.ApBannerAd
import com.ads.control.helper.banner.params.BannerResult
import com.ads.control.helper.banner.params.BannerSize
import com.ads.control.helper.banner.params.BannerType
import com.ads.control.listener.ElrinoAdCallbackManager
import com.ads.control.listener.GlobalEventClickAdManager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

object  BannerAdmobAdapter : BannerAdAdapter<BannerAdmobAdapter.AdmobRequest>() {
    /**
     * Defaults give a Normal banner with ADAPTIVE sizing, so callers only need to supply an
     * activity and an ad unit id.
     */
    data class AdmobRequest(
        override val activity: Activity,
        override val adUnitId: String,
        val bannerType: BannerType = BannerType.Normal,
        val bannerSize: BannerSize = BannerSize.ADAPTIVE
    ) : Request

    /**
     * Adds the "collapsible" network extra, set to "bottom" or "top", so AdMob serves a
     * collapsible banner anchored on that side. Because apply returns the same builder, the call
     * can sit in a builder chain.
     */
    private fun AdRequest.Builder.addGravityForCollapsibleBanner(
        gravity: BannerType.Collapsible.Gravity
    ): AdRequest.Builder = apply {
        val bundle = Bundle().apply {
            val gravityValue = when (gravity) {
                BannerType.Collapsible.Gravity.Bottom -> "bottom"
                BannerType.Collapsible.Gravity.Top -> "top"
            }
            putString("collapsible", gravityValue)
        }
        addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
    }

    private fun getAdSize(
        activity: Activity,
        bannerType: BannerType,
        bannerSize: BannerSize
    ): AdSize {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val widthPixels = displayMetrics.widthPixels.toFloat()
        val density = displayMetrics.density
        // Converts the screen width to dp for the adaptive size APIs. Example: 1080 px at density
        // 2.75 gives 392.7, which toInt truncates to 392.
        val adWidth = (widthPixels / density).toInt()
        return when (bannerType) {
            is BannerType.Inline -> {
                // For inline banners, ADAPTIVE uses the orientation-aware inline size. Every other
                // BannerSize ignores its named size and uses inline adaptive with a maximum height
                // of 50.
                if (bannerSize == BannerSize.ADAPTIVE) {
                    AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, adWidth)
                } else {
                    AdSize.getInlineAdaptiveBannerAdSize(adWidth, 50)
                }
            }

            is BannerType.Collapsible,
            BannerType.Normal -> {
                // A named size maps to its fixed AdSize. ADAPTIVE maps to null, which falls back
                // to an anchored adaptive banner at the computed width.
                bannerSize.toAdSize()
                    ?: AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
            }
        }
    }

    private fun removeBannerCollapseIfNeed(layout: ViewGroup) {
        val childCount = layout.childCount
        // Destroys and removes only the first AdView child found. The break also stops iteration
        // after removeView has shifted the child indexes.
        for (i in 0..<childCount) {
            val child = layout.getChildAt(i)
            if (child is AdView) {
                child.destroy()
                child.visibility = View.GONE
                layout.removeView(child)
                break
            }
        }
    }

    /**
     * A null result means "compute an adaptive size" rather than use a fixed size.
     */
    private fun BannerSize.toAdSize(): AdSize? {
        return when (this) {
            BannerSize.ADAPTIVE -> null
            BannerSize.FULL_BANNER -> AdSize.FULL_BANNER
            BannerSize.LEADERBOARD -> AdSize.LEADERBOARD
            BannerSize.MEDIUM_RECTANGLE -> AdSize.MEDIUM_RECTANGLE
            BannerSize.LARGE_BANNER -> AdSize.LARGE_BANNER
        }
    }

    override fun internalLoadAd(
        request: AdmobRequest,
        callback: Callback,
        adCallback: ElrinoAdCallback?
    ) {
        // This is the start time for the load duration reported in BannerResult.Loaded.
        val startLoad = System.currentTimeMillis()

        // A new manager is created per load. It forwards events to the optional adCallback and is
        // passed on inside the Loaded result.
        val elrinoAdCb = ElrinoAdCallbackManager().apply {
            if (adCallback != null)
                registerAdListener(adCallback)
        }

        val adView = AdView(request.activity).apply {
            adUnitId = request.adUnitId
        }
        val adRequest =
            AdmobKeyWordManager.addDocumentScanKeyword(AdRequest.Builder())
                .let {
                    // The smart cast to Collapsible works because bannerType is a val, so gravity
                    // can be read directly.
                    if (request.bannerType is BannerType.Collapsible) {
                        it.addGravityForCollapsibleBanner(request.bannerType.gravity)
                    } else
                        it
                }
                .build()

        adView.apply {
            // Size and unit id must be set on the AdView before loadAd is called, so both are
            // assigned ahead of the load.
            adSize = getAdSize(request.activity, request.bannerType, request.bannerSize)
            adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    GlobalEventClickAdManager.invokeClickAd()
                    // When the Admob setting is on, a click suppresses the app-open ad that would
                    // otherwise show when the user returns to the app.
                    if (Admob.getInstance().disableAdResumeWhenClickAds)
                        AppOpenManager.getInstance().disableAdResumeByClickAction()
                    AperoLogEventManager.logClickAdsEvent(request.activity, request.adUnitId)
                    elrinoAdCb.invokeAdListener { it.onAdClicked() }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    elrinoAdCb.invokeAdListener { it.onAdClosed() }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)

                    elrinoAdCb.invokeAdListener {
                        it.onAdFailedToLoad(
                            ApAdError(loadAdError)
                        )
                    }
                    // A failure reaches both the registered listeners and the adapter callback,
                    // each with its own ApAdError wrapping the same LoadAdError.
                    callback.onAdFailToLoad(
                        BannerResult.FailToLoad(
                            cause = ApAdError(loadAdError),
                            adUnitId = request.adUnitId
                        )
                    )
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    elrinoAdCb.invokeAdListener { it.onAdImpression() }

                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    AperoLogEventManager.trackAdMatchedRequest(
                        request.activity,
                        "Admob",
                        request.adUnitId,
                        com.ads.control.funtion.AdType.BANNER,
                        adView.responseInfo
                    )

                    // The paid listener is attached only after a successful load. It logs revenue
                    // (the AdValue, passed as it) only while responseInfo is non-null.
                    adView.setOnPaidEventListener {
                        adView.responseInfo?.let { info ->
                            AperoLogEventManager.logPaidAdImpression(
                                request.activity,
                                it,
                                adView.adUnitId,
                                info,
                                com.ads.control.funtion.AdType.BANNER
                            )
                        }
                    }

                    elrinoAdCb.invokeAdListener { it.onAdLoaded() }
                    // The duration is the current time minus startLoad. For example, a load that
                    // finishes 1250 ms after the start reports 1250.
                    callback.onAdLoaded(
                        BannerResult.Loaded(
                            System.currentTimeMillis() - startLoad,
                            ApBannerAd.Admob(adView, request.adUnitId, request.bannerType),
                            elrinoAdCb
                        )
                    )
                }
            }
        }

        // The request is logged before loadAd, so it is recorded ahead of any matched or paid
        // events from the listener.
        AperoLogEventManager.trackAdRequest(
            request.activity,
            "Admob",
            request.adUnitId,
            com.ads.control.funtion.AdType.BANNER
        )

        // Loading starts last, once the size and listener are attached, so no callback can be
        // missed.
        adView.loadAd(adRequest)
    }

    override fun populateAdTo(
        populateConfig: BannerAdAdapter.AdViewPopulateConfig,
        result: BannerResult.Loaded
    ) {
        // Only a collapsible AdMob result removes an existing AdView from the container before the
        // base class populates the new one.
        if (result.bannerAd is ApBannerAd.Admob &&
            result.bannerAd.bannerType is BannerType.Collapsible
        ) {
            removeBannerCollapseIfNeed(populateConfig.bannerViewGroup)
        }
        super.populateAdTo(populateConfig, result)
    }
}
