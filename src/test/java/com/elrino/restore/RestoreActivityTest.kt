/*
 * Drives the restore screen end to end under Robolectric. setUp starts the local AI server, sets
 * the service keys and initialises the module with the Host recorder, then clears the restore
 * preferences. open launches RestoreActivity with a picture path and waits until the original has
 * loaded. Each test then clicks restore and polls the view model until the server call settles. It
 * checks what the screen state, Host.results, the stored generation count and the media provider
 * hold afterwards. The server and Host live for the whole JVM, so setUp must run before any screen
 * is opened.
 */
package com.elrino.restore

import app.module.RestoreModule
import android.app.Activity
import android.app.Application
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import app.restore.CacheSuccess
import app.restore.RestoreError
import app.upload.RestoreActionConfig
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.perfectme.App
import com.elrino.restore.internal.ui.activity.RestoreActivity
import com.elrino.tools.ToolTestSupport
import com.elrino.tools.ToolTestSupport.waitUntil
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import testutil.FakeMediaProvider

/** Restore from its screen against the local AI server: result shown and saved, and a server error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RestoreActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<RestoreActivity>? = null
    /**
     * A getter, so each read fetches the preferences from the Application again; mode 0 is
     * MODE_PRIVATE. setUp clears this file so count_enhance_gen starts at 0 in every test.
     */
    private val prefs get() = app.getSharedPreferences("vsl_restore_pref", 0)

    @Before
    fun setUp() {
        ToolTestSupport.startServer()
        shadowOf(Looper.getMainLooper()).idle() // an App's start-up listeners first: its remote-config sync sets the service key
        AiServiceConfig.setUpData("APP_PERFECTME_ANDROID", "test.app", "test-key", app)
        AiServiceConfig.setupIntegrity(0L, "hash", app, "url_integrity_dev")
        VslModuleRestoreEntry.initialize(app, Host)
        RestoreModule.init(app, Host) // an App run earlier in this sandbox may have initialised the entry with the app's host
        // Host is an object shared by every test in the JVM, so its list is emptied before each
        // run.
        Host.results.clear()
        prefs.edit().clear().commit()
    }

    @After
    fun tearDown() {
        // controller stays null when a test fails before open, and the ?. chain then does nothing.
        controller?.pause()?.stop()?.destroy()
    }

    /** Opens the screen as FeatureLauncher does, with the picture's path in the intent. */
    private fun open(image: File): RestoreActivity {
        val intent = Intent(app, RestoreActivity::class.java).putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", image.path)
        controller = Robolectric.buildActivity(RestoreActivity::class.java, intent).setup()
        val activity = controller!!.get()
        // Waiting for the original bitmap means the picture is decoded before any test clicks
        // restore.
        waitUntil("original shown") { activity.viewModel.originalBitmap.value != null }
        return activity
    }

    @Test
    @Config(application = App::class) // the gallery save reads the app's config from its Koin
    fun restoreRunsThroughTheServerAndSavesTheResultIntoTheGallery() {
        val media = FakeMediaProvider.install(app.cacheDir)
        val activity = open(ToolTestSupport.picture(app.cacheDir, "restore-in.png"))
        val vm = activity.viewModel

        vm.onRestoreClick(activity)
        waitUntil("result shown") { vm.resultBitmap.value != null }
        assertEquals(CacheSuccess, vm.uiStateFlow.value.processState)
        assertEquals(listOf("success"), Host.results)
        // The result keeps the input's size: the default test picture is 120 by 90, so the width
        // is 120 here and the height of the saved file is 90.
        assertEquals(120, vm.resultBitmap.value!!.width)
        // One successful restore raises the stored generation count from the cleared 0 to 1.
        assertEquals(1, prefs.getInt("count_enhance_gen", 0))

        // Save as the screen wires it: a new MediaStore row under Pictures/PerfectMe holding the result.
        vm.onSaveClick(activity) { vm.saveImageToGallery(activity) }
        // single() fails unless the save inserted exactly one row.
        val row = media.rows.single()
        assertTrue(row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("restore_"))
        assertEquals("${Environment.DIRECTORY_PICTURES}/PerfectMe", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals(90, BitmapFactory.decodeFile(row.getAsString(MediaStore.Images.Media.DATA)).height)
        // The saved Uri is the images collection with id 1, which the test expects for the only
        // row.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), vm.savedImage.value)
    }

    @Test
    fun serverErrorIsShownAndNothingIsSaved() {
        // WebP data under a .png name: the device reads it, the server can't and answers 400.
        val activity = open(ToolTestSupport.picture(app.cacheDir, "restore-webp.png", format = Bitmap.CompressFormat.WEBP_LOSSLESS))
        val vm = activity.viewModel

        vm.onRestoreClick(activity)
        // RestoreError is a type, not a single value, hence the is check.
        waitUntil("error state") { vm.uiStateFlow.value.processState is RestoreError }
        assertEquals(1, vm.uiStateFlow.value.numGenFail)
        assertEquals(listOf("failed"), Host.results)
        // The failure's event reaches the screen: the service notice shows for two seconds.
        waitUntil("service notice") { vm.serviceNotice.value }
        // Advances the main looper's clock by two seconds so work scheduled within that time runs;
        // the notice must be off afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(vm.serviceNotice.value)
        assertNull(vm.resultBitmap.value)
        // A failed run leaves the generation count at 0.
        assertEquals(0, prefs.getInt("count_enhance_gen", 0))

        vm.onSaveClick(activity) { vm.saveImageToGallery(activity) }
        // With no result bitmap, the save click leaves savedImage null.
        assertNull(vm.savedImage.value)
    }

    /** Host side of the module: records the logged results. */
    object Host : RestoreActionConfig {
        /**
         * Filled by logGenerateResult in call order; only the status is kept, and the time and
         * reason are dropped.
         */
        val results = mutableListOf<String>()
        override fun logGenerateResult(status: String, timeToAction: Long, failReason: String) {
            results += status
        }
        override fun onPremiumClick(activity: Activity) {}
    }
}
