/*
 * Handles rewarded load results for one LoadAdCallback and a CacheStatus holder. On failure the
 * wrapper is told and the cached ad is cleared. On success the AdResult is filled, the wrapper's
 * callback fires, the ad is cached, a listener is handed to the ad's remote side, and the matched
 * request is tracked.
 */
package app.ads.consent

import android.app.Activity
import android.os.RemoteException
import android.util.Log
import app.ads.AdFormat
import app.ads.analytics.PreloadKeys
import app.ads6.AdManager
import app.ads6.LoadAdCallback
import app.adlog.AdLog
import app.adresult.AdResult
import app.tasks.b1_2
import com.google.android.gms.internal.ads.Ic_2

class RewardedLoadCallback(
    private val adHolder: CacheStatus<pg.c_2>,
    private val adWrapper: LoadAdCallback,
    private val activity: Activity,
    private val adUnit: String?
):Xf.c_2(){
    override fun onAdFailedToLoad(error: Wf.m_2) {
        adWrapper.onLoadFailed(error)
        // Clearing here keeps a previous ad from staying cached after a failed load.
        adHolder.loadedAd = null
        var message = error.b
        Log.e("SampleAdmob", "RewardedAd onAdFailedToLoad: $message")
        val format = AdFormat.REWARDED
        if (AdManager.getInstance().isInitialized) {
            Log.e(
                "FOR_TESTER_LOAD_FAILURE",
                (format).toString() + " - " + adUnit + " - " + message
            )
        }

    }

    override fun onAdLoaded(ad: Any) {
        ad as pg.c_2
        val result = adWrapper.result as AdResult
        // The result is filled before onLoaded runs, so the callback already sees the ad and
        // status 3.
        result.ad = ad
        // 3 marks the ad as loaded
        result.status = 3
        adWrapper.callback.onLoaded()
        AdLog.logReward("Ad with id (" + adWrapper.adId + ") load ad success")
        adHolder.loadedAd = ad
        // hand the listener to the ad's remote side when it is connected
        val impl = ad as Ic_2
        // A RemoteException is only logged, so tracking of the matched request below still runs,
        // and a null remote skips the listener.
        try {
            val remote = impl.b
            if (remote != null) {
                remote.a1(b1_2 {
                    // When the listener runs, it reports through trackClickAds with this
                    // callback's activity and ad unit.
                    val adFormat = AdFormat.REWARDED
                    PreloadKeys.trackClickAds(activity, adUnit, adFormat, ad.b())
                })
            }
        } catch (e: RemoteException) {
            fg.i_2.k("#007 Could not call remote method.", e)
        }
        val format: AdFormat = AdFormat.REWARDED
        PreloadKeys.trackAdMatchedRequest(activity, adUnit, format, ad.b())
    }
}
