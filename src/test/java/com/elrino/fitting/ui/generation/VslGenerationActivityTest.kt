/*
 * Checks the generation screen the photo picker opens. It reads a GenerationArg holding a style id
 * and a person photo, sends the style's cloth and the person to the server, and finishes. generate
 * sets the AI service data with the given key, stores one style with a blue cloth picture and
 * writes a red person picture. It then launches the screen and pumps the main looper until the
 * screen finishes or 20 seconds pass. Success ends with RESULT_OK and the edit screen started; a
 * server error ends with RESULT_CANCELED and a toast.
 */
package com.elrino.fitting.ui.generation

import com.elrino.tools.ToolTestSupport
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.fitting3.GenerationArg
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.fitting.data.local.database.FittingStyleDatabase
import com.elrino.fitting.repository.StyleRepositoryImpl
import com.elrino.fitting.ui.ViewModelFactories
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The try-on generation screen as the photo picker opens it (GENERATION_ARG with a style id and
 * the person photo): the style's cloth image and the person go to the local AI server's /fitting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VslGenerationActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Started before each test; generate depends on it for the /fitting call.
        ToolTestSupport.startServer()
    }

    /**
     * A 40x40 white picture with a 20x20 colored square over 10..29. The centre pixel (20, 20)
     * falls inside the square.
     */
    private fun picture(name: String, color: Int): File {
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        for (y in 0 until 40) for (x in 0 until 40) bitmap.setPixel(x, y, if (x in 10..29 && y in 10..29) color else Color.WHITE)
        return File(app.cacheDir, name).apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** Stores one style whose cloth image is a blue picture, and opens the screen for it. */
    private fun generate(apiKey: String): Activity {
        // The key given here is the one the request carries, so passing an empty string makes the
        // server refuse it.
        AiServiceConfig.setUpData("APP_PERFECTME_ANDROID", "test.app", apiKey, app)
        AiServiceConfig.setupIntegrity(0L, "hash", app, "url_integrity_dev")
        val cloth = picture("cloth.png", Color.BLUE).toURI().toString()
        // The table outlives each test in the JVM, so it is emptied before the one style is
        // inserted.
        runBlocking(Dispatchers.IO) {
            FittingStyleDatabase.getInstance(app).clearAllTables()
            StyleRepositoryImpl(FittingStyleDatabase.getInstance(app).styleDao()).insertDataFromJson(
                """{"styles":[{"category":"Tops","id":"c1","items":[{"name":"Blue tee","thumbnail":"$cloth","clothtype":"upper_body"}]}]}""",
            )
        }
        val person = picture("person.png", Color.RED)
        // The screen reads GENERATION_ARG, which holds the style id 1L and the person photo path.
        val intent = Intent(app, VslGenerationActivity::class.java).putExtra("GENERATION_ARG", GenerationArg(1L, person.path))
        val activity = Robolectric.buildActivity(VslGenerationActivity::class.java, intent).setup().get()
        // The limit is 20 seconds, since the whole server round trip happens before the screen
        // finishes. On timeout generate returns an unfinished activity and assertTrue(isFinishing)
        // fails.
        val end = System.currentTimeMillis() + 20_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    @Test
    fun personAndClothGoToFittingAndTheResultComesBack() {
        val activity = generate("test-key")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // the try-on editor takes the screen's place, on the picked photo
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(com.elrino.fitting.ui.edit.VslEditFittingsActivity::class.java.name, editor.component!!.className)
        // The editor receives the original person photo path, not the generated result.
        assertEquals(File(app.cacheDir, "person.png").path, editor.getParcelableExtra<com.elrino.fitting.ui.edit.EditFittingArg>("KEY_EDIT_FITTING_ARG")!!.pathImageOrigin)
        // Asked on the finished activity, the provider returns the screen's own view model, whose
        // result holds the generated file's path.
        val vm = ViewModelProvider(activity as VslGenerationActivity, ViewModelFactories.provideFactory<GenerationViewModel>())[GenerationViewModel::class.java]
        val result = BitmapFactory.decodeFile(vm.uiState.value.result!!)
        // A width of 40 matches the person picture, so the whole result came back.
        assertEquals(40, result.width)
        // the server laid the cloth over the person: the red square is gone
        assertNotEquals(Color.RED, result.getPixel(20, 20))
    }

    @Test
    fun serverErrorEndsWithoutResult() {
        val activity = generate("") // no key: the server answers 401 with code 1004
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // A server error surfaces as this generic toast rather than as a result.
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast())
    }
}
