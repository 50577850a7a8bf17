/*
 * Exercises the first-run gift screen with Koin restarted on only the app's view-model module.
 * Opening the box swaps in ReceiveGiftFragment without marking the gift as received yet. Try now
 * sets PREF_IS_GET_GIFT, starts PickPhotoActivity with AI_ENHANCE and finishes the screen. Two
 * more tests check that recreation keeps a single GetGiftFragment and that a saved language code
 * sets the screen's locale.
 */
package com.elrino.perfectme.ui.screen.get_gift

import android.os.Looper
import android.view.View
import androidx.core.content.IntentCompat
import app.getgift.GetGiftFragment
import app.getgift.ReceiveGiftFragment
import category.BeautyCategory
import com.elrino.perfectme.R
import com.elrino.perfectme.di.viewModelModule
import com.elrino.perfectme.ui.screen.photo.PickPhotoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The first-run gift screen the splash opens: open the box, receive the gift, try it in the photo picker. */
@RunWith(RobolectricTestRunner::class)
class GetGiftActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read fetches the preferences again from the file named package name plus
     * _pref.
     */
    private val prefs get() = app.getSharedPreferences(app.packageName + "_pref", 0)

    @Before
    fun setUp() {
        stopKoin() // the App started Koin with the app's modules
        startKoin { androidContext(app); modules(viewModelModule.value) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun openingTheBoxShowsTheGiftAndTryNowOpensThePickerOnAiEnhance() {
        val activity = Robolectric.buildActivity(GetGiftActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.btnOpenBox).performClick()
        // Idling runs the queued fragment change before the container is read.
        shadowOf(Looper.getMainLooper()).idle()
        val gift = activity.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(gift is ReceiveGiftFragment)
        // The flag is still false here because receiving is recorded only on Try now.
        assertFalse(prefs.getBoolean("PREF_IS_GET_GIFT", false))

        gift!!.requireView().findViewById<View>(R.id.btnTryNow).performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PickPhotoActivity::class.java.name, next.component!!.className)
        assertEquals(BeautyCategory.AI_ENHANCE, IntentCompat.getParcelableExtra(next, "KEY_OPEN_FEATURE", BeautyCategory::class.java))
        assertTrue(prefs.getBoolean("PREF_IS_GET_GIFT", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recreatingTheScreenKeepsOneGiftScreen() {
        // recreate() destroys the activity and rebuilds it from saved state; the count shows the
        // restored fragment is not added a second time.
        val activity = Robolectric.buildActivity(GetGiftActivity::class.java).setup().recreate().get()

        assertEquals(1, activity.supportFragmentManager.fragments.count { it is GetGiftFragment })
    }

    @Test
    fun theLanguageSavedAtTheEndOfTheFirstOpenFlowIsApplied() {
        // commit() writes synchronously, so the activity built next already sees the code.
        prefs.edit().putString("PREF_LANGUAGE_CODE", "pt-PT").commit()

        val locale = Robolectric.buildActivity(GetGiftActivity::class.java).setup().get().resources.configuration.locales[0]

        // The code pt-PT is expected to become language pt and country PT.
        assertEquals("pt", locale.language)
        assertEquals("PT", locale.country)
    }
}
