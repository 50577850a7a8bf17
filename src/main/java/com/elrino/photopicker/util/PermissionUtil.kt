/*
 * Wraps runtime permission checks and requests for the camera and for reading photos, and picks
 * the photo permission set by SDK level. Launcher results come back through
 * callBackRequestCameraPermission and onAfterRequestPhotoPermission, which store flags in
 * PrefUtil. canShowRequestPermissionCamera and canShowRequestPermissionPhoto combine those flags
 * with the system rationale to decide whether a request can still be shown.
 */
package com.elrino.photopicker.util

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

class PermissionUtil(private val activity: Activity) {

    private val prefUtil: PrefUtil by lazy { PrefUtil.getInstance(activity) }

    /**
     * A grant sets the flag true. A denial sets it false only while the rationale is still shown,
     * so a denial without rationale leaves the stored flag as it was.
     */
    fun callBackRequestCameraPermission(permissionGranted: Boolean) {
        if (permissionGranted) {
            prefUtil.setFistRequestPermissionCamera(true)
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            prefUtil.setFistRequestPermissionCamera(false)
        }
    }

    /**
     * Example: SDK 29 gets read and write storage, SDKs 30 to 32 fall to else with read storage
     * only, SDK 33 gets READ_MEDIA_IMAGES, and SDK 34 and above also get
     * READ_MEDIA_VISUAL_USER_SELECTED.
     */
    fun getPermissionPhoto(): Array<String> {
        return when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
            }

            Build.VERSION.SDK_INT == 33 -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                )
            }

            Build.VERSION.SDK_INT > 33 -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                )
            }

            else -> {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                )
            }
        }
    }

    fun isCameraPermissionGranted(): Boolean {
        return (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED)
    }

    fun isReadImagePermissionGranted(): Boolean {
        val permissions = getPermissionPhoto()
        // Any one granted entry counts, so on SDK 34 and above partial access through
        // READ_MEDIA_VISUAL_USER_SELECTED alone returns true.
        return permissions.any {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Follows the camera callback's rule over the whole result map: one granted entry sets the
     * flag true, and otherwise the first permission that shows a rationale sets it false.
     */
    fun onAfterRequestPhotoPermission(permissions: Map<String, Boolean>) {
        if (permissions.values.any { it }) {
            prefUtil.setFistRequestPermissionPhoto(true)
        } else {
            for (permission in getPermissionPhoto()) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    prefUtil.setFistRequestPermissionPhoto(false)
                    break
                }
            }
        }
    }

    /**
     * True only while the camera is not granted and either the rationale is shown or the stored
     * flag, which defaults to true, is still set. Once both are false, this returns false.
     */
    fun canShowRequestPermissionCamera(): Boolean {
        return !isCameraPermissionGranted() &&
            (
                ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.CAMERA,
                ) || prefUtil.isFistRequestPermissionCamera()
                )
    }

    /**
     * Returns false when any photo permission is granted. Otherwise a rationale on any entry gives
     * true, and with no rationale the stored flag decides.
     */
    fun canShowRequestPermissionPhoto(): Boolean {
        if (!isReadImagePermissionGranted()) {
            getPermissionPhoto().forEach {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        it,
                    )
                ) {
                    return true
                }
            }
            return prefUtil.isFistRequestPermissionPhoto()
        }
        return false
    }

    fun openSettingDetail(context: Activity, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
        launcher.launch(intent)
    }

    /**
     * Unlike the Activity overload, this puts the tag of the first attached fragment in the URI
     * fragment, or null when there is no fragment.
     */
    fun openSettingDetail(context: FragmentActivity, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            val uri =
                Uri.fromParts("package", context.packageName, context.supportFragmentManager.fragments.firstOrNull()?.tag)
            data = uri
        }
        launcher.launch(intent)
    }

    fun requestPermission(
        launcher: ActivityResultLauncher<String>,
        permission: String,
    ) {
        launcher.launch(permission)
    }

    fun requestPermissionCamera(launcher: ActivityResultLauncher<String>) {
        requestPermission(launcher, Manifest.permission.CAMERA)
    }

    fun requestPermissionPhoto(
        requestPhotoLauncher: ActivityResultLauncher<Array<String>>,
    ) {
        requestPermissions(requestPhotoLauncher, getPermissionPhoto())
    }

    fun requestPermissions(
        launcher: ActivityResultLauncher<Array<String>>,
        permission: Array<String>,
    ) {
        launcher.launch(permission)
    }
}
