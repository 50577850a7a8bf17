/*
 * Receives app-open load results for an AdSessionManager and clears its loading flag on both
 * outcomes. A loaded ad is stored in the splash or resume slot, chosen by isSplash, together with
 * its load time. Failures are only logged.
 */
package app.ads.consent

import android.util.Log
import app.ads.AdFormat
import app.ads.analytics.PreloadKeys
import app.ads6.AdManager
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenLoadCallback(private val manager:AdSessionManager,private val isSplash: Boolean):
    AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(error: Wf.m_2) {
        manager.loading = false
        var message = error.b
        Log.e(
            "AppOpenManager",
            "onAppOpenAdFailedToLoad: isSplash$isSplash message $message"
        )
        val format = AdFormat.APP_OPEN
        // The tester line is logged only when AdManager is initialized, and its ad unit part is
        // the literal null, e.g. "APP_OPEN - null - <message>".
        if (AdManager.getInstance().isInitialized) {
            Log.e(
                "FOR_TESTER_LOAD_FAILURE",
                (format).toString() + " - " + null + " - " + message
            )
        }
    }

    override fun onAdLoaded(ad: Any) {
        ad as Yf.a
        manager.loading = false
        Log.d("AppOpenManager", "onAdLoaded: ads Open Resume Normal " + ad.a())
        if (!isSplash) {
            manager.resumeAd = ad
            // The third AdLoadCallback argument is 0 for the resume slot and 1 for the splash slot
            // below.
            ad.d(AdLoadCallback(this, ad, 0))
            // Milliseconds since the epoch, from Date().time.
            manager.resumeLoadTime = Date().time
        } else {
            manager.splashAd = ad
            ad.d(AdLoadCallback(this, ad, 1))
            manager.splashLoadTime = Date().time
        }
        PreloadKeys.trackAdMatchedRequest(null, ad.a(), AdFormat.APP_OPEN, ad.b())
    }

}
