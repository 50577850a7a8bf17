package app.update

import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * Passes AppUpdate's answer to AppUpdateSuccessListener. Type 0 is the force update, 1 the optional
 * one; [onShowInAppUpdate] is told whether an update flow was started.
 */
class AppUpdateListener(
    val manager: AppUpdateLifecycleCallbacks,
    val onShowInAppUpdate: (Boolean) -> Unit,
    val type: Int
) : com.elrino.inappupdate.listener.AppUpdateListener {
    /**
     * A confirmed update and no update both go to onSuccess, and each call makes a new
     * AppUpdateSuccessListener.
     */
    override fun onConfirmUpdate(appUpdateInfo: AppUpdateInfo) = AppUpdateSuccessListener(this).onSuccess(appUpdateInfo)

    override fun onNoUpdate(appUpdateInfo: AppUpdateInfo) = AppUpdateSuccessListener(this).onSuccess(appUpdateInfo)

    /**
     * The error text becomes the Exception's message.
     */
    override fun onUpdateError(error: String) = AppUpdateSuccessListener(this).onFailure(Exception(error))
}
