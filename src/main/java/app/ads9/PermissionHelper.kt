/*
 * Chooses the storage or media-read permissions for the running SDK level and decides whether the
 * activity should still ask for them. Access counts as granted when any one listed permission is
 * granted. A request is needed only when none is granted and either a rationale should be shown or
 * a stored flag still allows asking.
 */
package app.ads9

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import app.content.ContextPermissions
import app.support.ActivityPermissions

class PermissionHelper(val activity: Activity) {
    val preferences by lazy { StoragePreferences(activity) }

    fun needsStoragePermissionRequest(): Boolean {
        if (hasStoragePermissions()) return false

        // The flag defaults to true while KEY_REQUEST_STORAGE has never been written.
        return getRequiredPermissions().any { ActivityPermissions.shouldShowRationale(activity, it) }
            || preferences.sharedPreferences.getBoolean("KEY_REQUEST_STORAGE", true)
    }

    fun hasStoragePermissions(): Boolean {
        return getRequiredPermissions().any {
            ContextPermissions.checkPermission(activity, it) == PERMISSION_GRANTED
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredPermissions(): Array<out String> {
            val permissions: Array<out String>
            // Below 30 both external-storage permissions apply, 30 to 32 only read, 33 media
            // images, and above 33 images plus user-selected visual media.
            if (Build.VERSION.SDK_INT < 30) {
                permissions = arrayOf(
                    READ_EXTERNAL_STORAGE,
                    WRITE_EXTERNAL_STORAGE
                )
            } else if (Build.VERSION.SDK_INT == 33) {
                permissions = arrayOf(READ_MEDIA_IMAGES)
            } else if (Build.VERSION.SDK_INT > 33) {
                permissions = arrayOf(
                    READ_MEDIA_IMAGES,
                    READ_MEDIA_VISUAL_USER_SELECTED
                )
            } else {
                permissions = arrayOf(READ_EXTERNAL_STORAGE)
            }
            return permissions
        }
    }
}
