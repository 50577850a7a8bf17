/*
 * Gathers helpers that the tool screen tests share. startServer brings up one AI server per JVM
 * and points the Retrofit client at it. initFirebase and resetModule prepare process-wide state,
 * and picture writes test images. waitUntil pumps the main looper while background work finishes.
 * The server field outlives single tests, so startServer can be called in every setUp and should
 * run before screens are opened.
 */
package com.elrino.tools

import aiserver.AiServer
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.client.RetrofitClient
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.io.File
import java.nio.file.Paths
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Shared pieces of the tool screen tests: the local AI server, test pictures and waiting. */
object ToolTestSupport {
    private var server: AiServer? = null

    /** Starts the AI server stand-in once per JVM and points the client at it. */
    fun startServer() {
        if (server == null) server = AiServer.start(0, Paths.get("stubs/aiserver/styles.json"))
        // Services that an App built earlier in this JVM, before the server ran, name the real hosts: build them again.
        if (System.setProperty(RetrofitClient.SERVER_PROPERTY, server!!.baseUrl()) != server!!.baseUrl()) ServiceFactory.serviceInstances.clear()
    }

    /** Firebase as the modules' analytics expect it, once per JVM (the project ships no google-services config). */
    fun initFirebase(app: Application) {
        // The check matters because FirebaseApp refuses to initialise the default app twice.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build())
        }
    }

    /**
     * Undoes a tool module's once-per-process set-up (its entry's flag, its container's context), which an App
     * earlier in this sandbox may have run with the app's configs: the next initialize takes the test's host.
     */
    fun resetModule(entry: Any, container: Any) {
        // Both fields are set with a null receiver, so they must be static fields of the given
        // objects' classes; any other shape throws on lookup or set.
        entry.javaClass.getDeclaredField("isInitialized").apply { isAccessible = true }.setBoolean(null, false)
        container.javaClass.getDeclaredField("_appContext").apply { isAccessible = true }.set(null, null)
    }

    /** A w x h white picture with a red rectangle in the middle, saved in dir. */
    fun picture(dir: File, name: String, w: Int = 120, h: Int = 90, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): File {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        // With the defaults of 120 by 90, rows 30 to 59 and columns 40 to 79 turn red.
        for (y in h / 3 until 2 * h / 3) for (x in w / 3 until 2 * w / 3) bitmap.setPixel(x, y, Color.RED)
        return File(dir, name).apply { outputStream().use { bitmap.compress(format, 100, it) } }
    }

    /** Runs the main looper until condition holds (background work: network, Glide, coroutines). */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Idling before each check runs the tasks that background threads posted to the main
            // thread, which is how their results reach the observed values.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // Fails the test, naming what was awaited, once the timeout passes.
        assertTrue("timed out waiting for $what", false)
    }

    /** The dialog fragment currently added to the activity, if any. */
    fun dialog(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()

    fun press(view: View, action: Int) {
        // A single event at (1,1) with zero times and no meta state; the caller picks the action,
        // such as down or up.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
    }

    fun finishIfRunning(activity: Activity?) {
        // Skips a null activity and one that is already finishing.
        if (activity != null && !activity.isFinishing) activity.finish()
    }
}
