/*
 * Opens VslArtActivity directly with an EditAlleDorArg for a cache picture and drives its style
 * list through EditAlleDorViewModel against the local AI server. The order in setUp matters:
 * billing log reset, server started, main looper idled so the app's own config sync writes first,
 * then the ad-flag prefs wiped, the key set and VslArt initialised. open waits until the style
 * list has items and lays it out so tapStyle can reach row holders. The tests cover a generated
 * result kept on submit, back going home, and a used-up free count where generation waits on a
 * reward.
 */
package com.elrino.art.internal.ui.activity

import alledor.edit.EditAlleDorArg
import app.ads.reward.ImageCache
import com.elrino.perfectme.ui.screen.home.HomeActivity
import org.robolectric.Shadows.shadowOf
import alledor.edit.EditAlleDorViewModel
import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModelProvider
import art.VslArt
import billing.purchase.BillingLog
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.art.databinding.VslAlledorActivityEditBinding
import com.elrino.tools.ToolTestSupport
import com.elrino.tools.ToolTestSupport.waitUntil
import edit.StyleApplied
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.AdFlagPrefs

/** AI art, opened directly (FeatureLauncher keeps AI_ART disabled): a style sent with the picture to the AI server stand-in, the result shown. */
@RunWith(RobolectricTestRunner::class)
class VslArtActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BillingLog.instance = null
        ToolTestSupport.startServer()
        // The App's remote-config sync (run on the main looper) pushes its own key: let it run first. It
        // copies the empty fetch into the ad-flag store as false and 0: the screen starts from its defaults.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // commit writes at once, so the defaults are in place before the activity reads them.
        AdFlagPrefs(app).prefs.edit().clear().commit()
        AiServiceConfig.apiKey = "test-key"
        VslArt.initialize()
    }

    private fun open(): Pair<VslArtActivity, EditAlleDorViewModel> {
        val picture = ToolTestSupport.picture(app.cacheDir, "art.png")
        val intent = Intent(app, VslArtActivity::class.java).putExtra("KEY_EDIT_ALLEDOR_ARG", EditAlleDorArg(picture.path, "", "", false))
        val activity = Robolectric.buildActivity(VslArtActivity::class.java, intent).setup().get()
        // The provider scoped to the activity gives the view model the screen uses, so its state
        // can be watched.
        val vm = ViewModelProvider(activity)[EditAlleDorViewModel::class.java]
        val rv = (activity.binding as VslAlledorActivityEditBinding).rvStyleTools
        // Styles load asynchronously, so the wait polls until the adapter has at least one item.
        waitUntil("styles") { (rv.adapter?.itemCount ?: 0) > 0 }
        // Layout at 1000x200 binds row holders so tapStyle's lookup finds them.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 200)
        return activity to vm
    }

    /**
     * Clicks the style row at an adapter position; the !! throws if that row is not bound.
     */
    private fun tapStyle(activity: VslArtActivity, position: Int) =
        (activity.binding as VslAlledorActivityEditBinding).rvStyleTools.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun styleGeneratesArtAndShowsIt() {
        val (activity, vm) = open()
        tapStyle(activity, 1)
        // Generation runs asynchronously; the wait polls until a result path is set.
        waitUntil("art") { vm.uiState.value.resultImagePath != null }
        val state = vm.uiState.value
        assertEquals(StyleApplied("Watercolor"), state.styleState)
        // After generation the current image points at the result file.
        assertEquals(state.resultImagePath, state.currentImagePath)
        assertNotNull(BitmapFactory.decodeFile(state.resultImagePath))
        // One generation adds one to the count_gen_art counter in the ad-flag store.
        assertEquals(1, AdFlagPrefs(app).prefs.getInt("count_gen_art", 0))

        // Submit keeps the result as the current image and goes home.
        (activity.binding as VslAlledorActivityEditBinding).txtSubmit.performClick()
        // Submit stores the result path as the first part of ImageCache's current image.
        assertEquals(state.resultImagePath, ImageCache.getCurrentImage().first)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backBeforeSavingGoesHome() {
        val (activity, _) = open()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun freeTimesUsedUpNeedsRewardThatNeverComes() {
        // With the counter already at 3, a tap goes to the reward path instead of generating.
        AdFlagPrefs(app).prefs.edit().putInt("count_gen_art", 3).apply()
        val (activity, vm) = open()
        tapStyle(activity, 0)
        // No reward arrives, so the screen raises its warning flag.
        waitUntil("reward failed") { vm.showWarning }
        assertNull(vm.uiState.value.resultImagePath)
        // The view model leaves the generating state with no result path.
        assertTrue(!vm.uiState.value.isGenerating)
    }
}
