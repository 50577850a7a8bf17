/*
 * Runs the expand screen end to end under Robolectric against a local AI server. Each test resets
 * the module and initializes it with the Host objects, then opens the screen through the module
 * API as a host activity would. The expected result is recorded through Host.actionAfterApprove.
 * The stored counters (daily count, free limit, failure count) are set in setUp and checked after
 * each action. The tests cover a successful expand for a chosen ratio, preview redraw, a server
 * failure, the free-use gate, recreation with the prompt sheet open, and an unreadable photo.
 */
package com.elrino.expand

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.ads.wrapper.ApRewardAd
import com.elrino.expand.api.config.VslExpandActionConfig
import com.elrino.expand.api.config.VslExpandAdsConfig
import com.elrino.expand.api.config.VslExpandModuleConfig
import com.elrino.expand.api.config.VslExpandUiConfig
import com.elrino.expand.di.DIContainer
import com.elrino.expand.internal.ui.screen.popup.DialogActionResult
import com.elrino.expand.internal.ui.screen.popup.ExpandPromptDialog
import com.elrino.tools.ToolTestSupport
import com.elrino.tools.ToolTestSupport.dialog
import com.elrino.tools.ToolTestSupport.waitUntil
import java.io.File
import java.lang.ref.WeakReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Expand (out-painting) from its screen against the local AI server, with its gate and failure path. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExpandEditActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Held so that tearDown can take the screen down and the rotation test can recreate it; it
     * stays null until a test opens the screen.
     */
    private var controller: ActivityController<Activity>? = null
    /**
     * Read through a getter on every access, so it always reaches the repository container that
     * exists at that moment, which setUp rebuilds with resetModule.
     */
    private val pref get() = DIContainer.repositoryContainer.sharedPref

    @Before
    fun setUp() {
        ToolTestSupport.startServer()
        ToolTestSupport.initFirebase(app)
        // The reset comes before initialize so that each test builds the module and its container
        // afresh; the pref writes below then land in that new container.
        ToolTestSupport.resetModule(VslModuleExpandEntry, DIContainer)
        VslModuleExpandEntry.initialize(app, Host, Host.Ads, Host.Module, Host.Ui)
        // Host is an object shared by all tests, so the path recorded by an earlier approve is
        // cleared here.
        Host.approved = null
        pref.apiKey = "test-key"
        // With 0 used of 3 free uses a tap generates; the gate test sets the count to 3 to reach
        // the limit.
        pref.countExpandGenOfDay = 0
        pref.timesExpandGenFree = 3
    }

    @After
    fun tearDown() {
        // Safe calls, because a test may fail before it assigns controller.
        controller?.pause()?.stop()?.destroy()
    }

    /** Opens the screen the way the hub does, through the module API, and waits for the picture. */
    @Suppress("UNCHECKED_CAST")
    private fun open(image: File): Activity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The module starts its own screen from the host; the test takes that intent and loads the
        // class by name, so it needs no direct reference to the screen type.
        VslModuleExpandEntry.getApi().openSdkExpand(host, image.path)
        val intent = shadowOf(host).nextStartedActivity
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        controller = Robolectric.buildActivity(type, intent).setup()
        val activity = controller!!.get()
        // The origin image is decoded after setup returns, so this waits until the ImageView has a
        // drawable.
        waitUntil("input image shown") { activity.findViewById<ImageView>(R.id.imvImageOrigin).drawable != null }
        return activity
    }

    @Test
    fun expandRunsThroughTheServerForTheChosenRatio() {
        val activity = open(ToolTestSupport.picture(app.cacheDir, "expand-in.png", 90, 120))
        // Pick 3:2, the third chip; the frame becomes wider than the picture.
        val ratios = activity.findViewById<RecyclerView>(R.id.rvRatio)
        // Five ratio chips are expected; index 2 is the third, 3:2.
        waitUntil("ratio chips") { ratios.childCount == 5 }
        ratios.getChildAt(2).performClick()
        activity.findViewById<TextView>(R.id.txtPrompt).text = "a garden"

        // Tapping viewBackground starts generation here, and again in the failure and gate tests.
        activity.findViewById<View>(R.id.viewBackground).performClick()
        val preview = activity.findViewById<ImageView>(R.id.imvImagePreview)
        waitUntil("result shown") { preview.visibility == View.VISIBLE && preview.drawable != null }
        // Only a successful generation raises the daily count, here from 0 to 1.
        assertEquals(1, pref.countExpandGenOfDay)

        activity.findViewById<View>(R.id.imgApprove).performClick()
        val result = File(Host.approved!!)
        val bitmap = result.inputStream().use { android.graphics.BitmapFactory.decodeStream(it) }
        // The server pads the picture by the side scales: wider than it was for 3:2.
        assertTrue("result ${bitmap.width}x${bitmap.height}", bitmap.width > 90 * 3 / 2 - 2)
        // The chosen ratio reaches the host as the styleList argument of actionAfterApprove.
        assertEquals("3:2", Host.style)
    }

    @Test
    fun choosingARatioRedrawsThePreviewFrame() {
        val activity = open(ToolTestSupport.picture(app.cacheDir, "expand-in.png", 90, 120))
        val ratios = activity.findViewById<RecyclerView>(R.id.rvRatio)
        waitUntil("ratio chips") { ratios.childCount == 5 }
        val frame = activity.findViewById<View>(R.id.vExpandPreview)
        // Drawing the frame once clears its dirty state, so isDirty after the chip click can only
        // come from an invalidate caused by the ratio change.
        frame.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(frame.width, frame.height, android.graphics.Bitmap.Config.ARGB_8888)))
        // The frame keeps its bounds; the new ratio's rectangle is drawn only if it is invalidated.
        ratios.getChildAt(2).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(frame.isDirty)
    }

    @Test
    fun serverErrorShowsTheFailureThenTheServiceDialog() {
        // WebP data under a .png name, sized so the screen keeps it as it is: rejected by the server with 400.
        val activity = open(ToolTestSupport.picture(app.cacheDir, "expand-webp.png", 300, 240, format = android.graphics.Bitmap.CompressFormat.WEBP_LOSSLESS))
        val failed = activity.findViewById<TextView>(R.id.tvGenerateFailed)

        activity.findViewById<View>(R.id.viewBackground).performClick()
        waitUntil("failure message") { failed.visibility == View.VISIBLE }
        // A failed run raises countExpandFailed but not the daily count, and the first failure
        // shows no dialog.
        assertEquals(1, pref.countExpandFailed)
        assertEquals(0, pref.countExpandGenOfDay)
        assertNull(dialog(activity as FragmentActivity))

        // A second tap after one failure brings the service dialog; Host.Ui sets
        // numberShowDialogServiceError to 1.
        activity.findViewById<View>(R.id.viewBackground).performClick()
        waitUntil("service dialog") { dialog(activity) is DialogActionResult }
    }

    @Test
    fun freeUsesSpentAskForARewardAdInsteadOfGenerating() {
        // 3 used equals the 3 free uses set in setUp, so the tap goes to the reward dialog.
        pref.countExpandGenOfDay = 3
        val activity = open(ToolTestSupport.picture(app.cacheDir, "expand-gate.png"))

        activity.findViewById<View>(R.id.viewBackground).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(dialog(activity as FragmentActivity) is DialogActionResult)
        // Sleeps and idles again so that work posted with a delay can run; the preview must still
        // be hidden and the count unchanged at 3.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.imvImagePreview).visibility)
        assertEquals(3, pref.countExpandGenOfDay)
    }

    @Test
    fun rotatingWhileThePromptSheetIsOpenRebuildsTheScreen() {
        val activity = open(ToolTestSupport.picture(app.cacheDir, "expand-prompt.png"))
        // Opens the prompt sheet, an ExpandPromptDialog, before the recreate.
        activity.findViewById<View>(R.id.txtPrompt).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(dialog(activity as FragmentActivity) is ExpandPromptDialog)

        // The framework rebuilds the screen and its fragments from the saved state; the sheet,
        // without its listener, closes.
        controller!!.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(dialog(controller!!.get() as FragmentActivity))
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun aPhotoThatCannotBeReadClosesTheLoadingDialog() {
        // Opens the screen with a path to a file that was never written, which the screen cannot
        // decode.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        VslModuleExpandEntry.getApi().openSdkExpand(host, File(app.cacheDir, "gone.png").path)
        val intent = shadowOf(host).nextStartedActivity
        controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        // The test passes once the most recent dialog, the loading one, is no longer showing.
        waitUntil("loading dialog closed") { !ShadowDialog.getLatestDialog().isShowing }
    }

    /** Host side of the module: records what the screen hands over. */
    object Host : VslExpandActionConfig {
        var approved: String? = null
        var style: String? = null

        override fun actionAfterApprove(pathImageAfterGen: String?, pathOriginal: String, weakActivity: WeakReference<Activity>, styleList: String?, sdkVersion: String) {
            approved = pathImageAfterGen
            style = styleList
        }
        override fun backNavigationClick(pathOriginal: String, weakActivity: WeakReference<Activity>) {}
        override fun onFailure(activity: Activity, originImage: String, imagePath: String?) {}
        override fun logGenerateResult(status: String, failReason: String?, timeToAction: Long, style: String) {}
        override fun onExpandGenClick(screen: String, style: String) {}
        override fun onBackClick() {}

        object Ads : VslExpandAdsConfig {
            /**
             * Keeps the last reward ad the module passes in and returns it when the module asks
             * for it again.
             */
            private var ad: ApRewardAd? = null
            override fun setNewAdsRewardExpand(rewardAdExpandLoaded: ApRewardAd?) { ad = rewardAdExpandLoaded }
            override fun shouldLoadRewardExpandAd(isShowRewardExpandHigh: Boolean, isShowRewardExpandNormal: Boolean) {}
            override fun getRewardAdExpandReLoaded() = ad
            override val rewardGenExpandHigh = "reward-high"
            override val rewardGenExpandNormal = "reward-normal"
        }

        /**
         * Fixed module settings the screen needs to start; none of them are checked by the tests.
         */
        object Module : VslExpandModuleConfig {
            override val appId = "test.app"
            override val appName = R.string.vsl_expand_generate
            override val emailReport = "report@mail.example"
            override val projectName = "APP_PERFECTME_ANDROID"
            override val language = "en"
            override val requestHash = "hash"
            override val nameStyle = "Expand"
            override val packageNameProvider = "test.app.fileprovider"
        }

        object Ui : VslExpandUiConfig {
            /**
             * Used by the failure test, where the service dialog appears on the tap after a single
             * failure.
             */
            override val numberShowDialogServiceError = 1
        }
    }
}
