package com.ads.control.util

import android.content.Context

/** Flags of the ad library kept across launches. */
object SharePreferenceUtils {
    private const val PREF_NAME = "elrino_ad_pref"
    private const val KEY_TRACKING_INSTALL_REFERRER_DONE = "KEY_TRACKING_INSTALL_REFERRER_DONE"

    private fun prefs(context: Context) = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun trackingInstallReferrerDone(context: Context): Boolean =
        prefs(context).getBoolean(KEY_TRACKING_INSTALL_REFERRER_DONE, false)

    @JvmStatic
    fun setTrackingInstallReferrerDone(context: Context, done: Boolean) {
        prefs(context).edit().putBoolean(KEY_TRACKING_INSTALL_REFERRER_DONE, done).apply()
    }
}
