/*
 * Receives the AdMob callbacks for one banner load, passes each lifecycle event to the shared
 * LoadCallback as a dispatched event, and completes the loader's waiting continuation held by the
 * ZalriToRepositoryImpl. A successful load resumes it with a LoadedBanner that carries the load
 * latency; a failed load resumes it with a LoadFailure. Clicks also log analytics and can set a
 * flag on the resume manager.
 */
package ads.banner3

import app.onboarding.flow.ClickCallbackFactory
import app.ads.consent.AdSessionManager
import adconfig.AppResumeManager
import aderror.AdError
import app.ads.AdFormat
import app.ads6.ContinuationUtils
import alledor.ZalriToRepositoryImpl
import analytics.AdAnalytics
import app.banner.AdmobBanner
import app.banner.LoadFailure
import app.banner.LoadedBanner
import app.callback.LoadCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import events.DispatchLambda
import lambdas.PaidEventLambda

class AdmobBannerListener(
    private val resultChannel: LoadCallback,
    private val callback: ZalriToRepositoryImpl,
    private val request: AdmobRequest,
    private val adView: AdView,
    private val startTimeMillis: Long
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        // The resume manager's clicked-ad flag is set only when the session manager asks to skip
        // resume on click.
        if (AdSessionManager.getInstance().skipResumeOnClick) {
            AppResumeManager.getInstance().isClickedAd = true
        }

        AdAnalytics.logAdClick(request.activity, request.adUnit.adUnitId)
        resultChannel.dispatch(DispatchLambda(11))
    }

    override fun onAdClosed() = resultChannel.dispatch(DispatchLambda(13))

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Listeners hear about the failure before the waiting loader is resumed with the error
        // tagged by ad unit id.
        resultChannel.dispatch(ClickCallbackFactory(loadAdError, 5))
        val errorWrapper = LoadFailure(
            AdError(loadAdError),
            request.adUnit.adUnitId
        )
        ContinuationUtils.resumeSafely(callback.continuation, errorWrapper)
    }

    override fun onAdImpression() = resultChannel.dispatch(DispatchLambda(12))

    override fun onAdLoaded() {
        super.onAdLoaded()

        AdAnalytics.logAdLoaded(
            request.activity,
            request.adUnit.adUnitId,
            AdFormat.BANNER,
            adView.responseInfo
        )

        // The paid-event listener is attached only after a successful load, bound to this view and
        // request.
        adView.setOnPaidEventListener(PaidEventLambda(5, adView, request))
        resultChannel.dispatch(DispatchLambda(14))

        val wrappedView = AdmobBanner(adView, request.adUnit.adUnitId, request.bannerType)
        // startTimeMillis is when the load began, so a load started at 1000 and finished at 1450
        // gives 450 ms.
        val latency = System.currentTimeMillis() - startTimeMillis

        val successResult = LoadedBanner(latency, wrappedView, resultChannel)
        ContinuationUtils.resumeSafely(callback.continuation, successResult)
    }
}
