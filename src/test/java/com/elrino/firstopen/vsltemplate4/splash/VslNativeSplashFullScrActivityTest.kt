/*
 * Opens the splash full-screen native by class name with a "from" extra, as the splash does. It
 * checks that the skip text starts hidden and appears once 3 seconds of main-looper time pass. The
 * skip click calls nextAction with the intent's extras and finishes the screen.
 */
package com.elrino.firstopen.vsltemplate4.splash

import android.content.Intent
import android.os.Looper
import android.view.View
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate4.FlowTestSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The full-screen native the splash opens by class name when that native loaded. */
@RunWith(RobolectricTestRunner::class)
class VslNativeSplashFullScrActivityTest {
    @Before
    fun setUp() = FlowTestSetup.install(RuntimeEnvironment.getApplication())

    @Test
    fun skipAppearsAfterTheRemoteDelayAndGoesOnToTheAppsNextScreen() {
        val start = Intent().setClassName(RuntimeEnvironment.getApplication(), "com.elrino.firstopen.vsltemplate4.splash.VslNativeSplashFullScrActivity")
            .putExtra("from", "splash")
        val controller = Robolectric.buildActivity(VslNativeSplashFullScrActivity::class.java, start).setup()
        val skip = controller.get().findViewById<View>(R.id.txtSkipAd)
        // Hidden at first; it waits for the remote-configured delay.
        assertEquals(View.GONE, skip.visibility)

        // Moves Robolectric's main-looper clock on 3 seconds, which is enough for the delayed
        // reveal to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, skip.visibility)

        skip.performClick()
        // The "from" extra of the starting intent reaches nextAction's bundle unchanged.
        assertEquals("splash", FlowTestSetup.mainCalls.single()?.getString("from"))
        assertTrue(controller.get().isFinishing)
    }
}
