/*
 * Decides, for each PermissionRequest, whether to ask the system for the permission or to show
 * DialogPermissionRequest pointing at the app's settings page. A denial count for each kind is
 * kept in SharedPref. handleResult increments that count on a denied or cancelled result, and
 * showPermissionRequestDialog switches to the settings dialog once the count reaches 2.
 * isReturningFromSettings links the dialog's settings button to reload, which rechecks the storage
 * permissions and calls back when they are granted.
 */
package com.elrino.common.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.elrino.common.data.sharedpref.SharedPref
import org.koin.core.component.KoinComponent

class PermissionUtil constructor(
    private val pref: SharedPref
) : KoinComponent {

    /**
     * Set to true by the settings button for STORAGE or CAMERA. This class never clears it; it is
     * public so callers can.
     */
    var isReturningFromSettings: Boolean = false
    private val listPermissionsReadMedia =
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)

    /**
     * Used for STORAGE below API 33. It holds READ_EXTERNAL_STORAGE when isAtLeastQ is true,
     * otherwise WRITE_EXTERNAL_STORAGE.
     */
    private val permissionReadExternal: Array<String> =
        if (isAtLeastQ()) arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Read only behind isAtLeastTiramisu, which matches the RequiresApi level.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private val listPermissionsPostNotification =
        arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    private val listPermissionsCamera = arrayOf(Manifest.permission.CAMERA)

    /**
     * Returns the stored denial count paired with that kind's request code. For example, STORAGE
     * denied once gives (1, 100). CAMERA falls to the else branch.
     */
    private fun getPermissionAttemptCount(permissionRequest: PermissionRequest): Pair<Int, Int> {
        return when (permissionRequest) {
            PermissionRequest.STORAGE -> pref.getCheckPermissionStorage() to PERMISSION_REQUEST_STORAGE
            PermissionRequest.NOTIFICATION -> pref.getCheckPermissionNotification() to PERMISSION_REQUEST_NOTIFICATION
            else -> pref.getCheckPermissionCamera() to PERMISSION_REQUEST_CAMERA
        }
    }

    /**
     * Reverses the mapping from getPermissionAttemptCount. Any other code throws, so handleResult
     * must only receive 100, 101 or 103.
     */
    private fun getPermissionRequest(requestCode: Int): PermissionRequest {
        return when (requestCode) {
            PERMISSION_REQUEST_STORAGE -> PermissionRequest.STORAGE
            PERMISSION_REQUEST_NOTIFICATION -> PermissionRequest.NOTIFICATION
            PERMISSION_REQUEST_CAMERA -> PermissionRequest.CAMERA
            else -> throw RuntimeException()
        }
    }

    private fun getPermissionsRequest(permissionRequest: PermissionRequest): Array<String> {
        return when (permissionRequest) {
            PermissionRequest.STORAGE -> {
                if (isAtLeastTiramisu()) listPermissionsReadMedia
                else permissionReadExternal
            }

            PermissionRequest.NOTIFICATION -> {
                if (isAtLeastTiramisu()) listPermissionsPostNotification
                else {
                    // Below API 33 no runtime permission is requested for notifications. With this
                    // empty array, showPermissionRequestDialog does nothing.
                    arrayOf()
                }
            }

            else -> listPermissionsCamera
        }
    }

    private fun handleReject(requestCode: Int) {
        val permissionRequest = getPermissionRequest(requestCode)
        // Reads and writes the same counter for the kind. For example, a stored count of 1 becomes
        // 2, so the next showPermissionRequestDialog shows the settings dialog instead.
        val attemptCount = getPermissionAttemptCount(permissionRequest).first + 1
        when (permissionRequest) {
            PermissionRequest.STORAGE -> {
                pref.setCheckPermissionStorage(attemptCount)
            }

            PermissionRequest.NOTIFICATION -> {
                pref.setCheckPermissionNotification(attemptCount)
            }

            PermissionRequest.CAMERA -> {
                pref.setCheckPermissionCamera(attemptCount)
            }
        }
    }

    private fun hasGrantedPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun isAtLeastQ(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    private fun isAtLeastTiramisu(): Boolean =
        android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    fun showPermissionRequestDialog(
        fragmentActivity: FragmentActivity,
        permissionRequest: PermissionRequest
    ) {
        val permissionsRequest: Array<String> = getPermissionsRequest(permissionRequest)
        // Acts on the first permission that is not granted and then returns. In that case the
        // whole array is requested, not just that entry. If every permission is granted, nothing
        // happens.
        permissionsRequest.forEach {
            if (!hasGrantedPermission(context = fragmentActivity, permission = it)) {
                val totalRequest = getPermissionAttemptCount(permissionRequest)
                Log.d("PermissionUtil", "showPermissionRequestDialog: $totalRequest $permissionRequest")
                // At counts 0 and 1 the system prompt is shown. From the second recorded denial
                // on, the app's own dialog replaces it.
                if (totalRequest.first >= 2) {
                    showDialog(permissionRequest, fragmentActivity)
                } else {
                    ActivityCompat.requestPermissions(
                        fragmentActivity,
                        permissionsRequest,
                        totalRequest.second
                    )
                }
                return
            }
        }
    }

    private fun showDialog(
        permissionRequest: PermissionRequest,
        fragmentActivity: FragmentActivity
    ) {
        // lateinit lets the listener's callbacks dismiss the dialog they are created with. The
        // callbacks can only run after this assignment.
        lateinit var dialog: DialogPermissionRequest
        dialog = DialogPermissionRequest.newInstance(
            permissionRequest,
            object : DialogPermissionRequest.Listener {
                override fun onPositiveClick() {
                    // NOTIFICATION leaves the flag unset, so reload does not react to a settings
                    // visit made for it.
                    if (permissionRequest == PermissionRequest.STORAGE || permissionRequest == PermissionRequest.CAMERA) {
                        isReturningFromSettings = true
                    }
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // A package URI built from the app's package name opens this app's details
                    // page in system settings.
                    val uri =
                        Uri.fromParts(
                            "package",
                            fragmentActivity.packageName,
                            null
                        )
                    intent.data = uri
                    fragmentActivity.startActivity(intent)
                    dialog.dismiss()
                }

                override fun onNegativeClick() {
                    dialog.dismiss()
                }
            }
        )
        dialog.show(fragmentActivity.supportFragmentManager, KEY_PERMISSION_DIALOG)
    }

    /**
     * The request code picks which counter handleReject increments. reloadImage runs for any kind
     * once it is granted, not only for storage.
     */
    fun handleResult(
        requestCode: Int,
        grantResults: IntArray,
        reloadImage: () -> Unit
    ) {
        // firstOrNull() allows an empty grantResults, which the system can deliver when a request is
        // cancelled.
        Log.d("PermissionUtil", "handleResult: $requestCode ${grantResults.firstOrNull()}")
        // A cancelled request grants nothing, so it counts as a denial.
        if (grantResults.isEmpty()) {
            handleReject(requestCode)
            return
        }
        // Any entry that is not granted counts as one denial for the whole request and skips
        // reloadImage. reloadImage runs only when every result is granted.
        grantResults.forEach {
            if (it != PackageManager.PERMISSION_GRANTED) {
                handleReject(requestCode)
                return
            }
        }
        reloadImage.invoke()
    }

    /**
     * Always checks the STORAGE permission set, whichever kind set the flag. Returns without
     * calling reloadImage while any of those permissions is missing.
     */
    fun reload(context: Context, reloadImage: () -> Unit) {
        // Check if the user has just returned from the settings screen
        if (isReturningFromSettings) {
            // Check if the permissions have now been granted
            val permissionsRequest = getPermissionsRequest(PermissionRequest.STORAGE)
            permissionsRequest.forEach {
                if (!hasGrantedPermission(
                        context = context,
                        permission = it
                    )
                ) {
                    return
                }
            }

            // All permissions are granted
            reloadImage.invoke()
        }
    }

    /**
     * These codes are passed to requestPermissions and come back to handleResult.
     * getPermissionRequest maps 100, 101 and 103.
     */
    companion object {
        const val PERMISSION_REQUEST_STORAGE = 100
        const val PERMISSION_REQUEST_NOTIFICATION = 101
        const val PERMISSION_REQUEST_MEDIA = 102
        const val PERMISSION_REQUEST_CAMERA = 103
        /**
         * Used as the fragment tag when showing the settings dialog.
         */
        private const val KEY_PERMISSION_DIALOG = "KEY_PERMISSION_DIALOG"
    }
}
