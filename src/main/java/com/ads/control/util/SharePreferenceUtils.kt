/*
 * Each accessor opens the private preferences file named by PREF_NAME, and writes use apply. Until
 * setInstallTimeIfAbsent has run, installTime returns the current time, so its value changes from
 * call to call.
 */
package com.ads.control.util

import android.content.Context

/** Flags of the ad library kept across launches. */
object SharePreferenceUtils {
    private const val PREF_NAME = "elrino_ad_pref"
    private const val KEY_TRACKING_INSTALL_REFERRER_DONE = "KEY_TRACKING_INSTALL_REFERRER_DONE"

    private const val KEY_INSTALL_TIME = "KEY_INSTALL_TIME"

    fun prefs(context: Context) = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /** When the ad library first ran on this install; written once by [setInstallTimeIfAbsent]. */
    @JvmStatic
    fun installTime(context: Context): Long = prefs(context).getLong(KEY_INSTALL_TIME, System.currentTimeMillis())

    @JvmStatic
    fun setInstallTimeIfAbsent(context: Context) {
        // The contains check lets the first call win, and later calls never overwrite the stored
        // time.
        if (!prefs(context).contains(KEY_INSTALL_TIME)) prefs(context).edit().putLong(KEY_INSTALL_TIME, System.currentTimeMillis()).apply()
    }

    @JvmStatic
    fun trackingInstallReferrerDone(context: Context): Boolean =
        prefs(context).getBoolean(KEY_TRACKING_INSTALL_REFERRER_DONE, false)

    @JvmStatic
    fun setTrackingInstallReferrerDone(context: Context, done: Boolean) {
        prefs(context).edit().putBoolean(KEY_TRACKING_INSTALL_REFERRER_DONE, done).apply()
    }
}
