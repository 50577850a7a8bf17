/*
 * Checks whether write access to external storage is needed and granted, and asks for it when it
 * is not. isCheckPermissionStorage is the entry point: below Android Q without the grant, it calls
 * showDialogPermission and returns false. A counter stored in SharePref records how often the
 * runtime request was made, and after two requests the user is sent to the app's system settings
 * page instead.
 */
package com.elrino.beauty_full.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.elrino.beauty_full.utils.pref.SharePref

class PermissionUtil(private val context: Context) {
    private val pref: SharePref = SharePref(context)

    private val isAtLeastQ: Boolean
        get() = SDK_INT >= Build.VERSION_CODES.Q



    private fun showDialogPermission(permissions: Array<String>) {
        // With the counter at 0 or 1, the request is made and the counter rises to 1 or 2. From
        // the third call on, the settings page opens and the counter stays at 2.
        if (pref.checkPermissionStorage >= 2) {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null)
            )
            // Needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            pref.checkPermissionStorage = pref.checkPermissionStorage + 1
            // A non-Activity context still raises the counter but gets no request.
            if (context is Activity) {
                ActivityCompat.requestPermissions(
                    context, permissions,
                    PERMISSION_REQUEST_WRITE_STORAGE
                )
            }
        }
    }

    /**
     * Checks the context passed in, not the one held by the class.
     */
    fun hasGrantedPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun isCheckPermissionStorage(): Boolean {
        // On Q and above it returns true without checking or asking.
        if (!isAtLeastQ && !hasGrantedPermission(context, STORAGE)) {
            showDialogPermission(listStorage)
            return false
        }
        return true
    }

    companion object {
        const val PERMISSION_REQUEST_WRITE_STORAGE = 100
        const val STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val listStorage = arrayOf(
            STORAGE
        )
    }
}
