/*
 * Starts an AdMob banner load for an AdmobRequest: it creates an AdView on the request's activity,
 * picks its size, attaches an AdmobBannerListener with a fresh LoadCallback, logs the request and
 * calls loadAd. The result is not returned here; it arrives later when the listener resumes the
 * caller's continuation. One shared instance is exposed through the companion object.
 */
package ads.banner3

import adconfig.AdRequestHelper
import ads.banner2.AdUnitProvider
import ads.banner2.AdViewPopulateConfig
import app.ads.AdFormat
import alledor.ZalriToRepositoryImpl
import analytics.AdAnalytics
import android.util.DisplayMetrics
import app.banner.AdmobBanner
import app.banner.BannerSize
import app.banner.LoadedBanner
import app.callback.LoadCallback
import app.callback.RequestCallback
import com.facebook.appevents.h_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class AdmobBannerLoader private constructor() : h_2() {
    companion object {
        val instance = AdmobBannerLoader()
    }

    override fun l(provider: AdUnitProvider, callback: ZalriToRepositoryImpl, requestCallback: RequestCallback?) {
        // Any provider that is not an AdmobRequest makes this cast throw ClassCastException.
        val request = provider as AdmobRequest
        // This holds the load start time, not a duration; the listener subtracts it when the ad
        // loads.
        val latency = System.currentTimeMillis()
        val loadCallback = LoadCallback().apply { addCallback(requestCallback) }
        val adContext = request.activity
        val adView = AdView(adContext).apply listener@ {
            this@listener.setAdUnitId(request.adUnit.adUnitId)
            val adRequest = AdRequest.Builder()
                .apply { AdRequestHelper.addExtras(this, null, request.adUnit.adUnitId) }
                .build()

            // Screen width of the default display in dp, used for the adaptive size
            val defaultDisplay = adContext.windowManager.defaultDisplay
            val metrics = DisplayMetrics()
            defaultDisplay.getMetrics(metrics)
            // The width is converted from pixels to dp and truncated, so 1080 px at density 2.625
            // gives 411 dp.
            val adWidth = (metrics.widthPixels / metrics.density).toInt()

            // ADAPTABLE maps to null, so the elvis falls through to an anchored adaptive size for
            // the current orientation at adWidth.
            val adSize = when (request.bannerSize) {
                BannerSize.ADAPTABLE -> null
                BannerSize.LARGE -> AdSize.k
                BannerSize.MEDIUM -> AdSize.m
                BannerSize.BANNER -> AdSize.j
                BannerSize.LEADERBOARD -> AdSize.l
            } ?: AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adContext, adWidth)

            this@listener.setAdSize(adSize)
            // The listener is set before loadAd so no load callback is missed.
            this@listener.adListener = AdmobBannerListener(loadCallback, callback, request, this@listener, latency)

            AdAnalytics.logAdRequest(
                AdFormat.BANNER,
                adContext,
                request.adUnit.adUnitId
            )

            this@listener.loadAd(adRequest)
        }

    }

    override fun n(populateConfig: AdViewPopulateConfig, result: LoadedBanner) {
        val admobAd = result.ad as? AdmobBanner
        super.n(populateConfig, result)
    }
}
