package com.elrino.perfectme

import aiserver.AiServer
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.elrino.aigenerate.network.client.RetrofitClient
import java.io.File
import java.nio.file.Paths
import java.time.Duration
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testutil.FakeCameras

/** Starts the app under Robolectric as a user would: `mvn -q test-compile exec:exec@run-app` (see README). */
object AppMain {
    @JvmStatic
    fun main(args: Array<String>) {
        // The AI tools talk to the local server stand-in (stubs/java/aiserver), started here.
        val server = AiServer.start(0, Paths.get("stubs/aiserver/styles.json"))
        // Set before any test class runs, so the client the app builds points at this server.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl())
        val result = JUnitCore.runClasses(LaunchApp::class.java)
        result.failures.forEach { println(it.trace) }
        // The exit code is 0 only when every test passed, which lets a script check the run.
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

/**
 * Starts App and the manifest's launcher (or -Dapp.activity), then follows each activity that the app
 * itself starts, writing a screenshot of each screen to -Dapp.screens and printing the screens in order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        FakeCameras.install(app) // the device's back and front camera (testutil.FakeCameras)
        val dir = File(System.getProperty("app.screens", "target/screens")).apply { mkdirs() }
        val chosen = System.getProperty("app.activity").orEmpty()
        // -Dapp.activity takes precedence; an empty value falls back to the manifest's launcher
        // intent.
        var intent: Intent? = if (chosen.isNotEmpty()) Intent().setClassName(app, chosen)
        else app.packageManager.getLaunchIntentForPackage(app.packageName)
        println("application: ${app.javaClass.name}")
        var step = 1
        // MAX_SCREENS stops the walk after 8 screens, even when screens keep starting one another.
        while (intent != null && step <= MAX_SCREENS) {
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // The wait comes before the screenshot, so the picture shows the screen after its
            // background work has run.
            intent = waitForNextScreen(activity)
            // The step is zero-padded, e.g. "03-HomeActivity.png", so the files sort in visiting
            // order.
            val file = File(dir, "%02d-%s.png".format(step, type.simpleName))
            screenshot(activity, file)
            println("screen $step: $name -> ${file.path}")
            step++
        }
    }

    /** Runs the main looper (and lets background work finish) until the screen starts another one. */
    private fun waitForNextScreen(activity: Activity): Intent? {
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        // 200 steps of 100 ms looper time, plus 5 ms real sleep each: up to 20 s of looper time
        // and at least 1 s of real time before the screen counts as the last.
        repeat(WAIT_STEPS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
            // A permission request names no screen: it stays unanswered, as no user taps it here.
            shadowApp.nextStartedActivity?.takeIf { it.component != null }?.let { return it }
        }
        // null ends the walk in launch().
        return null
    }

    private fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        // The decor view can still be unmeasured (size 0); 720x1280 is used then.
        val width = view.width.takeIf { it > 0 } ?: 720
        val height = view.height.takeIf { it > 0 } ?: 1280
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private companion object {
        const val MAX_SCREENS = 8
        const val WAIT_STEPS = 200
    }
}
