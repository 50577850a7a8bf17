/*
 * Wraps Google Play in-app updates in a singleton whose state lives in object fields: the manager,
 * the install listener and the download dialog. checkForAppUpdate must run first, because it
 * creates and stores the manager; every other method does nothing while the manager is null. On
 * success it tracks the newest available version code in SharePreferenceUtils and reports to the
 * AppUpdateListener. startAppUpdate then runs either an immediate flow or a flexible flow. The
 * flexible flow registers a listener that shows a dialog while downloading, completes the update
 * once downloaded and unregisters on failure or cancel. checkNewAppVersionState later completes a
 * downloaded update or resumes an immediate one already in progress.
 */
package com.elrino.inappupdate

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.util.Log
import android.view.View
import com.elrino.inappupdate.listener.AppUpdateListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

object AppUpdate {
    const val TAG = "AppUpdate"
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * This is kept so that unregisterInstallStateUpdListener can remove the same instance. Only
     * startFlexibleUpdate sets it.
     */
    private var installStateUpdatedListener: InstallStateUpdatedListener? = null
    /**
     * The request code under which the update flow's result comes back to the activity.
     */
    const val REQ_CODE_VERSION_UPDATE = 1000

    /** Makes the Play update manager; tests put Play's FakeAppUpdateManager here. */
    var createManager: (Context) -> AppUpdateManager = { AppUpdateManagerFactory.create(it) }

    /**
     * The listener is removed before completeUpdate, which restarts the app to install the update.
     */
    private fun completeUpdateAndUnregister() {
        Log.i(TAG, "completeUpdateAndUnregister ")
        unregisterInstallStateUpdListener()
        if (appUpdateManager != null) {
            appUpdateManager!!.completeUpdate()
        }
    }

    /**
     * The snackbar stays until the user acts, and its restart action completes the update. The
     * listener is removed as soon as the snackbar is shown, not when the user taps.
     */
    private fun popupSnackbarForCompleteUpdateAndUnregister(drawerLayout: View, context: Context) {
        val text = context.getString(R.string.update_downloaded)
        val snackbar = Snackbar.make(
            drawerLayout,
            text,
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction(R.string.restart) {
                if (appUpdateManager != null) {
                    appUpdateManager!!.completeUpdate()
                }
            }
            setActionTextColor(context.resources.getColor(R.color.colorAccent))
        }
        snackbar.show()
        unregisterInstallStateUpdListener()
    }

