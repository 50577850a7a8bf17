/*
 * Checks that when the install referrer cannot be read, a failure event is logged and the done
 * flag in preferences stays false, so a later launch tries again. The answer comes on another
 * thread, so the test polls the analytics log for up to five seconds.
 */
package com.ads.control.installreferrer

import android.app.Application
import android.os.Looper
import com.ads.control.event.FirebaseAnalyticsUtil
import com.ads.control.util.SharePreferenceUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ElrinoReferrerTest {
    private fun failLogged() =
        ShadowLog.getLogsForTag("FirebaseAnalyticsUtil").any { it.msg.startsWith("tracking_install_fail") }

    @Test
    fun unreadableInstallReferrerIsNotMarkedDoneSoTheNextLaunchAsksAgain() {
        val app: Application = RuntimeEnvironment.getApplication()
        FirebaseAnalyticsUtil.init(app)
        ElrinoReferrer.registerGoogleInstall(app)
        // Adjust answers on its own thread: wait for the failure event.
        val deadline = System.currentTimeMillis() + 5000
        // Sleeping lets the other thread run, and idling the main looper runs any callback it
        // posted there; if the deadline passes first, the assert after the loop fails.
        while (System.currentTimeMillis() < deadline && !failLogged()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(failLogged())
        assertFalse(SharePreferenceUtils.trackingInstallReferrerDone(app))
    }
}
