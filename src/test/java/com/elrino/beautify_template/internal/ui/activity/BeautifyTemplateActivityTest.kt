/*
 * Tests the makeup template screen end to end against a local AI server started through
 * ToolTestSupport. setUp resets the purchase state and lets the app's start-up work on the main
 * looper finish. It then clears the ad-flag preferences, sets the API key and restarts Koin with
 * only an AdFlagPrefs singleton before initialising the template module; tearDown destroys the
 * last screen and stops Koin. Each test opens the screen with a generated picture, waits for the
 * template list, then taps a template through the Compose semantics tree under the window's views.
 * The daily gate is driven by pre_count_gen_template and the last_day date string in those
 * preferences.
 */
package com.elrino.beautify_template.internal.ui.activity

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.beautify.template.DoneState
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.elrino.perfectme.utils.all_feature.ImageManager
import org.koin.dsl.module
import beautifytemplate.VslBeautifyTemplate
import billing.purchase.BillingLog
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.tools.ToolTestSupport
import com.elrino.tools.ToolTestSupport.waitUntil
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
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
import prefs.AdFlagPrefs

/** Makeup templates: pick a template, the AI server stand-in makes it up, the result is shown; the daily gate. */
@RunWith(RobolectricTestRunner::class)
class BeautifyTemplateActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BillingLog.instance = null
        ToolTestSupport.startServer()
        // The App's remote-config sync (run on the main looper) pushes its own key: let it run first. It
        // copies the empty fetch into the ad-flag store as false and 0: the screen starts from its defaults.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // Cleared only after the idle above, so values the start-up sync wrote do not carry into
        // the test; commit writes at once rather than later.
        AdFlagPrefs(app).prefs.edit().clear().commit()
        AiServiceConfig.apiKey = "test-key"
        stopKoin() // the App may have started one
        // A fresh container holding only AdFlagPrefs over the app context; the prefs getter below
        // builds its own AdFlagPrefs(app) to read the counts.
        startKoin { androidContext(app); modules(module { single { AdFlagPrefs(app) } }) }
        VslBeautifyTemplate.initialize(app)
    }

    /**
     * Kept so tearDown can take the last opened screen through pause, stop and destroy; it stays
     * null when a test opened none.
     */
    private var controller: org.robolectric.android.controller.ActivityController<BeautifyTemplateActivity>? = null

    /** A screen left alive holds the thread's recomposer: the next test's screen would never recompose. */
    @After
    fun tearDown() {
        // The ?. chain skips teardown of the screen when no test opened one.
        controller?.pause()?.stop()?.destroy()
        stopKoin()
    }

    private fun open(): BeautifyTemplateActivity {
        val picture = ToolTestSupport.picture(app.cacheDir, "face.png")
        val intent = Intent(app, BeautifyTemplateActivity::class.java).putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", picture.path)
        val activity = Robolectric.buildActivity(BeautifyTemplateActivity::class.java, intent).setup().also { controller = it }.get()
        // The screen counts as ready once the view model holds at least one template; taps come
        // only after that.
        waitUntil("templates") { activity.viewModel.uiState.value.dataUi.isNotEmpty() }
        return activity
    }

    /** Taps the clickable whose (merged) text is [text]. */
    private fun tap(activity: BeautifyTemplateActivity, text: String) {
        // A depth-first search for the first node that both carries exactly this text and has a
        // click action. rootSemanticsNode gives the merged tree, so a button's label sits on the
        // clickable node itself.
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && node.config.contains(SemanticsActions.OnClick)) node
            else node.children.firstNotNullOfOrNull { find(it) }
        // Walks the views depth-first and returns the first Compose root it finds, or null if
        // there is none.
        fun root(v: View): RootForTest? = v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // Looked up afresh on each call, since recomposition can replace the nodes between checks.
        fun node() = root(activity.window.decorView)?.let { find(it.semanticsOwner.rootSemanticsNode) }
        // Recomposition waits for frames: move the looper's clock on while waiting.
        waitUntil("template $text on screen") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); node() != null }
        // Calls the click action directly instead of sending a touch; the !! fails the test if the
        // node has no action.
        node()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Builds a new AdFlagPrefs on each read and gives the underlying preferences that the tests
     * assert on.
     */
    private val prefs get() = AdFlagPrefs(app).prefs

    @Test
    fun pickTemplateGeneratesAndShowsResult() {
        val activity = open()
        tap(activity, "Natural")
        // Waits for both the done state and a bitmap, since either may be set first.
        waitUntil("result") { activity.viewModel.uiState.value.processState == DoneState && activity.viewModel.resultBitmap.value != null }
        val result = activity.viewModel.resultBitmap.value!!
        assertNotEquals(Color.WHITE, result.getPixel(0, 0))
        assertEquals("Natural", activity.viewModel.uiState.value.currentStyleModel.styleName)
        assertTrue(activity.viewModel.uiState.value.imageAfterGen.isNotEmpty())
        // On a store cleared in setUp, one generation takes the count from 0 to 1.
        assertEquals(1, prefs.getInt("pre_count_gen_template", 0))
        // The result goes on to the hub as its current image.
        assertEquals(AllFeatureActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(activity.viewModel.uiState.value.imageAfterGen, ImageManager.currentImage)
    }

    @Test
    fun freeTimesUsedUpSelectsWithoutGenerating() {
        val c = Calendar.getInstance()
        // Writes today's date as day/month/year with a 1-based month, since Calendar's MONTH
        // starts at 0, and sets the count to 3.
        prefs.edit().putString("last_day", "${c.get(Calendar.DAY_OF_MONTH)}/${c.get(Calendar.MONTH) + 1}/${c.get(Calendar.YEAR)}")
            .putInt("pre_count_gen_template", 3).apply()
        val activity = open()
        // The gate is already closed before any tap: with the stored date matching today, a count
        // of 3 is enough.
        assertFalse(activity.viewModel.canGenerateToday())
        tap(activity, "Glam")
        // With the gate closed, the done state only marks the selection: no bitmap is made and the
        // count stays at 3.
        waitUntil("selected") { activity.viewModel.uiState.value.processState == DoneState }
        assertEquals("Glam", activity.viewModel.uiState.value.currentStyleModel.styleName)
        assertNull(activity.viewModel.resultBitmap.value)
        assertEquals(3, prefs.getInt("pre_count_gen_template", 0))
        // Back goes on to the hub too.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(AllFeatureActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Back both starts the hub and finishes this screen.
        assertTrue(activity.isFinishing)
    }
}
