package com.elrino.perfectme

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testutil.ScreenCheck

/** The screens within reach of the launcher on a 360 x 740 dp phone, followed by touch. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenWalkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val faults = mutableListOf<String>()
    private val shots = File("target/walk")

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun look(name: String, root: View) {
        repeat(10) { ScreenCheck.screenshot(root, File(shots, "$name.png")); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } // frames end a pager's scroll
        println("=== $name\n" + ScreenCheck.dump(root))
        faults += ScreenCheck.faults(root).map { "$name: $it" }
    }

    private fun look(activity: Activity) {
        look(activity.javaClass.simpleName, activity.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { look(activity.javaClass.simpleName + "-dialog", it.window!!.decorView) }
    }

    private fun next(from: Activity): Activity {
        val intent: Intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle(); look(it) }
    }

    @Test
    fun firstRunByTouch() {
        System.setProperty("remote.config.file", File("target/remoteconfig/remote_config.json").absolutePath)
        com.elrino.tools.ToolTestSupport.startServer()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup().get()
        look(splash)
        idle(20)
        val language1 = next(splash)
        val list = language1.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)
        ScreenCheck.tap(list.findViewHolderForAdapterPosition(2)!!.itemView)
        val language2 = next(language1)
        ScreenCheck.tap(language2.findViewById(R.id.buttonLanguageNext))
        val onboarding = next(language2) as FragmentActivity
        repeat(4) {
            look("onboarding$it", onboarding.window.decorView)
            val page = onboarding.supportFragmentManager.fragments.single { it.isResumed }
            ScreenCheck.tap(page.requireView().findViewById(R.id.btnNextOnboarding))
        }
        val gift = next(onboarding)
        ScreenCheck.tap(gift.findViewById(R.id.btnOpenBox))
        idle(); look("gift-opened", gift.window.decorView)
        ScreenCheck.tap(gift.findViewById(R.id.btnTryNow))
        next(gift)

        // a later run: the splash opens home
        val splash2 = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup().get()
        idle(20)
        val home = next(splash2)
        shadowOf(home).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        idle(3); look("home-loaded", home.window.decorView)
        ScreenCheck.tap(home.findViewById(R.id.img_setting))
        val setting = next(home)
        val rows = setting.findViewById<ViewGroup>(R.id.llSettingComponent)
        for (i in 0 until rows.childCount) {
            ScreenCheck.tap(rows.getChildAt(i)); idle()
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { look("setting-row$i-dialog", it.window!!.decorView); it.dismiss() }
            shadowOf(setting).nextStartedActivity?.let { println("row $i opens ${it.component?.className}") }
        }
        val homeList = home.findViewById<RecyclerView>(R.id.rv_home)
        val tools = homeList.findViewHolderForAdapterPosition(1)!!.itemView as RecyclerView
        for (i in 0 until tools.adapter!!.itemCount) {
            tools.scrollToPosition(i); idle()
            val tile = tools.findViewHolderForAdapterPosition(i)!!.itemView
            ScreenCheck.tap(tile)
            val picker = next(home)
            val photos = picker.findViewById<RecyclerView>(R.id.rcv_list_photo)
            ScreenCheck.tap(photos.findViewHolderForAdapterPosition(photos.adapter!!.itemCount - 1)!!.itemView)
            ScreenCheck.tap(picker.findViewById(R.id.txt_next)); idle(5)
            shadowOf(picker).nextStartedActivity?.let { intent ->
                @Suppress("UNCHECKED_CAST")
                val tool = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                idle(10); look(tool)
            }
        }
        faults.forEach(::println)
        assertEquals(emptyList<String>(), faults)
    }
}