    private fun startFlexibleUpdate(activity: Activity, appUpdateInfo: AppUpdateInfo) {
        try {
            // The listener captures this activity, so the dialog is shown on it.
            installStateUpdatedListener = InstallStateUpdatedListener { state ->
                Log.i(TAG, "startFlexibleUpdate:  " + state.installStatus())
                try {
                    if (state.installStatus() == InstallStatus.DOWNLOADING) {
                        // DOWNLOADING events arrive repeatedly as progress changes, and the null
                        // check keeps it to one dialog.
                        if (dialog == null) {
                            dialog = DownloadingUpdateDialog(activity).also { it.show() }
                        }
                    } else {
                        // Any other status closes the dialog.
                        if (dialog != null) {
                            dialog!!.dismiss()
                            dialog = null
                        }
                    }
                } catch (e: Exception) {
                    // If show or dismiss throws, the error is logged and the reference is dropped,
                    // so a later event can create a fresh dialog.
                    Log.e(TAG, "startFlexibleUpdate: downloading", e)
                    dialog = null
                }
                if (state.installStatus() == InstallStatus.DOWNLOADED) {

                    // Once downloaded, dismiss the progress dialog and complete the update.
                    try {
                        if (dialog != null) {
                            dialog!!.dismiss()
                            dialog = null
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "startFlexibleUpdate: downloaded", e)
                        dialog = null
                    }
                    // This completes the download and restarts the app without waiting for the
                    // user.
                    completeUpdateAndUnregister()
                }
                if (state.installStatus() == InstallStatus.FAILED ||
                    state.installStatus() == InstallStatus.CANCELED
                ) {
                    // This stops listening, and the unregister step also closes any dialog still
                    // open.
                    unregisterInstallStateUpdListener()
                }
            }
            if (appUpdateManager != null) {
                // Registering before the flow starts means no state event is missed.
                appUpdateManager!!.registerListener(installStateUpdatedListener!!)
            }

            if (appUpdateManager != null) {
                appUpdateManager!!.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    activity,
                    REQ_CODE_VERSION_UPDATE
                )
            }
        } catch (e: IntentSender.SendIntentException) {
            Log.e(TAG, "startFlexibleUpdate: ", e)
            // If the flow could not be launched, the listener registered just above is removed
            // again.
            unregisterInstallStateUpdListener()
        }
    }

    /**
     * The immediate flow uses Play's own full-screen UI, so no install listener or dialog is kept
     * for it.
     */
    private fun startImmediateUpdate(activity: Activity, appUpdateInfo: AppUpdateInfo) {
        try {
            if (appUpdateManager != null) {
                appUpdateManager!!.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    REQ_CODE_VERSION_UPDATE
                )
            }
        } catch (e: IntentSender.SendIntentException) {
            Log.e(TAG, "startImmediateUpdate: ", e)
        }
    }

    /**
     * The download dialog, shared between the install listener and
     * unregisterInstallStateUpdListener.
     */
    private var dialog: DownloadingUpdateDialog? = null

    /**
     * Needed only for FLEXIBLE update
     */
    private fun unregisterInstallStateUpdListener() {
        // When nothing is registered, only the null resets below take effect.
        if (installStateUpdatedListener != null && appUpdateManager != null) appUpdateManager!!
            .unregisterListener(
                installStateUpdatedListener!!
            )
        installStateUpdatedListener = null
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            Log.e(TAG, "unregisterInstallStateUpdListener: ", e)
        }
        dialog = null
    }

    fun checkForAppUpdate(activity: Activity, appUpdateListener: AppUpdateListener) {
        Log.i(TAG, "start checking update in app ")
        // Each call makes a new manager that replaces the stored one.
        appUpdateManager = createManager(activity.applicationContext)
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            Log.i(TAG, "addOnSuccessListener: " + appUpdateInfo.updateAvailability())
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                val availableVersionCode = appUpdateInfo.availableVersionCode()
                // For example, if the stored version is 40 and Play reports 42, the code stores 42
                // and resets the shown counter to 0. A second report of 42 leaves both values
                // unchanged.
                if (availableVersionCode > SharePreferenceUtils.newUpdateVersion) {
                    SharePreferenceUtils.newUpdateVersion = availableVersionCode
                    SharePreferenceUtils.timesShowedUpdateDialog = 0
                }
                // The listener decides whether to call startAppUpdate.
                appUpdateListener.onConfirmUpdate(appUpdateInfo)
            } else {
                appUpdateListener.onNoUpdate(appUpdateInfo)
            }
        }
        // Only the exception's string form reaches the listener.
        appUpdateInfoTask.addOnFailureListener { e -> appUpdateListener.onUpdateError(e.toString()) }
    }

    fun checkNewAppVersionState(activity: Activity, isImmediateUpdate: Boolean) {
        if (appUpdateManager == null) return
        //FLEXIBLE:
        // If the update is downloaded but not installed, complete the update.
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo ?: return
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                Log.i(TAG, "checkForAppUpdate: InstallStatus.DOWNLOADED")
                completeUpdateAndUnregister()
            }

            // IMMEDIATE:
            if (appUpdateInfo.updateAvailability()
                == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                Log.i(TAG, "checkForAppUpdate: DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS")

                // If an in-app update is already running, resume the update.
                if (isImmediateUpdate) startAppUpdate(activity, appUpdateInfo, isImmediateUpdate)
            }
        }
    }

    /**
     * isImmediateUpdate chooses the flow: IMMEDIATE when true, FLEXIBLE with the install listener
     * when false.
     */
    fun startAppUpdate(activity: Activity, appUpdateInfo: AppUpdateInfo, isImmediateUpdate: Boolean) {
        Log.i(TAG, "startAppUpdate: ")
        if (isImmediateUpdate) {
            startImmediateUpdate(activity, appUpdateInfo)
        } else {
            startFlexibleUpdate(activity, appUpdateInfo)
        }
    }
}
