package app.update

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.elrino.inappupdate.AppUpdate as AppUtils
import java.lang.ref.WeakReference

/**
 * Manager class quản lý việc kiểm tra và hiển thị dialog cập nhật ứng dụng.
 * Xử lý cả FORCE_UPDATE và OPTIONAL_UPDATE với các tùy chọn hiển thị khác nhau.
 */
class AppUpdateLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Holds a shared instance that other code can reach statically. It stays null until something
     * assigns it.
     */
    companion object {
        @JvmStatic
        var currentInstance: AppUpdateLifecycleCallbacks? = null
    }

    /**
     * The activity is kept weakly so a pending update check does not keep a finished activity
     * alive.
     */
    var activityRef: WeakReference<Activity>? = null

    /**
     * Must be one of the three strings handled in checkUpdate. Any other value, including null,
     * does nothing and never calls onShowInAppUpdate.
     */
    var updateType: String? = null

    // Upper limit for how often the optional update dialog is shown
    var maxShowTimes: Int = 0

    var dialogShown = false


    fun checkUpdate(activity: Activity, onShowInAppUpdate: (Boolean) -> Unit) {
        Log.e("AppUpdateManager", "checkUpdateApp: $updateType ")
        activityRef = WeakReference(activity)

        // Type 0 is the force update and type 1 the optional update. The listener branches on
        // these values.
        when (updateType) {
            "force_update" ->
                AppUtils.checkForAppUpdate(activity, AppUpdateListener(this, onShowInAppUpdate, 0))
            "optional_update" ->
                AppUtils.checkForAppUpdate(activity, AppUpdateListener(this, onShowInAppUpdate, 1))
            "off_pop_up_update" -> {
                onShowInAppUpdate(false)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the reference only when the tracked activity itself is destroyed, so a check that
        // finishes later finds no activity and shows nothing.
        if (activityRef?.get() === activity) {
            activityRef = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
