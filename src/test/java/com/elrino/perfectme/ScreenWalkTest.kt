/*
 * Walks the app as a user would under Robolectric: it opens the launcher intent, then follows each
 * intent a screen starts by building that activity itself, because Robolectric only records
 * started activities and does not launch them. Every screen goes through look, which draws it,
 * saves a PNG and adds ScreenCheck's faults to one shared list. The single test asserts that list
 * only at the end, so one run reports every faulty screen. The main looper runs only when idle is
 * called, so every tap or start must be followed by idling before the next screen is read.
 */
package com.elrino.perfectme

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elrino.tools.ToolTestSupport
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testutil.FakeCameras
import testutil.ScreenCheck

/**
 * From the launcher, by touch, on a 360 x 740 dp phone: the first run (language, onboarding, gift, picker), then a
 * later run (home, settings and their dialogs, each home tool through the picker to its screen). Every screen is
 * drawn to target/walk; the walk fails on a shown control that is 0 px, off the screen or not reached by a touch.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox, as the launcher starts a fresh process: the modules set themselves up once per process.
@Config(qualifiers = "w360dp-h740dp-xhdpi", instrumentedPackages = ["com.elrino.perfectme.walk"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenWalkTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds "screen: fault" lines from every look; it is checked once at the end, so a fault never
     * stops the walk.
     */
    private val faults = mutableListOf<String>()
    /**
     * A 1 x 1 target for draw passes that only push layout and animation forward; nothing reads
     * its pixels.
     */
    private val frame = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    /**
     * Moves the main looper's clock forward by whole seconds and runs every task and delayed post
     * that falls due in that time.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Ten rounds of draw and 100 ms idle, one simulated second, let the screen settle before the
     * screenshot and the check; the whole tree is printed only when faults are found.
     */
    private fun look(name: String, root: View) {
        repeat(10) { // frames, to end a pager's scroll
            root.draw(Canvas(frame))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        ScreenCheck.screenshot(root, File("target/walk/$name.png"))
        val found = ScreenCheck.faults(root)
        if (found.isNotEmpty()) println("=== $name\n" + ScreenCheck.dump(root))
        faults += found.map { "$name: $it" }
    }

    /** Looks at the screen and at the dialog it shows, if any. */
    private fun look(activity: Activity) {
        // The simple class name names both the PNG and the fault prefix, so looking at the same
        // activity twice overwrites its earlier screenshot.
        look(activity.javaClass.simpleName, activity.window.decorView)
        lookAtDialog(activity.javaClass.simpleName)
    }

    /**
     * Only the latest dialog that is still showing is captured; it is then dismissed so it neither
     * covers the next look nor is found again.
     */
    private fun lookAtDialog(name: String) =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { look("$name-dialog", it.window!!.decorView); it.dismiss() }

    /** Starts the activity [intent] names, as the system would. */
    private fun open(intent: Intent): Activity {
        // setup() drives the activity through create, start, resume and visible, so the returned
        // screen is laid out and ready for taps.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Opens what [from] started, waits [seconds], then looks at the new screen; it fails when
     * [from] started nothing.
     */
    private fun next(from: Activity, seconds: Long = 1): Activity =
        open(shadowOf(from).nextStartedActivity).also { idle(seconds); look(it) }

    private fun launch(): Activity {
        // The launch intent is resolved through the package manager, as a launcher would; the test
        // relies on a later call, made after the first run's choices are stored, going on to home.
        val splash = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        look(splash)
        idle(20) // remote config, consent, then ads answering no fill
        return next(splash)
    }

    /**
     * findViewHolderForAdapterPosition is null for a position that is not laid out, so this fails
     * when the item is off the list's visible part.
     */
    private fun item(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun screensWithinReachOfTheLauncherAreUsableByTouch() {
        val language1 = launch()
        ScreenCheck.tap(item(language1.findViewById(R.id.recyclerViewLanguageList), 2))
        val language2 = next(language1)
        ScreenCheck.tap(language2.findViewById(R.id.buttonLanguageNext))
        val onboarding = next(language2) as FragmentActivity
        // single fails unless exactly one fragment is resumed, which pins each tap to the page on
        // screen; the fourth tap is expected to start the gift screen.
        for (page in 0 until 4) {
            look("onboarding$page", onboarding.window.decorView)
            val shown = onboarding.supportFragmentManager.fragments.single { it.isResumed }
            ScreenCheck.tap(shown.requireView().findViewById(R.id.btnNextOnboarding))
        }
        val gift = next(onboarding)
        ScreenCheck.tap(gift.findViewById(R.id.btnOpenBox))
        idle()
        look("GetGiftActivity-opened", gift.window.decorView)
        ScreenCheck.tap(gift.findViewById(R.id.btnTryNow))
        val picker = next(gift)
        // The cameras and the permission are set before the first tile is tapped, so the picker
        // can open the camera at once.
        FakeCameras.install(app) // the device's cameras, allowed
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ScreenCheck.tap(item(picker.findViewById(R.id.rcv_list_photo), 0))
        idle(3)
        look("PickPhotoActivity-camera", picker.window.decorView)

        val home = launch() // a later run
        shadowOf(home).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        idle(3)
        look("HomeActivity-loaded", home.window.decorView)
        ScreenCheck.tap(home.findViewById(R.id.img_setting))
        val setting = next(home)
        val rows = setting.findViewById<ViewGroup>(R.id.llSettingComponent)
        // Every settings row is tapped; a dialog is looked at and dismissed, and a started
        // activity is opened only when it belongs to this app, since Class.forName cannot load
        // other apps' classes here.
        for (row in 0 until rows.childCount) {
            ScreenCheck.tap(rows.getChildAt(row))
            lookAtDialog("SettingActivity-row$row")
            shadowOf(setting).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }
                ?.let { open(it).also { screen -> idle(); look(screen) } }
        }
        // The second home item is itself a RecyclerView of tools; home stays the activity whose
        // started intents are read after each tap.
        val tools = item(home.findViewById(R.id.rv_home), 1) as RecyclerView
        for (tool in 0 until tools.adapter!!.itemCount) {
            ScreenCheck.tap(item(tools, tool))
            val picker = next(home)
            val photos = picker.findViewById<RecyclerView>(R.id.rcv_list_photo)
            ScreenCheck.tap(item(photos, photos.adapter!!.itemCount - 1)) // the sample photo
            ScreenCheck.tap(picker.findViewById(R.id.txt_next))
            idle(5)
            // Ten seconds let the tool's screen finish its work before it is looked at; what that
            // screen starts is not followed.
            next(picker, 10)
        }
        // Comparing with an empty list puts every collected fault in the failure message.
        assertEquals(emptyList<String>(), faults)
    }

    companion object {
        // Read as the App starts: the AI server stand-in and the start command's remote config (the build's copy).
        @BeforeClass @JvmStatic
        fun startCommandsData() {
            ToolTestSupport.startServer()
            System.setProperty("remote.config.file", File("target/remoteconfig/remote_config.json").absolutePath)
        }

        @AfterClass @JvmStatic
        fun clear() {
            System.clearProperty("remote.config.file")
            FirebaseRemoteConfig.reset()
        }
    }
}
