/*
 * Drives the template-4 language screens under Robolectric. Each test builds the first (11) or
 * second (24) language activity, sometimes with an incoming language model in the intent or
 * remote-config overrides set beforehand. It then taps a list row or the next button and checks
 * what came out: the intent the activity starts, the language saved in the prefs singleton, or the
 * call recorded in FlowTestSetup.mainCalls. FlowTestSetup.install runs before every test, and each
 * override is applied before its activity is built.
 */
package app.language3

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.config.ui.VslTemplate4LanguageModel
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate4.FlowTestSetup
import com.elrino.firstopen.vsltemplate4.data.prefs.VslTemplate4PrefsManager
import com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language11Activity
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language24Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The template-4 language screens as the splash opens them: LFO1 (11..14), then LFO2 (21..24). */
@RunWith(RobolectricTestRunner::class)
class LanguageFlowTest {
    /**
     * A getter rather than a stored value, so every access asks RuntimeEnvironment for the
     * application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    @Before
    fun setUp() = FlowTestSetup.install(app)

    /**
     * Passes the current application along with the key and value to FlowTestSetup.remote.
     */
    private fun remote(key: String, value: String) = FlowTestSetup.remote(app, key, value)

    /**
     * Clicks the row at an adapter position on the language list, as a user tap would.
     */
    private fun tapRow(activity: android.app.Activity, position: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)
        // Measuring and laying out the list at 1080x1920 binds row view holders before the lookup;
        // a position without a bound holder makes the !! below throw.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun pickingALanguageOnTheFirstScreenOpensTheSecondWithThatLanguage() {
        val activity = Robolectric.buildActivity(VslTemplate4Language11Activity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)
        // With the default config the first screen lists four languages.
        assertEquals(4, list.adapter!!.itemCount)

        // Position 1, the second row, is the one whose model carries "en-US", as the extra check
        // below shows.
        tapRow(activity, 1)

        // No LFO2 native ad is ready (every load ends in no fill), so the 24 variant opens.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VslTemplate4Language24Activity::class.java.name, next.component!!.className)
        // The chosen language travels to the next screen as a parcelable VslTemplate4LanguageModel
        // under ARG_LFO_ITEM.
        assertEquals("en-US", next.getParcelableExtra<VslTemplate4LanguageModel>("ARG_LFO_ITEM")!!.languageCode)
    }

    @Test
    fun aLanguagePickedOverAnIncomingOneIsTheOneCarriedForward() {
        val start = Intent(app, VslTemplate4Language11Activity::class.java)
            .putExtra("ARG_LFO_ITEM", VslTemplate4LanguageModel(null, "name-fr", "fr"))
        // The screen opens already holding "fr" from the intent extra.
        val activity = Robolectric.buildActivity(VslTemplate4Language11Activity::class.java, start).setup().get()

        tapRow(activity, 1)

        val next = shadowOf(activity).nextStartedActivity
        // The tapped row's code replaces the incoming "fr" in the extra handed forward.
        assertEquals("en-US", next.getParcelableExtra<VslTemplate4LanguageModel>("ARG_LFO_ITEM")!!.languageCode)
    }

    @Test
    fun withLanguageDupOffPickingOnlyMarksTheLanguage() {
        // With enable_language_dup off, a tap only updates the screen's state instead of starting
        // the next screen.
        remote("enable_language_dup", "false")
        val activity = Robolectric.buildActivity(VslTemplate4Language11Activity::class.java).setup().get()

        tapRow(activity, 2)

        // Null means the tap started no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
        // Row 2 carries "hi", read back from uiStateFlow's current selection.
        assertEquals("hi", activity.uiStateFlow.value.languageSelected?.languageCode)
    }

    @Test
    fun nextOnTheSecondScreenSavesTheLanguageAndOpensOnboarding() {
        val start = Intent(app, VslTemplate4Language24Activity::class.java)
            .putExtra("ARG_LFO_ITEM", VslTemplate4LanguageModel(null, "name-fr", "fr"))
        val activity = Robolectric.buildActivity(VslTemplate4Language24Activity::class.java, start).setup().get()

        // Next on the second screen writes to the prefs singleton before navigating, so both
        // values can be read right after the click.
        activity.findViewById<android.view.View>(R.id.buttonLanguageNext).performClick()

        assertEquals("fr", VslTemplate4PrefsManager.getInstance().selectedLanguageCode)
        assertEquals(true, VslTemplate4PrefsManager.getInstance().isCompletedLFO)
        assertEquals("com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withEveryOnboardingPageSwitchedOffNextGoesToTheAppsNextScreen() {
        (1..4).forEach { remote("enable_onb${it}_screen", "false") }
        // All four onboarding switches are off here, so Next has no onboarding page to open.
        val start = Intent(app, VslTemplate4Language24Activity::class.java)
            .putExtra("ARG_LFO_ITEM", VslTemplate4LanguageModel(null, "name-es", "es"))
        val activity = Robolectric.buildActivity(VslTemplate4Language24Activity::class.java, start).setup().get()

        activity.findViewById<android.view.View>(R.id.buttonLanguageNext).performClick()

        // No activity is started; the hand-off is the single entry in mainCalls, and single()
        // throws if there are zero or several.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("es", FlowTestSetup.mainCalls.single()?.getString("ARG_KEY_SELECTED_LANGUAGE_CODE"))
    }
}
