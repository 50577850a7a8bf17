/*
 * Loads MAX banner views for a request and sizes their container when a result is populated. l
 * builds a MaxAdView for the request's ad unit and attaches an AdViewListener. The listener
 * reports to a new LoadCallback holding the request callback and resumes the given
 * ZalriToRepositoryImpl. l then starts the load. n runs the base population first and then
 * stretches the container to full width and to the cas_50 height plus 5 pixels.
 */
package ads.banner4

import ads.banner2.AdUnitProvider
import ads.banner2.AdViewPopulateConfig
import android.widget.FrameLayout
import app.banner.LoadedBanner
import app.callback.LoadCallback
import app.callback.RequestCallback
import app.style.ZalriToRepositoryImpl
import com.applovin.mediation.ads.MaxAdView
import com.facebook.appevents.h_2

class BannerAdFactory : h_2() {

    companion object {
        val instance = BannerAdFactory()
    }

    override fun l(
        request: AdUnitProvider,
        callback: ZalriToRepositoryImpl,
        requestCallback: RequestCallback
    ) {
        val startReqTime = System.currentTimeMillis()
        // Throws ClassCastException if the request is not a BaseLoader.
        val banner = (request as BaseLoader)
        val adView = MaxAdView(request.adUnitId, request.context).apply {
            val loadCallback = LoadCallback().apply {
                addCallback(requestCallback)
            }
            // The listener is attached before loadAd below, so the load callbacks reach it.
            setListener(AdViewListener(startReqTime, this, banner, loadCallback, callback))
        }

        adView.loadAd()
    }


    override fun n(
        populateConfig: AdViewPopulateConfig,
        result: LoadedBanner
    ) {
        super.n(populateConfig, result)
        val bannerContainer = populateConfig.bannerViewGroup
        val defaultHeight = bannerContainer.resources.getDimensionPixelSize(R.dimen.cas_50)
        val ll = bannerContainer.layoutParams
        ll.width = FrameLayout.LayoutParams.MATCH_PARENT
        // If cas_50 resolves to 150 px, the height becomes 155 px.
        ll.height = 5 + defaultHeight
        bannerContainer.layoutParams = ll
    }


}
