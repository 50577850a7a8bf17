/*
 * Turns MAX banner view callbacks into events on a LoadCallback and resumes the pending
 * continuation held by the ZalriToRepositoryImpl. A successful load resumes it with a LoadedBanner
 * that carries the time elapsed since loadStartTime. A failed load first dispatches the error and
 * then resumes it with a LoadFailure. Display, click and display-failure events only dispatch, and
 * hidden, expanded and collapsed do nothing.
 */
package ads.banner4

import ads.banner4.AdErrorAction.Companion.ACTION_LOAD_FAILED
import ads.banner4.AdErrorAction.Companion.ACTION_SHOW_FAILED
import app.ads6.resumeSafely
import app.analytics.DispatchLambda
import app.banner.LoadFailure
import app.banner.LoadedBanner
import app.banner.MaxBanner
import app.callback.LoadCallback
import app.style.ZalriToRepositoryImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import v4.AdError

class AdViewListener(
    private val loadStartTime: Long,
    private val adView: MaxAdView,
    banner: BaseLoader,
    private val emitter: LoadCallback,
    private val callback: ZalriToRepositoryImpl
) :
    MaxAdViewAdListener {
    override fun onAdLoaded(p0: MaxAd) {

        // Milliseconds since the request started: a start of 1000 and a current time of 1350 give
        // 350.
        val adLoadMill = System.currentTimeMillis() - loadStartTime
        val loadedBanner = LoadedBanner(
            adLoadTime = adLoadMill,
            banner = MaxBanner(adView, null),
            emitter = emitter
        )

        emitter.dispatch(DispatchLambda(17))

        // onAdLoaded and onAdLoadFailed both resume the same continuation, so the waiting caller
        // gets either a LoadedBanner or a LoadFailure.
        callback.continuation.resumeSafely(loadedBanner)
    }

    override fun onAdLoadFailed(p0: String, p1: MaxError) {
        emitter.dispatch(AdErrorAction(p1, ACTION_LOAD_FAILED))

        val error = LoadFailure(AdError(p1), null)
        callback.continuation.resumeSafely(error)
    }

    override fun onAdDisplayed(p0: MaxAd) {
        emitter.dispatch(DispatchLambda(15))
    }

    override fun onAdHidden(p0: MaxAd) {
    }

    override fun onAdClicked(p0: MaxAd) {
        emitter.dispatch(DispatchLambda(16))
    }

    override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
        // Display failures only dispatch and never resume the continuation, which by then has
        // already been resumed by the load.
        emitter.dispatch(AdErrorAction(p1, ACTION_SHOW_FAILED))
    }

    override fun onAdExpanded(p0: MaxAd) {
    }

    override fun onAdCollapsed(p0: MaxAd) {
    }
}
