/*
 * Writes ad diagnostics for testers to Logcat, plus a toast when an ad is shown, but only while
 * AdManager reports test mode. Otherwise every call does nothing. Interstitial and reward messages
 * get a prefix and go through logLoad.
 */
package app.adlog

import android.content.Context
import android.util.Log
import android.widget.Toast
import app.ads.AdFormat
import app.ads6.AdManager

object AdLog {

    fun logLoad(message: String) {
        if (AdManager.getInstance().isTestMode) {
            Log.d("FOR_TESTER_LOAD_AD".uppercase(), message)
        }
    }

    fun logInfo(tag: String, message: String) {
        if (AdManager.getInstance().isTestMode) {
            // Tags are uppercased, so mixed-case callers share one Logcat tag.
            Log.i(tag.uppercase(), message)
        }
    }

    fun logInterstitial(message: String) {
        logLoad("Interstitial ad:$message")
    }

    fun logReward(message: String) {
        logLoad("Reward ad:$message")
    }

    fun logShowAd(adType: AdFormat, context: Context, adUnit: String) {
        if (AdManager.getInstance().isTestMode) {
            Toast.makeText(context, "Showing ad unit: $adUnit for $adType", Toast.LENGTH_SHORT).show()
            Log.e("FOR_TESTER_SHOW_AD", "$adType - $adUnit")
        }
    }
}
