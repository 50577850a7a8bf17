/*
 * Calls SplashActivity.nextScreen directly with a bundle that selects hi, and checks which screen
 * it starts from the given activity. It expects the gift screen on a first run, and home once
 * PREF_IS_GET_GIFT is true.
 */
package com.elrino.perfectme.ui.screen.splash

import android.app.Activity
import android.app.Application
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The end of the first-open flow (the SDK's startMain -> SplashActivity.nextScreen). */
@RunWith(RobolectricTestRunner::class)
class NextScreenTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences(app.packageName + "_pref", 0)

    /** The SDK calls it from the last first-open screen, so an activity context is passed. */
    private fun next(): String? {
        val last = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The splash is constructed but never created. The result is read from the shadow of the
        // passed activity, so the start has to go through that activity.
        SplashActivity().nextScreen(last, Bundle().apply { putString("ARG_KEY_SELECTED_LANGUAGE_CODE", "hi") })
        return shadowOf(last).nextStartedActivity?.component?.className
    }

    @Test
    fun firstRunSavesTheLanguageAndOpensTheGiftScreen() {
        assertEquals("com.elrino.perfectme.ui.screen.get_gift.GetGiftActivity", next())
        assertEquals("hi", prefs.getString("PREF_LANGUAGE_CODE", null))
    }

    @Test
    fun laterRunWithTheGiftTakenOpensHome() {
        // apply is enough here because the preferences read right after it see the in-memory
        // value.
        prefs.edit().putBoolean("PREF_IS_GET_GIFT", true).apply()
        assertEquals("com.elrino.perfectme.ui.screen.home.HomeActivity", next())
    }
}
