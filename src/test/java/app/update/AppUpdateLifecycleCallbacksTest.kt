/*
 * Checks how AppUpdateLifecycleCallbacks.checkUpdate reacts to each updateType against a fake Play
 * update manager. Set-up makes an update available, routes AppUpdate's manager factory to the
 * fake, clears InAppUpdatePrefs.updatePrefs and builds a host activity. The check helper then
 * configures a fresh callbacks object, runs the check and drains the looper. Each result callback
 * appends whether a prompt was shown, so the list holds one entry per check, in order.
 */
package app.update

import android.app.Activity
import android.os.Looper
import com.elrino.inappupdate.AppUpdate
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUpdateLifecycleCallbacksTest {
    private lateinit var fake: FakeAppUpdateManager
    private lateinit var activity: Activity
    /**
     * One Boolean per checkUpdate result callback, in call order.
     */
    private val shown = mutableListOf<Boolean>()

    @Before
    fun setUp() {
        fake = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
        fake.setUpdateAvailable(42)
        AppUpdate.createManager = { fake }
        // Cleared so each test starts without the preferences object a previous test left.
        InAppUpdatePrefs.updatePrefs = null
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // The static instance is cleared so the next test does not find this one's callbacks.
        AppUpdateLifecycleCallbacks.currentInstance = null
    }

    /**
     * maxShow defaults to 1, so the optional prompt may appear once.
     */
    private fun check(type: String, maxShow: Int = 1): AppUpdateLifecycleCallbacks {
        val callbacks = AppUpdateLifecycleCallbacks().apply { updateType = type; maxShowTimes = maxShow }
        callbacks.checkUpdate(activity) { shown += it }
        shadowOf(Looper.getMainLooper()).idle()
        return callbacks
    }

    @Test
    fun forceUpdateStartsImmediateFlow() {
        check("force_update")
        assertEquals(listOf(true), shown)
        assertTrue(fake.isImmediateFlowVisible)
    }

    @Test
    fun optionalUpdateShownUpToItsLimit() {
        val callbacks = check("optional_update")
        assertEquals(listOf(true), shown)
        assertTrue(fake.isConfirmationDialogVisible)
        // After the first optional prompt, the count stored under times_showed_update_dialog is 1.
        assertEquals(1, InAppUpdatePrefs.sharedPreferences.getInt("times_showed_update_dialog", 0))

        // Next launch: the prompt was already shown once, the limit is 1.
        callbacks.dialogShown = false
        // The stored count is 1 and maxShowTimes is 1, so this second check reports false.
        callbacks.checkUpdate(activity) { shown += it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false), shown)
    }

    @Test
    fun offShowsNothing() {
        check("off_pop_up_update")
        assertEquals(listOf(false), shown)
        // off_pop_up_update shows neither the flow nor the dialog, even though the fake has an
        // update.
        assertFalse(fake.isImmediateFlowVisible || fake.isConfirmationDialogVisible)
    }

    @Test
    fun noUpdateAvailableShowsNothing() {
        // The fake is switched to no update before the check runs.
        fake.setUpdateNotAvailable()
        check("force_update")
        // force_update still reports false when no update is available.
        assertEquals(listOf(false), shown)
    }
}
