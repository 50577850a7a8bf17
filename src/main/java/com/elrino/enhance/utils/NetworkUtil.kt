/*
 * Reports connectivity through the deprecated ConnectivityManager network info API.
 */
package com.elrino.enhance.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {
    /** True when the default network is connected. */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        // A missing or mistyped service gives false.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // No active network yields null, hence false.
        return cm.activeNetworkInfo?.isConnected == true
    }
}
