/*
 * Turns an ad callback into the result of the suspended call. A loaded ad resumes the continuation
 * with a LoadedAd holding the elapsed time, the ad and the result callbacks. A failure resumes it
 * with a FailToLoadException carrying the error and ad unit id.
 */
package ads.nativead

import app.admodel.NativeAdModel
import app.ads.AdError
import app.ads6.AdCallback
import app.ads6.OnlyId
import app.callback.LoadCallback
import app.nativead.FailToLoadException
import app.nativead.LoadedAd
import app.reload.resumeIfActive
import kotlinx.coroutines.CancellableContinuation

class NativeAdLoadCallback(
    private val startTimeMillis: Long, val continuation: CancellableContinuation<LoadResult>,
    private val results: LoadCallback, private val adRequest: OnlyId,
) : AdCallback() {

    override fun onAdReward(nativeAd: NativeAdModel) {
        // Elapsed milliseconds since the request: a start of 1000 and a callback at 1450 give 450.
        val timeLoadAd = System.currentTimeMillis() - startTimeMillis
        continuation.resumeIfActive(LoadedAd(timeLoadAd, nativeAd, results))
    }

    override fun onAdLoadFailed(error: AdError?) {
        continuation.resumeIfActive(FailToLoadException(error, adRequest.adUnitId))
    }
}
