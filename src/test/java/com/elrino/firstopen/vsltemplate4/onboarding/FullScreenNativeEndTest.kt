/*
 * Runs the end-of-onboarding full-screen native screens with no ad loaded and checks where they
 * send the user. setUp calls FlowTestSetup.install, which clears mainCalls and makes the SDK's
 * nextAction record each bundle. It then saves "hi" as the selected language. Tests read
 * ARG_KEY_SELECTED_LANGUAGE_CODE from the single recorded bundle to see that the saved code is
 * passed on.
 */
package com.elrino.firstopen.vsltemplate4.onboarding

import android.view.View
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate4.FlowTestSetup
import com.elrino.firstopen.vsltemplate4.data.prefs.VslTemplate4PrefsManager
import com.elrino.firstopen.vsltemplate4.onboarding.ob5.VslTemplate4Onboarding5Activity
import com.elrino.firstopen.vsltemplate4.onboarding.reuse.VslNativeFullScrReuseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The full-screen native screens at the end of onboarding (OB5 and the reuse screen). */
@RunWith(RobolectricTestRunner::class)
class FullScreenNativeEndTest {
    @Before
    fun setUp() {
        FlowTestSetup.install(RuntimeEnvironment.getApplication())
        VslTemplate4PrefsManager.getInstance().setSelectedLanguageCode("hi")
    }

    @Test
    fun onboarding5WithNoAdLetsTheUserSkipToTheAppsNextScreen() {
        // With no native ad to show, the skip text is already visible right after setup.
        val controller = Robolectric.buildActivity(VslTemplate4Onboarding5Activity::class.java).setup()
        val skip = controller.get().findViewById<View>(R.id.txtSkipAd)
        assertEquals(View.VISIBLE, skip.visibility)

        skip.performClick()

        // single() fails unless the skip click called nextAction exactly once.
        assertEquals("hi", FlowTestSetup.mainCalls.single()?.getString("ARG_KEY_SELECTED_LANGUAGE_CODE"))
    }

    @Test
    fun theLanguageSavedOnTheLanguageScreenIsAppliedToTheNextScreens() {
        // Saved before the activity is built so that its creation reads "pt-PT" instead of the
        // "hi" from setUp.
        VslTemplate4PrefsManager.getInstance().setSelectedLanguageCode("pt-PT")

        val activity = Robolectric.buildActivity(VslTemplate4Onboarding5Activity::class.java).setup().get()

        val locale = activity.resources.configuration.locales[0]
        // "pt-PT" splits at the hyphen into language "pt" and country "PT".
        assertEquals("pt", locale.language)
        assertEquals("PT", locale.country)
    }

    @Test
    fun reuseScreenWithNoReadyNativeMovesOnAtOnce() {
        // No click is needed: setup alone leads the screen to call nextAction and finish.
        val activity = Robolectric.buildActivity(VslNativeFullScrReuseActivity::class.java).setup().get()

        assertEquals("hi", FlowTestSetup.mainCalls.single()?.getString("ARG_KEY_SELECTED_LANGUAGE_CODE"))
        assertTrue(activity.isFinishing)
    }
}
