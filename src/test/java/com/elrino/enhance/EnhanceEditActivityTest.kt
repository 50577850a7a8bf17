/*
 * Drives the enhance screen against a local AI server. It covers a successful run and its approve
 * hand-off, a server error that leads to the service-error dialog, and the gate once the free uses
 * are spent. setUp starts the server and Firebase and resets the module. It then initializes the
 * module with the Host configs and seeds the use counters in the module's SharedPref. Each test
 * opens the screen through the module API, taps generate, and checks views, counters and what Host
 * recorded.
 */
package com.elrino.enhance

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ads.control.ads.wrapper.ApRewardAd
import com.elrino.enhance.api.config.VslEnhanceActionConfig
import com.elrino.enhance.api.config.VslEnhanceAdsConfig
import com.elrino.enhance.api.config.VslEnhanceModuleConfig
import com.elrino.enhance.api.config.VslEnhanceUiConfig
import com.elrino.enhance.di.DIContainer
import com.elrino.enhance.internal.ui.dialog.DialogActionResult
import com.elrino.enhance.internal.ui.screen.edit.EnhanceEditActivity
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

/** Enhance from its screen against the local AI server, with the free-use gate and the failure paths. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceEditActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<EnhanceEditActivity>? = null
    /**
     * This is a getter, so each read goes to the container that setUp rebuilt rather than one
     * captured earlier.
     */
    private val pref get() = DIContainer.getRepositoryContainer().getSharedPref()

    @Before
    fun setUp() {
        ToolTestSupport.startServer()
        ToolTestSupport.initFirebase(app)
        // The reset must come before initialize, so that initialize builds a fresh container with
        // this test's Host configs.
        ToolTestSupport.resetModule(VslModuleEnhanceEntry, DIContainer)
        VslModuleEnhanceEntry.initialize(app, Host, Host.Ads, Host.Module, Host.Ui)
        // Host is a singleton object, so the path a previous test approved must be cleared.
        Host.approved = null
        pref.apiKey = "test-key"
        pref.countEnhanceGenOfDay = 0
        // With a count of 0 against 3 free uses, generation is allowed. The gate test raises the
        // count to 3 to reach the limit.
        pref.timesEnhanceGenFree = 3
        pref.countGenEnhanceFailure = 0
    }

    @After
    fun tearDown() {
        // The controller is still null when a test fails before open, and the safe calls skip
        // teardown then.
        controller?.pause()?.stop()?.destroy()
    }

    /** Opens the screen the way the hub does: the module API starts it from a host activity. */
    private fun open(image: File): EnhanceEditActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The API only starts an activity. Robolectric records the intent, and the screen is then
        // built from that intent, so it gets the same extras the host would send.
        VslModuleEnhanceEntry.api.openSdkEnhance(host, image.path)
        val intent = shadowOf(host).nextStartedActivity
        controller = Robolectric.buildActivity(EnhanceEditActivity::class.java, intent).setup()
        val activity = controller!!.get()
        // waitUntil polls until the crop view has a drawable, so no test taps before the input
        // image is on screen.
        waitUntil("input image shown") { Views(activity).cropView.drawable != null }
        return activity
    }

    @Test
    fun enhanceRunsThroughTheServerAndHandsTheResultOn() {
        val input = ToolTestSupport.picture(app.cacheDir, "enhance-in.png")
        val activity = open(input)
        val b = Views(activity)

        b.viewBackground.performClick()
        waitUntil("result shown") { b.imgCompare.visibility == View.VISIBLE && b.cropView.drawable != null }
        // Only a successful generation adds to the daily count.
        assertEquals(1, pref.countEnhanceGenOfDay)

        // Holding compare shows the original, releasing shows the result again.
        ToolTestSupport.press(b.imgCompare, MotionEvent.ACTION_DOWN)
        assertEquals(View.VISIBLE, b.cropViewOrigin.visibility)
        ToolTestSupport.press(b.imgCompare, MotionEvent.ACTION_UP)
        assertEquals(View.VISIBLE, b.cropView.visibility)

        b.imgApprove.performClick()
        // Approve hands the result path to Host.actionAfterApprove, and a null here fails the test
        // at once.
        val result = File(Host.approved!!)
        assertTrue(result.exists())
        val bitmap = result.inputStream().use { BitmapFactory.decodeStream(it) }
        // The server's enhance doubles the size of the picture it got.
        assertEquals(240, bitmap.width)
        assertEquals(180, bitmap.height)
    }

    @Test
    fun serverErrorShowsTheMessageThenTheServiceDialog() {
        // WebP data under a .png name: the device shows it and uploads it as it is, the server
        // can't read it and answers 400.
        val input = ToolTestSupport.picture(app.cacheDir, "enhance-webp.png", format = Bitmap.CompressFormat.WEBP_LOSSLESS)
        val activity = open(input)
        val b = Views(activity)

        b.viewBackground.performClick()
        waitUntil("failure message") { b.tvGenerateFailed.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.vsl_enhance_result_generate_failed), b.tvGenerateFailed.text.toString())
        // A failure adds to the failure count and leaves the daily use count at 0.
        assertEquals(1, pref.countGenEnhanceFailure)
        assertEquals(0, pref.countEnhanceGenOfDay)
        assertNull(dialog(activity))

        // Host.Ui allows one failure; the next one brings the service-error dialog.
        b.viewBackground.performClick()
        // getNumberShowDialogServiceError returns 1, so the second failure goes past the allowed
        // number and the dialog appears.
        waitUntil("service dialog") { dialog(activity) is DialogActionResult }
        assertNull(Host.approved)
    }

    @Test
    fun freeUsesSpentAskForARewardAdInsteadOfGenerating() {
        // A count equal to timesEnhanceGenFree (3 of 3) leaves no free uses, so the tap must ask
        // for a reward ad.
        pref.countEnhanceGenOfDay = 3
        val activity = open(ToolTestSupport.picture(app.cacheDir, "enhance-gate.png"))
        val b = Views(activity)

        b.viewBackground.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(dialog(activity) is DialogActionResult)
        // Nothing went to the server: no result, no use counted.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, b.imgCompare.visibility)
        assertEquals(3, pref.countEnhanceGenOfDay)
    }

    /** The screen's views, by id. */
    private class Views(a: Activity) {
        val cropView: ImageView = a.findViewById(R.id.cropView)
        val cropViewOrigin: ImageView = a.findViewById(R.id.cropViewOrigin)
        val imgCompare: ImageView = a.findViewById(R.id.imgCompare)
        val imgApprove: ImageView = a.findViewById(R.id.imgApprove)
        val tvGenerateFailed: TextView = a.findViewById(R.id.tvGenerateFailed)
        val viewBackground: View = a.findViewById(R.id.viewBackground)
    }

    /** Host side of the module: records what the screen hands over. */
    object Host : VslEnhanceActionConfig {
        /**
         * This holds the path from the last approve and stays null when nothing was approved.
         */
        var approved: String? = null

        override fun onGenEnhanceClick(screen: String?) {}
        override fun onBackClick() {}
        override fun onFailure(activity: Activity?, originImage: String?, imagePath: String?) {}
        override fun actionAfterApprove(
            pathImageAfterGen: String?, pathOriginal: String?, weakActivity: WeakReference<Activity>?,
            feature: String?, optionType: String?, styleList: String?, sdkVersion: String?
        ) {
            approved = pathImageAfterGen
        }
        override fun logGenerateResult(status: String?, failReason: String?, timeToAction: Long) {}
        override fun backNavigationClick(pathOriginal: String?, weakActivity: WeakReference<Activity>?) {}

        object Ads : VslEnhanceAdsConfig {
            /**
             * Holds the reward ad handed over through setNewAdsRewardEnhance and returns it from
             * getRewardAdEnhanceReLoaded. It is null until one is set.
             */
            private var ad: ApRewardAd? = null
            override fun shouldLoadRewardEnhanceAd(isShowRewardEnhanceHigh: Boolean, isShowRewardEnhanceNormal: Boolean) {}
            override fun getRewardGenEnhanceHigh() = "reward-high"
            override fun getRewardGenEnhanceNormal() = "reward-normal"
            override fun getRewardAdEnhanceReLoaded() = ad
            override fun setNewAdsRewardEnhance(rewardAdEnhanceLoaded: ApRewardAd?) { ad = rewardAdEnhanceLoaded }
        }

        object Module : VslEnhanceModuleConfig {
            override fun getProjectName() = "APP_PERFECTME_ANDROID"
            override fun getAppId() = "test.app"
            override fun getRequestHash() = "hash"
            override fun getPackageNameProvider() = "test.app.fileprovider"
            override fun getEmailReport() = "report@mail.example"
            override fun getLanguage() = "en"
            override fun getAppName() = R.string.vsl_enhance_generate
            override fun getNameStyle() = "Enhance"
        }

        object Ui : VslEnhanceUiConfig {
            /**
             * One allowed failure is the threshold that
             * serverErrorShowsTheMessageThenTheServiceDialog relies on.
             */
            override fun getNumberShowDialogServiceError() = 1
        }
    }
}
