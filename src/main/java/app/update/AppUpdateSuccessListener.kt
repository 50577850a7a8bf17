/*
 * Receives the result of an app-update check and drives what the user sees. A failure, or any
 * availability other than 2, reports false to the callback. When an update is available, it stores
 * the newest version code in InAppUpdatePrefs and resets the shown-counter whenever that code
 * grows. Type 0, which AppUpdateLifecycleCallbacks uses for force_update, starts the update
 * directly. Other types show the optional flow only under a per-manager dialogShown flag and a
 * persisted cap of maxShowTimes. Activity access goes through the manager's weak activityRef,
 * which onActivityDestroyed clears.
 */
package app.update

import android.app.Activity
import android.os.Bundle
import android.util.Log
import app.analytics.FirebaseHolder
import com.elrino.inappupdate.AppUpdate as AppUtils
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Xử lý kết quả kiểm tra cập nhật ứng dụng và logic hiển thị dialog tương ứng.
 * Hỗ trợ hai loại cập nhật: FORCE_UPDATE (bắt buộc) và OPTIONAL_UPDATE (không bắt buộc).
 */
class AppUpdateSuccessListener(

    private val listener: AppUpdateListener
) : OnSuccessListener<Any>, OnFailureListener {

    /**
     * Both types behave the same here: the callback gets false and the error is logged.
     */
    override fun onFailure(e: Exception) {
        when (listener.type) {
            0 -> {
                listener.onShowInAppUpdate(false)
                Log.e("AppUpdateManager", "onUpdateError: $e ")
            }

            else -> {
                listener.onShowInAppUpdate(false)
                Log.e("AppUpdateManager", "onUpdateError: $e ")
            }
        }
    }

    /**
     * The result is cast without a check, so a result of any other type throws ClassCastException.
     */
    override fun onSuccess(it: Any) {
        val appUpdateInfo = it as AppUpdateInfo
        Log.i("AppUpdate", "addOnSuccessListener: ${appUpdateInfo.updateAvailability()}")
        if (appUpdateInfo.updateAvailability() == 2) {
            val cachedVersionCode: Int =
                InAppUpdatePrefs.sharedPreferences.getInt("new_update_version", 0)
            val latestVersionCode = appUpdateInfo.availableVersionCode()
            // Example: cached 40 and latest 42 stores 42 and resets the count to 0, so the
            // optional dialog can be shown up to maxShowTimes again. A repeated 42 keeps the
            // existing count.
            if (latestVersionCode > cachedVersionCode) {
                InAppUpdatePrefs.sharedPreferences.edit().putInt("new_update_version", latestVersionCode).apply()
                InAppUpdatePrefs.sharedPreferences.edit().putInt("times_showed_update_dialog", 0)
                    .apply()
            }

            when (listener.type) {
                0 -> {
                    val callback = listener.onShowInAppUpdate
                    // If the activity is gone, or its decor view is not shown, the callback is
                    // never called on this path.
                    var activity: Activity? = listener.manager.activityRef?.get()
                    if (activity != null) {
                        try {
                            if (activity.getWindow().getDecorView().isShown()) {
                                callback(true)
                                AppUtils.startAppUpdate(activity, appUpdateInfo, true)
                            }
                        } catch (e: Exception) {
                            Log.e("AppUpdateManager", "onConfirmUpdate: ", e)
                        }
                    }
                }

                else -> {
                    val lifecycle = listener.manager
                    // dialogShown is set below and never reset in this class, so the optional flow
                    // shows at most once per manager. Once it is set, the callback gets no answer.
                    if (!lifecycle.dialogShown) {
                        // OPTIONAL_UPDATE and no dialog has been shown yet
                        val count: Int = InAppUpdatePrefs.sharedPreferences.getInt("times_showed_update_dialog", 0)
                        val maxShow: Int = lifecycle.maxShowTimes
                        val callback = listener.onShowInAppUpdate
                        // Example: maxShowTimes 3 and a stored count of 3 reports false. The
                        // default maxShowTimes of 0 always reports false.
                        if (count < maxShow) {
                            if (lifecycle.dialogShown) return
                            val ref = lifecycle.activityRef
                            val activity = ref?.get() ?: return

                            try {
                                if (!activity.getWindow().getDecorView().isShown()) {
                                    return;
                                }
                                // The flag is set before the callback and before the update
                                // starts, so a later success on the same manager skips this block.
                                lifecycle.dialogShown = true
                                callback(true)
                                val versionCode = appUpdateInfo.availableVersionCode()
                                val firebaseAnalytics: FirebaseAnalytics? = FirebaseHolder.analytics
                                if (firebaseAnalytics != null) {
                                    val params = Bundle()
                                    params.putInt("version", versionCode)
                                    firebaseAnalytics.logEvent("optional_update_times_show", params)
                                }
                                // The count is read again and incremented, so it persists across
                                // launches until a newer version code resets it.
                                val counts = InAppUpdatePrefs.sharedPreferences.getInt("times_showed_update_dialog", 0) + 1
                                InAppUpdatePrefs.sharedPreferences.edit().putInt("times_showed_update_dialog", counts).apply()
                                AppUtils.startAppUpdate(activity, appUpdateInfo, false)
                            } catch (e: java.lang.Exception) {
                                Log.e("AppUpdateManager", "onConfirmUpdate: ", e)
                            }
                        } else {
                            callback(false)
                        }
                    }
                }
            }
        } else {
            when (listener.type) {
                0 -> {
                    listener.onShowInAppUpdate(false)
                }

                else -> {
                    listener.onShowInAppUpdate(false)
                }
            }
        }
    }
}
