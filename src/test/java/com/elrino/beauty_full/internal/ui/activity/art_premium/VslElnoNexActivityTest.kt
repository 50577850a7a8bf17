/*
 * Drives the AI-portrait screen under Robolectric, with a local AI server started for each test.
 * Koin is restarted around each test, so the screen's view model comes from a fresh graph. Every
 * test opens the screen through open(), which writes a test picture, puts its path in the intent
 * extra and waits for the style list to fill. One test generates a style and then submits unpaid,
 * another presets the usage counter so a tap asks for a reward, and a third checks how a large
 * photo is sized in the preview.
 */
package com.elrino.beauty_full.internal.ui.activity.art_premium

import app.ads.reward.ImageCache
import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.appcompat.app.AlertDialog
import app.elnonex.EditAlleDorPremiumArg
import app.elnonex.ElnoNexViewModel
import billing.purchase.BillingLog
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.perfectme.di.viewModelModule
import com.elrino.tools.ToolTestSupport
import com.elrino.tools.ToolTestSupport.waitUntil
import elnonex.HandlerState
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AdFlagPrefs

/** AI portrait (art premium): styles from the config, a style generated through the AI server stand-in, the paywall on submit. */
@RunWith(RobolectricTestRunner::class)
class VslElnoNexActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Resets the static BillingLog instance so that no test starts with one left over from an
        // earlier test.
        BillingLog.instance = null
        // Starts the local AI server that the screen's generation requests go to.
        ToolTestSupport.startServer()
        // The App's remote-config sync (run on the main looper) pushes its own key: let it run first. It
        // copies the empty fetch into the ad-flag store as false and 0: the screen starts from its defaults.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // Runs after the looper has idled, so the entries the sync just wrote are wiped too;
        // counters such as count_gen_art_premium then read as the getInt default of 0.
        AdFlagPrefs(app).prefs.edit().clear().commit()
        AiServiceConfig.apiKey = "test-key"
        // startKoin throws if a global Koin context already exists, so any running one is stopped
        // first.
        stopKoin() // the App may have started one
        startKoin { androidContext(app); modules(viewModelModule.value) }
    }

    /**
     * Stops Koin so that the next test's setUp can start its own.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * The 120x90 default is small; the preview-sizing test passes 1600x1200 to get a photo larger
     * than the screen's preview box.
     */
    private fun open(w: Int = 120, h: Int = 90): Pair<VslElnoNexActivity, ElnoNexViewModel> {
        val picture = ToolTestSupport.picture(app.cacheDir, "portrait.png", w, h)
        val intent = Intent(app, VslElnoNexActivity::class.java)
            .putExtra("KEY_EDIT_ALLEDOR_ARG", EditAlleDorPremiumArg(picture.path, "", "", false))
        // setup() takes the activity through create, start, resume and visible before the view
        // model is read.
        val activity = Robolectric.buildActivity(VslElnoNexActivity::class.java, intent).setup().get()
        val vm = activity.getViewModel<ElnoNexViewModel>()
        // The style adapter is still empty when setup() returns, so this polls until it has items;
        // callers read itemCount and view holders right after.
        waitUntil("styles") { activity.binding.rvStyleTools.adapter!!.itemCount > 0 }
        return activity to vm
    }

    @Test
    fun showsStylesGeneratesAndSubmitAsUnpaidOpensPaywall() {
        val (activity, vm) = open()
        assertEquals(listOf("Portrait", "Fantasy"), vm.state.value.categories)
        assertEquals(2, activity.binding.rvStyleTools.adapter!!.itemCount)
        // A RecyclerView only creates view holders once it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null and the !! throws.
        activity.binding.rvStyleTools.measure(0, 0); activity.binding.rvStyleTools.layout(0, 0, 1000, 200)
        // Position 1 is the second style, after the two-item check above.
        activity.binding.rvStyleTools.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil("generated") { vm.state.value.status == HandlerState.SUCCESS }
        val shown = vm.state.value.currentPathDisplay!!
        // The displayed path must differ from the original, which shows that a new file was
        // written for the result rather than the input being reused.
        assertNotEquals(vm.state.value.pathImageOrigin, shown)
        assertNotNull(BitmapFactory.decodeFile(shown))
        // One finished generation raises the stored counter from 0 to 1.
        assertEquals(1, GlobalContext.get().get<AdFlagPrefs>().prefs.getInt("count_gen_art_premium", 0))

        Thread.sleep(600) // the screen drops taps within 500 ms of the last one
        activity.binding.txtSubmit.performClick()
        // nextStartedActivity pops the intent the submit tap started: the billing screen with
        // source "Anime", and the generated path handed over through ImageCache.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VslBillingActivity::class.java.name, next.component!!.className)
        assertEquals("Anime", next.getStringExtra("source"))
        assertEquals(shown, ImageCache.getCurrentImage().first)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun freeTimesUsedUpAsksForRewardThatNeverComes() {
        // Writes a count of 3 before the screen opens, and shouldShowRewardForGeneration then
        // reports true, so the style tap shows a dialog instead of generating.
        GlobalContext.get().get<AdFlagPrefs>().prefs.edit().putInt("count_gen_art_premium", 3).apply()
        val (activity, vm) = open()
        assertTrue(vm.shouldShowRewardForGeneration())
        activity.binding.rvStyleTools.measure(0, 0); activity.binding.rvStyleTools.layout(0, 0, 1000, 200)
        activity.binding.rvStyleTools.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Idles the looper so that the dialog posted by the tap is showing before the test looks
        // for it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = ToolTestSupport.dialog(activity)!!.dialog as AlertDialog
        // Accepts the offer; the state that follows is IDLE, and the display path still equals the
        // original, whose file still exists.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(HandlerState.IDLE, vm.state.value.status)
        assertEquals(vm.state.value.pathImageOrigin, vm.state.value.currentPathDisplay)
        assertTrue(File(vm.state.value.pathImageOrigin!!).exists())
    }

    @Test
    fun cameraSizePhotoIsMeasuredWithinThePreviewBox() {
        val (activity, _) = open(1600, 1200)
        val preview = activity.binding.imgPreview
        val box = preview.parent as android.view.View
        // A width from 1 to 1599 means the box was laid out and is narrower than the 1600 px
        // photo; the preview must take the box's size, not the bitmap's.
        assertTrue(box.width in 1 until 1600)
        assertEquals(box.width, preview.measuredWidth)
        assertEquals(box.height, preview.measuredHeight)
    }
}
