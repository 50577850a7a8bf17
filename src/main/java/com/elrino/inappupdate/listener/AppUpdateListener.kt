/*
 * Callback for an update check, with one method per outcome: an update is available, there is
 * none, or an error message.
 */
package com.elrino.inappupdate.listener

import com.google.android.play.core.appupdate.AppUpdateInfo

/** The answer of AppUpdate.checkForAppUpdate. */
interface AppUpdateListener {
    fun onConfirmUpdate(appUpdateInfo: AppUpdateInfo)

    fun onNoUpdate(appUpdateInfo: AppUpdateInfo)

    fun onUpdateError(error: String)
}
