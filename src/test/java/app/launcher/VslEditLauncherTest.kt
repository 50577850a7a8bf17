/*
 * Opens the clothes editor through VslEditLauncher on a small generated PNG and checks both the
 * intent it builds and the editor's behaviour. openOutfit is the shared path: it starts the editor
 * from a bare activity, asserts the type_option and path extras, builds the editor from that
 * intent and drains the looper. The hand-off test starts the host's Koin and SDK with
 * HostTestSupport first. The tear-down clears the process-wide current image and stops Koin.
 */
package app.launcher

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import clothes.FeatureClothesType
import com.elrino.vslclothes.R
import com.elrino.vslclothes.ui.editclothes.VslEditClothesActivity
import java.io.File
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.elrino.perfectme.utils.all_feature.ImageManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home screen's outfit tool as App sets it up: VslEditLauncher opens the clothes editor on the photo with the outfit styles; Next goes to the host. */
@RunWith(RobolectricTestRunner::class)
class VslEditLauncherTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the file is written the first time a test reads it.
     */
    private val photo by lazy {
        File(app.cacheDir, "me.png").apply {
            // A 40x40 solid red PNG gives the editor a real image file at the path.
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    @After
    fun tearDown() = HostTestSupport.stop()

    private fun openOutfit(): VslEditClothesActivity {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        VslEditLauncher.openEditClothes(home, photo.path, FeatureClothesType.OUTFIT)
        // The launcher only starts an intent from home; the editor is built from that intent
        // below.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals("Outfit", intent.getStringExtra("type_option"))
        assertEquals(photo.path, intent.getStringExtra("path_image_origin"))
        // Idling lets the work posted during creation finish before the caller looks at the
        // editor's views.
        return Robolectric.buildActivity(VslEditClothesActivity::class.java, intent).setup().get().also { shadowOf(android.os.Looper.getMainLooper()).idle() }
    }

    @Test
    fun outfitOpensTheClothesEditorOnThePhoto() {
        val editor = openOutfit()
        // the bundled style list: the first outfit category ("top") has two styles
        assertEquals(2, editor.findViewById<RecyclerView>(R.id.rvStyleTools).adapter!!.itemCount)
    }

    @Test
    fun nextHandsThePhotoToTheAllFeatureHubTheHostOpens() {
        // Called before openOutfit, so the editor's Next finds the host's Koin graph and the
        // initialised SDK.
        HostTestSupport.start(app)
        val editor = openOutfit()
        editor.findViewById<android.view.View>(R.id.imgNext).performClick()
        assertEquals(AllFeatureActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
        // The hub's image is checked through ImageManager.currentImage, which HostTestSupport.stop
        // resets so later tests do not find it.
        assertEquals(photo.path, ImageManager.currentImage)
    }
}
