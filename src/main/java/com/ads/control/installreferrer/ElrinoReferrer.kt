/*
 * Reads the Google Play install referrer through Adjust and reports it to Firebase Analytics as a
 * "tracking_install" event, with the referrer string and install version as parameters. A
 * shared-preference flag is set only after a successful read. Once it is set, later calls return
 * at once. A failed read logs "tracking_install_fail" and leaves the flag unset, so the next call
 * tries again.
 */
package com.ads.control.installreferrer

import android.content.Context
import android.util.Log
import androidx.core.os.bundleOf
import com.adjust.sdk.Adjust
import com.adjust.sdk.GooglePlayInstallReferrerDetails
import com.adjust.sdk.OnGooglePlayInstallReferrerReadListener
import com.ads.control.event.FirebaseAnalyticsUtil
import com.ads.control.util.SharePreferenceUtils

object ElrinoReferrer {
    private val tag: String = "ElrinoReferrer"

    fun registerGoogleInstall(context: Context) {
        // The install referrer is only tracked once
        if (SharePreferenceUtils.trackingInstallReferrerDone(context)) {
            return
        }
        // The application context is passed rather than the caller's context, so the listener's
        // work is not tied to a particular activity.
        Adjust.getGooglePlayInstallReferrer(
            context.applicationContext,
            object : OnGooglePlayInstallReferrerReadListener {
                // The failure message is dropped, and the done flag is not set here.
                override fun onFail(message: String?) {
                    FirebaseAnalyticsUtil.logEventTracking("tracking_install_fail", null)
                }

                override fun onInstallReferrerRead(referrerDetails: GooglePlayInstallReferrerDetails) {
                    Log.i(tag, "onInstallReferrerRead: ${referrerDetails.installReferrer}")
                    Log.i(tag, "onInstallReferrerRead: ${referrerDetails.installVersion}")
                    val bundle = bundleOf()
                    bundle.putString("referrer", referrerDetails.installReferrer)
                    bundle.putString("version", referrerDetails.installVersion)
                    FirebaseAnalyticsUtil.logEventTracking("tracking_install", bundle)
                    // The flag is set only after the event has been logged, so an interrupted read
                    // is retried on the next call.
                    SharePreferenceUtils.setTrackingInstallReferrerDone(context, true)
                }
            }
        )
    }

}
