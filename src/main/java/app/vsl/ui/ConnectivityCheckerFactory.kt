/*
 * Builds a ConnectivityChecker from a context. It picks the ConnectivityManager-backed checker
 * only when that service exists and ACCESS_NETWORK_STATE is granted. Otherwise, or if building
 * that checker throws, it returns ConnectivityChecker.FALLBACK.
 */
package app.vsl.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import app.permission.PermissionHelper

object ConnectivityCheckerFactory : (Context) -> ConnectivityChecker {
    override fun invoke(context: Context): ConnectivityChecker {
        // Using the application context keeps the checker from holding on to an activity.
        val applicationContext = context.applicationContext
        val cm = applicationContext.getSystemService(ConnectivityManager::class.java)
        return if (
            cm != null &&
            PermissionHelper.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_NETWORK_STATE,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                ManagerConnectivityChecker(cm)
            } catch (e: Exception) {
                ConnectivityChecker.FALLBACK
            }
        } else {
            ConnectivityChecker.FALLBACK
        }
    }
}
