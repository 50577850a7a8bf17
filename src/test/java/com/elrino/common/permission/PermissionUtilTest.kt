/*
 * Checks the camera permission flow: the first call asks the system for the permission, and after
 * two reported denials the next call shows DialogPermissionRequest instead. Tapping the dialog's
 * positive button opens the app's details settings and dismisses the dialog.
 */
package com.elrino.common.permission

import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionUtilTest {
    @Test
    fun afterTwoDenialsTheSettingsDialogReplacesTheSystemRequest() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // PermissionUtil comes from the Koin context, so the denial count it keeps lives on across
        // both requests in this test.
        val util = GlobalContext.get().get<PermissionUtil>()
        util.showPermissionRequestDialog(activity, PermissionRequest.CAMERA)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(android.Manifest.permission.CAMERA, request.requestedPermissions.single())
        // Each denial is reported with the request code the system request used, and the result
        // callback is left empty.
        repeat(2) { util.handleResult(request.requestCode, intArrayOf(PackageManager.PERMISSION_DENIED)) {} }

        util.showPermissionRequestDialog(activity, PermissionRequest.CAMERA)
        // The dialog fragment is committed asynchronously, so the main looper is drained before
        // the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.single() as DialogPermissionRequest
        assertEquals(activity.getString(PermissionRequest.CAMERA.title), dialog.binding.txtTitle.text.toString())
        dialog.binding.tvPositive.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // The dismissal is also posted, so the looper is drained again before the test checks that
        // the tag is gone.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("KEY_PERMISSION_DIALOG"))
    }
}
