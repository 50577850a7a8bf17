package com.elrino.photopicker.ui.basepickphoto.listener

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Permission policy and checks the picker reads from its host.
 */
interface PermissionHandler {
    /**
     * Automatically request photo permission when is not granted
     */
    val enableAutoRequestPhotoPermission: Boolean

    /**
     * Whether the module shows a dialog telling users to open settings themselves to grant the photo permission.
     */
    val enableShowDialogGotoSettingPhoto: Boolean

    /**
     * Check if [Manifest.permission.CAMERA] permission was granted
     */
    val isCameraPermissionGranted: Boolean

    /**
     * Check if the permission for reading images was granted
     */
    val isPhotoPermissionGranted: Boolean

    /**
     * @param launcher is ActivityResultLauncher of multi permission
     * Shows the image permission request for reading image.
     */
    fun requestImagePermission(launcher: ActivityResultLauncher<Array<String>>)

    /**
     * Requests the camera permission through the given single-permission launcher.
     */
    fun requestCameraPermission(launcher: ActivityResultLauncher<String>)

    /**
     * [launcher] open setting in order to grant permission
     */
    fun openSettingDetail(launcher: ActivityResultLauncher<Intent>)
}
