/*
 * Runs the remove-object screen against a local AI server, opening it the way a host app would:
 * through VslModuleRemoveObjectEntry and the intent it records. setUp resets the module and its
 * DIContainer, restarts Glide and initialises the entry with the Host configs. It also seeds the
 * module's preferences with a key, no free removals used, three eraser uses and no failures. Each
 * test builds a picture, uses waitUntil to wait for a screen state, and checks views, preview
 * pixels, the counters and the path Host.approved receives. The controller is kept so tearDown can
 * end the screen.
 */
package com.elrino.removeobject

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.ads.wrapper.ApRewardAd
import com.bumptech.glide.Glide
import com.elrino.removeobject.api.config.VslRemoveObjectActionConfig
import com.elrino.removeobject.api.config.VslRemoveObjectAdsConfig
import com.elrino.removeobject.api.config.VslRemoveObjectModuleConfig
import com.elrino.removeobject.api.config.VslRemoveObjectUiConfig
import com.elrino.removeobject.di.DIContainer
import com.elrino.removeobject.internal.ui.dialog.DialogActionResult
import com.elrino.removeobject.internal.ui.widgets.EraseView
import com.elrino.tools.ToolTestSupport
import com.elrino.tools.ToolTestSupport.dialog
import com.elrino.tools.ToolTestSupport.waitUntil
import java.io.File
import java.lang.ref.WeakReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotEquals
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

