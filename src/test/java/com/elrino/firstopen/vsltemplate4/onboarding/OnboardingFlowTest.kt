/*
 * Drives the path from the second language screen through the onboarding pager to the app's next
 * screen. setUp installs FlowTestSetup, then swaps in the config from
 * SplashActivity().initTemplateConfig(), so the pages use the app's layouts while nextAction still
 * records into mainCalls. openOnboarding starts Language24 with "fr" and clicks its Next. It
 * builds the onboarding activity from the intent that screen started. clickNextOnCurrentPage
 * clicks the resumed page's button and idles the main looper. Tests count the pager's pages and
 * check that only the last Next calls nextAction, with "fr".
 */
package com.elrino.firstopen.vsltemplate4.onboarding

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.config.ui.VslTemplate4LanguageModel
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate4.FlowTestSetup
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language24Activity
import com.elrino.perfectme.ui.screen.splash.SplashActivity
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

/** Language Next -> the onboarding pager (OB1..OB4 as the remote keys allow) -> the app's next screen; no ad fills. */
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {
    /**
     * A getter, so every use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Must run first: it inits the SDK and sets nextAction, and the next line replaces only
        // configTemplate.
        FlowTestSetup.install(app)
        // The app's own template config: its onboarding page layouts.
        VslTemplate4FirstOpenSDK.configTemplate = SplashActivity().initTemplateConfig()
    }

    /** Picks "fr" on the second language screen and follows its Next into onboarding. */
    private fun openOnboarding(): VslTemplate4OnboardingActivity {
        val start = Intent(app, VslTemplate4Language24Activity::class.java)
            .putExtra("ARG_LFO_ITEM", VslTemplate4LanguageModel(null, "name-fr", "fr"))
        val language = Robolectric.buildActivity(VslTemplate4Language24Activity::class.java, start).setup().get()
        language.findViewById<View>(R.id.buttonLanguageNext).performClick()
        // The intent the language screen's Next started, which carries the picked language on to
        // onboarding.
        val next = shadowOf(language).nextStartedActivity
        return Robolectric.buildActivity(VslTemplate4OnboardingActivity::class.java, next).setup().get()
    }

    private fun clickNextOnCurrentPage(activity: VslTemplate4OnboardingActivity): VslOnboardingNextButton {
        // Only the current page is resumed by the pager.
        val page = activity.supportFragmentManager.fragments.single { it.isResumed }
        val button = page.requireView().findViewById<VslOnboardingNextButton>(R.id.btnNextOnboarding)
        button.performClick()
        // Runs the page change the click posted, so the caller's currentItem check sees the new
        // page.
        shadowOf(Looper.getMainLooper()).idle()
        return button
    }

    @Test
    fun languageNextShowsTheFourPagesAndTheLastOneGoesToTheAppsNextScreen() {
        val activity = openOnboarding()
        val pager = activity.findViewById<ViewPager>(R.id.viewPagerOnboarding)
        // With no remote key stored, all four pages are in the pager.
        assertEquals(4, pager.adapter!!.count)

        // Pages 0, 1 and 2 each show the first look, and each click moves the pager on by one,
        // ending on page 3.
        for (page in 0 until 3) {
            assertEquals(page, pager.currentItem)
            assertTrue(clickNextOnCurrentPage(activity).isFirstState())
        }
        assertEquals(3, pager.currentItem)
        // Clicks on non-final pages never reach nextAction.
        assertTrue(FlowTestSetup.mainCalls.isEmpty())

        // The last page's button has its finishing look; no interstitial or OB5 ad is ready.
        assertFalse(clickNextOnCurrentPage(activity).isFirstState())
        assertEquals("fr", FlowTestSetup.mainCalls.single()?.getString("ARG_KEY_SELECTED_LANGUAGE_CODE"))
        // After handing over to the app's next screen, the onboarding activity finishes.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageSwitchedOffByItsRemoteKeyIsLeftOut() {
        // Stored as the string "false" in the prefs the onboarding reads, so two of the four pages
        // are dropped, leaving 2.
        FlowTestSetup.remote(app, "enable_onb2_screen", "false")
        FlowTestSetup.remote(app, "enable_onb3_screen", "false")
        val activity = openOnboarding()
        val pager = activity.findViewById<ViewPager>(R.id.viewPagerOnboarding)
        assertEquals(2, pager.adapter!!.count)

        // Page 0 to page 1, then the second click is on the last page and ends the flow.
        clickNextOnCurrentPage(activity)
        assertEquals(1, pager.currentItem)
        clickNextOnCurrentPage(activity)
        assertEquals("fr", FlowTestSetup.mainCalls.single()?.getString("ARG_KEY_SELECTED_LANGUAGE_CODE"))
    }
}
