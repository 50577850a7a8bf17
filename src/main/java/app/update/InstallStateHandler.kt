/*
 * Reacts to install-state updates. While the status is 2, which the log calls downloading, it
 * shows a single ExpandService kept in the global AppUtils.updateHelper. Any other status
 * dismisses it and clears the reference. On status 11 it unregisters the update listener and, if a
 * stored appUpdateManager exists, calls completeUpdate.
 */
package app.update

import android.app.Activity
import android.util.Log
import app.utils.AppUtils
import com.google.android.play.core.install.InstallState

class InstallStateHandler(private val activity: Activity) {

    fun onInstallStateUpdate(state: InstallState) {
        activity.apply {
        Log.i("AppUpdate", "startFlexibleUpdate:  " + state.installStatus())

        try {
            // The null check keeps repeated status-2 updates from creating more than one dialog.
            if (state.installStatus() == 2) {
                if (AppUtils.updateHelper == null) {
                    AppUtils.updateHelper = ExpandService(this, 2132017817)
                    AppUtils.updateHelper!!.show()
                }
            } else {
                if (AppUtils.updateHelper != null) {
                    AppUtils.updateHelper!!.dismiss()
                    AppUtils.updateHelper = null
                }
            }
        } catch (e: Exception) {
            Log.e("AppUpdate", "startFlexibleUpdate: downloading", e)
            // Clearing the reference after a failure lets the next status-2 update build a fresh
            // helper.
            AppUtils.updateHelper = null
        }

        // For status 11 the else branch above has usually cleared the helper already, so this
        // dismissal mostly guards against a failure there. Unregistering comes before
        // completeUpdate.
        if (state.installStatus() == 11) {
            try {
                if (AppUtils.updateHelper != null) {
                    AppUtils.updateHelper!!.dismiss()
                    AppUtils.updateHelper = null
                }
            } catch (e: Exception) {
                Log.e("AppUpdate", "startFlexibleUpdate: downloaded", e)
                AppUtils.updateHelper = null
            }

            Log.i("AppUpdate", "completeUpdateAndUnregister ")
            AppUtils.unregisterUpdateListener()
            if (AppUtils.appUpdateManager != null) {
                AppUtils.appUpdateManager!!.completeUpdate()
            }
        }}
    }
}