/** Remove object from its screen against the local AI server: detect, select, remove, next; and the branches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EraseActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Holds the screen opened by open so tearDown can pause, stop and destroy it. It stays null if
     * a test never opened one.
     */
    private var controller: ActivityController<Activity>? = null
    /**
     * A getter, so each read goes to the container as reset and initialised in this test's setUp.
     */
    private val pref get() = DIContainer.repositoryContainer.sharedPref

    @Before
    fun setUp() {
        // The server has to be up before open, since detection starts as soon as the screen opens.
        ToolTestSupport.startServer()
        ToolTestSupport.initFirebase(app)
        // The module's objects live for the whole process, so they are reset before initialize to
        // give each test a fresh module.
        ToolTestSupport.resetModule(VslModuleRemoveObjectEntry, DIContainer)
        // Glide stamps decoded pictures with the density of the first application it served in this sandbox;
        // the erase view draws its picture at that density, so Glide starts again on this test's display.
        Glide.tearDown()
        VslModuleRemoveObjectEntry.initialize(app, Host, Host.Ads, Host.Module, Host.Ui)
        // Cleared so a handoff from an earlier test cannot satisfy a waitUntil on approved.
        Host.approved = null
        pref.apiKey = "test-key"
        // Tests expect this counter to rise by one per successful removal and to stay unchanged
        // when the gate or a failure stops the removal.
        pref.countNumberRemoveObjectFree = 0
        pref.currentEraserFreeTimes = 3
        pref.countNumberGenFailure = 0
    }

    @After
    fun tearDown() {
        // Safe calls, so a test that fails before open still tears down.
        controller?.pause()?.stop()?.destroy()
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(image: File): Activity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        VslModuleRemoveObjectEntry.getApi().openSdkRemoveObject(host, image.path)
        val intent = shadowOf(host).nextStartedActivity
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        controller = Robolectric.buildActivity(type, intent).setup()
        return controller!!.get()
    }

    /**
     * The detected-object list. Its child count tells the tests that detection has finished.
     */
    private fun objects(activity: Activity) = activity.findViewById<RecyclerView>(R.id.rvObjDetected)

    @Test
    fun detectedObjectIsRemovedThroughTheServerAndHandedOn() {
        val activity = open(ToolTestSupport.picture(app.cacheDir, "erase-in.png"))
        waitUntil("objects detected") { objects(activity).childCount > 0 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imgNext).visibility)

        objects(activity).getChildAt(0).performClick()
        // After selecting an object, the overlay that blocks removal is expected to be gone.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.viewDisableRemove).visibility)
        activity.findViewById<View>(R.id.btnRemoveObject).performClick()
        // Shown once the picture's middle, inside the red square, is no longer red.
        waitUntil("removal shown") { activity.findViewById<View>(R.id.vBeforeAfter).visibility == View.VISIBLE && preview(activity).getPixel(60, 45) != Color.RED }
        // One successful removal moves the counter from 0 to 1.
        assertEquals(1, pref.countNumberRemoveObjectFree)

        activity.findViewById<View>(R.id.imgNext).performClick()
        // Next saves the result and passes its path to Host.actionAfterApprove, which sets
        // approved.
        waitUntil("next") { Host.approved != null }
        // The saved preview shows the server's result: the red square filled from its surroundings.
        val saved = File(Host.approved!!).inputStream().use { BitmapFactory.decodeStream(it) }
        assertNotEquals(Color.RED, saved.getPixel(saved.width / 2, saved.height / 2))
    }

    @Test
    fun pictureWithoutObjectsShowsTheEmptyState() {
        // A plain white 120x90 picture gives the detector nothing to find.
        val blank = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val file = File(app.cacheDir, "erase-blank.png").apply { outputStream().use { blank.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val activity = open(file)
        val empty = activity.findViewById<View>(R.id.layoutRemoveObjectFail)
        waitUntil("empty state") { empty.visibility == View.VISIBLE }
        // With nothing detected, neither removing nor going on is offered.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnRemoveObject).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.imgNext).visibility)
    }

    @Test
    fun serverErrorOnDetectionShowsTheRetryPanel() {
        // WebP data under a .png name: shown here, rejected by the server with 400.
        val activity = open(ToolTestSupport.picture(app.cacheDir, "erase-webp.png", format = Bitmap.CompressFormat.WEBP_LOSSLESS))
        val failed = activity.findViewById<View>(R.id.layoutDetectObjectFail)
        waitUntil("detection failure") { failed.visibility == View.VISIBLE }
        // The panel shows the segment-load failure text, which separates this case from the other
        // failure paths.
        assertEquals(app.getString(R.string.vsl_remove_object_remove_obj_load_segment_failed),
            activity.findViewById<TextView>(R.id.tvDescription).text.toString())
    }

    @Test
    fun freeUsesSpentAskForARewardAdInsteadOfRemoving() {
        // With three free removals used, the remove button opens a result dialog instead of
        // calling the server.
        pref.countNumberRemoveObjectFree = 3
        val activity = open(ToolTestSupport.picture(app.cacheDir, "erase-gate.png"))
        waitUntil("objects detected") { objects(activity).childCount > 0 }
        objects(activity).getChildAt(0).performClick()

        activity.findViewById<View>(R.id.btnRemoveObject).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(dialog(activity as FragmentActivity) is DialogActionResult)
        // Real time passes and the looper idles again, so a removal that had slipped through would
        // show up before the checks.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.vBeforeAfter).visibility)
        // The counter stays at 3, so no removal was counted.
        assertEquals(3, pref.countNumberRemoveObjectFree)
    }

    /**
     * The tests read this bitmap at the picture's own pixel coordinates.
     */
    private fun preview(activity: Activity) = activity.findViewById<EraseView>(R.id.vRemoveObj).getPreviewBitmap()

    @Test
    fun removalsChainWithCompareAndReport() {
        // Two objects: red on the left, blue on the right.
        val two = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply {
            // Red covers x 10..39 and y 30..59. Blue is the same square moved 70 px right, at x
            // 80..109.
            eraseColor(Color.WHITE)
            for (y in 30 until 60) for (x in 10 until 40) { setPixel(x, y, Color.RED); setPixel(x + 70, y, Color.BLUE) }
        }
        val file = File(app.cacheDir, "erase-two.png").apply { outputStream().use { two.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val activity = open(file)
        waitUntil("two objects") { objects(activity).childCount == 2 }
        val report = activity.findViewById<View>(R.id.vReport)
        val compare = activity.findViewById<View>(R.id.vBeforeAfter)

        // Child 0 has to be the red object: after the first removal only the red pixel changes,
        // while blue at (82, 32) stays.
        objects(activity).getChildAt(0).performClick()
        activity.findViewById<View>(R.id.btnRemoveObject).performClick()
        // Points inside each object near its top-left corner: the server fills them from the white around.
        waitUntil("first removal shown") { preview(activity).getPixel(12, 32) != Color.RED }
        assertEquals(Color.BLUE, preview(activity).getPixel(82, 32))

        // Holding the compare view shows the original and disables report; releasing shows the result again.
        ToolTestSupport.press(compare, MotionEvent.ACTION_DOWN)
        assertEquals(Color.RED, preview(activity).getPixel(12, 32))
        assertFalse(report.isEnabled)
        ToolTestSupport.press(compare, MotionEvent.ACTION_UP)
        assertTrue(report.isEnabled)

        // Report: a Gmail mail with the result attached through the app's file provider.
        val gmail = ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivity")
        // Robolectric's package manager has no mail app by default. Registering a compose activity
        // for ACTION_SEND with message/rfc822 gives the report intent a target.
        shadowOf(app.packageManager).addActivityIfNotPresent(gmail)
        shadowOf(app.packageManager).addIntentFilterForActivity(gmail, IntentFilter(Intent.ACTION_SEND, "message/rfc822").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        report.performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        // The attachment's authority is the one Host.Module.getPackageNameProvider returns.
        assertEquals("com.elrino.perfectme.fileprovider", mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        // Report stays disabled after it has been used once.
        assertFalse(report.isEnabled)

        // The second removal starts from the first one's output: both objects are gone.
        objects(activity).getChildAt(1).performClick()
        activity.findViewById<View>(R.id.btnRemoveObject).performClick()
        // The counter reaching 2 means the second removal finished. The blue check then confirms
        // that it reached the preview.
        waitUntil("second removal") { pref.countNumberRemoveObjectFree == 2 }
        waitUntil("blue removed") { preview(activity).getPixel(82, 32) != Color.BLUE }
        activity.findViewById<View>(R.id.imgNext).performClick()
        waitUntil("next") { Host.approved != null }
        // The result has the picture's own size, and both objects' whole areas (last column and row too) are white now.
        val saved = File(Host.approved!!).inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(120, saved.width)
        assertEquals(90, saved.height)
        // (10 until 40) + (80 until 110) joins both squares' columns into one list, including x 39
        // and 109 and row 59.
        for (y in 30 until 60) for (x in (10 until 40) + (80 until 110)) {
            val c = saved.getPixel(x, y)
            // Every channel above 0xF0 (240) allows small departures from pure white in the
            // server's fill.
            assertTrue("pixel $x,$y is ${Integer.toHexString(c)}", minOf(Color.red(c), Color.green(c), Color.blue(c)) > 0xF0)
        }
    }

    @Test
    fun repeatedServerErrorsOnRemovalBringTheServiceDialog() {
        // Detection runs on this PNG. The same path is rewritten below after detection, before any
        // removal.
        val input = ToolTestSupport.picture(app.cacheDir, "erase-fail.png")
        val activity = open(input)
        waitUntil("objects detected") { objects(activity).childCount > 0 }
        // The upload now carries WebP data the server can't read: it answers 400.
        ToolTestSupport.picture(app.cacheDir, "erase-fail.png", format = Bitmap.CompressFormat.WEBP_LOSSLESS)
        objects(activity).getChildAt(0).performClick()

        activity.findViewById<View>(R.id.btnRemoveObject).performClick()
        // The first failure only raises the counter and shows the inline failure label, with no
        // dialog.
        waitUntil("failure counted") { pref.countNumberGenFailure == 1 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvGenFailed).visibility)
        assertNull(dialog(activity as FragmentActivity))

        // Host.Ui allows one failure; the next one brings the service-error dialog.
        activity.findViewById<View>(R.id.btnRemoveObject).performClick()
        waitUntil("service dialog") { dialog(activity) is DialogActionResult }
        // Neither failed attempt counts as a free removal.
        assertEquals(0, pref.countNumberRemoveObjectFree)
    }

    /** Host side of the module: records what the screen hands over. */
    object Host : VslRemoveObjectActionConfig {
        /**
         * The only state Host records. setUp clears it, and tests wait for it to become non-null
         * after Next.
         */
        var approved: String? = null

        override fun onExploreMore(pathOriginal: String, weakActivity: WeakReference<Activity>) {}
        override fun backNavigationClick(pathOriginal: String, weakActivity: WeakReference<Activity>) {}
        /**
         * Keeps only the result path and ignores the original path and the other arguments.
         */
        override fun actionAfterApprove(pathImageAfterGen: String, pathOriginal: String, activity: WeakReference<Activity>, option: String, style: String, sdkVersion: String, startTime: Long) {
            approved = pathImageAfterGen
        }
        override fun backClick() {}
        override fun onGenRemoveClick(screen: String, style: String) {}
        override fun logGenerateResult(status: String, failReason: String?, timeToAction: Long, style: String) {}

        object Ads : VslRemoveObjectAdsConfig {
            /**
             * Keeps the last ad handed over so getRewardAdRemoveObjectReLoaded returns it.
             */
            private var ad: ApRewardAd? = null
            override fun setNewAdsRewardRemoveObject(rewardAdRemoveObjectLoaded: ApRewardAd?) { ad = rewardAdRemoveObjectLoaded }
            override fun getRewardAdRemoveObjectReLoaded() = ad
            override fun getRewardGenRemoveObjectHigh() = "reward-high"
            override fun getRewardGenRemoveObjectNormal() = "reward-normal"
            /**
             * Does nothing when the module asks the host to load a reward ad.
             */
            override fun shouldLoadRewardRemoveObjectAd(isShowRewardRemoveObjectHigh: Boolean, isShowRewardRemoveObjectNormal: Boolean) {}
        }

        object Module : VslRemoveObjectModuleConfig {
            /**
             * The authority the report test expects on the mail attachment.
             */
            override fun getPackageNameProvider() = "com.elrino.perfectme.fileprovider"
            override fun getEmailReport() = "report@mail.example"
            override fun getLanguageCode() = "en"
            override fun getNameStyle() = "Remove object"
            override fun getAppName() = R.string.vsl_remove_object_remove
            override fun getRequestHash() = "hash"
            override fun getAppId() = "test.app"
            override fun getProjectName() = "APP_PERFECTME_ANDROID"
        }

        object Ui : VslRemoveObjectUiConfig {
            /**
             * One allowed failure before the service-error dialog.
             * repeatedServerErrorsOnRemovalBringTheServiceDialog depends on this number.
             */
            override fun getNumberShowDialogServiceError() = 1
        }
    }
}
