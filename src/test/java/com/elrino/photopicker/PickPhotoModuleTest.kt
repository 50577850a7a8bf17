/*
 * Tests the simple photo picker through two subclasses: one records the picked path, its source
 * and back presses, the other sets a sample whose file does not exist. FakeMediaProvider,
 * installed before each test, supplies the gallery rows, and permissions are granted or denied
 * through the Robolectric shadow. The grid is laid out by hand so that view holders exist to
 * click. Item counts follow the adapter's tile order: the camera tile, an add-photos tile when
 * access is denied, the sample, then the gallery photos.
 */
package com.elrino.photopicker

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.TextureView
import android.view.View
import androidx.camera.view.PreviewView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.elrino.photopicker.ui.basepickphoto.listener.SourceImage
import com.elrino.photopicker.ui.camera.ImageCaptureFragment
import com.elrino.photopicker.ui.simple.SimplePickPhotoActivity
import com.elrino.photopicker.config.PhotoPickerConfig
import com.elrino.photopicker.model.ImageSample
import adapter.PhotoAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.FakeCameras
import testutil.FakeMediaProvider

class TestPickPhotoActivity : SimplePickPhotoActivity() {
    /**
     * picked is set by onImageSelected and pickedFrom by openNextScreen; tests read them after the
     * Next button is clicked.
     */
    var picked: String? = null
    var pickedFrom: String? = null
    override fun onImageSelected(path: String?) { picked = path }
    /**
     * Records the source, then calls the base so the usual hand-off still runs.
     */
    override fun openNextScreen(path: String?, @SourceImage from: String) { pickedFrom = from; super.openNextScreen(path, from) }
    var backs = 0
    /**
     * Counts the call before delegating, so a test can tell the host's onBack was reached.
     */
    override fun onBack() { backs++; super.onBack() }
}

/** Its sample names a file that does not exist. */
class MissingSamplePickPhotoActivity : SimplePickPhotoActivity() {
    /**
     * Starts non-null so that a later null shows onImageSelected ran with no path.
     */
    var picked: String? = "none yet"
    override fun onImageSelected(path: String?) { picked = path }
    override fun setUpConfig() = PhotoPickerConfig.Builder(this).setUIConfig { setSampleImage(ImageSample.Url("file:///missing/sample.jpg")) }.build()
}

@RunWith(RobolectricTestRunner::class)
class PickPhotoModuleTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var media: FakeMediaProvider

    @Before
    fun setUp() {
        // A fresh provider for each test, with an empty gallery until addImage is called.
        media = FakeMediaProvider.install(app.cacheDir)
    }

    /**
     * Grants both photo permissions so the picker can read the gallery rows.
     */
    private fun grantPhotos() = shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

    /**
     * Polls up to 100 times, idling the main looper and sleeping 20 ms between checks, so about 2
     * seconds in all. On timeout it returns silently and the next assertion reports the failure.
     */
    private fun waitUntil(check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
    }

    private fun grid(activity: TestPickPhotoActivity): RecyclerView =
        activity.findViewById<RecyclerView>(R.id.rcv_list_photo).apply {
            // A 720x1280 pass makes the RecyclerView create view holders, which
            // findViewHolderForAdapterPosition and the clicks need.
            measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            layout(0, 0, 720, 1280)
        }

    @Test
    fun galleryPhotoIsPickedAndHandedOnWithItsPath() {
        grantPhotos()
        val path = media.addImage("beach.png")
        val activity = Robolectric.buildActivity(TestPickPhotoActivity::class.java).setup().get()
        val adapter = grid(activity).adapter as PhotoAdapter
        // photoCount counts the sample and the gallery photo, 1 + 1 = 2, without the camera tile.
        waitUntil { adapter.photoCount == 2 }
        // camera tile, the sample, then the gallery photo
        assertEquals(3, adapter.itemCount)
        // Position 2 is the gallery photo, after the camera tile at 0 and the sample at 1.
        grid(activity).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(path, adapter.selectedPhoto.value!!.picturePath)

        activity.findViewById<View>(R.id.txt_next).performClick()
        waitUntil { activity.picked != null }
        assertEquals(path, activity.picked)
        assertEquals(SourceImage.IMAGE_FROM_GALLERY, activity.pickedFrom)
    }

    @Test
    fun emptyGalleryOffersOnlyTheSample() {
        grantPhotos()
        val activity = Robolectric.buildActivity(TestPickPhotoActivity::class.java).setup().get()
        val adapter = grid(activity).adapter as PhotoAdapter
        waitUntil { adapter.photoCount > 0 }
        assertEquals(1, adapter.photoCount)
        // With no gallery photos, the sample is the preselected item.
        assertTrue(adapter.selectedPhoto.value!!.isSample)
        assertEquals(2, adapter.itemCount) // camera tile + sample, no "add photos" tile
    }

    @Test
    fun sampleThatCannotBeLoadedHandsOnNoPath() {
        grantPhotos()
        val activity = Robolectric.buildActivity(MissingSamplePickPhotoActivity::class.java).setup().get()
        waitUntil { (activity.findViewById<RecyclerView>(R.id.rcv_list_photo).adapter as PhotoAdapter).photoCount > 0 }
        activity.findViewById<View>(R.id.txt_next).performClick()
        // Waits until onImageSelected replaces the initial "none yet"; the unloadable sample is
        // expected to hand on null.
        waitUntil { activity.picked != "none yet" }
        assertNull(activity.picked)
    }

    @Test
    fun systemBackGoesThroughTheHost() {
        val activity = Robolectric.buildActivity(TestPickPhotoActivity::class.java).setup().get()
        // Sends back through the dispatcher, as the system would, and expects exactly one onBack
        // call.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, activity.backs)
    }

    @Test
    fun deniedPermissionAsksOnceThenKeepsTheSampleAndAddTile() {
        // The image is added before the screen opens, so its absence after the denial shows the
        // picker kept it out.
        media.addImage("hidden.png")
        val controller = Robolectric.buildActivity(TestPickPhotoActivity::class.java).setup()
        val activity = controller.get()
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES))
        // Answers every requested permission with -1, which is PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { -1 })
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = grid(activity).adapter as PhotoAdapter
        assertEquals(1, adapter.photoCount) // the sample only: the gallery photo stays hidden
        assertEquals(3, adapter.itemCount) // camera, "add photos", sample
    }

    @Test
    fun cameraTileOpensTheCameraOnceAllowed() {
        FakeCameras.install(app)
        grantPhotos()
        val activity = Robolectric.buildActivity(TestPickPhotoActivity::class.java).setup().get()
        // Without camera permission, the first tap only requests CAMERA.
        grid(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Once permission is granted, a second tap opens ImageCaptureFragment, and idling commits
        // that fragment.
        grid(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val capture = activity.supportFragmentManager.fragments.filterIsInstance<ImageCaptureFragment>().single()
        // CameraX, configured by the manifest, binds the back camera: the viewfinder gets its preview view
        val viewFinder = capture.requireView().findViewById<PreviewView>(R.id.view_finder)
        waitUntil { viewFinder.childCount > 0 }
        assertTrue(viewFinder.getChildAt(0) is TextureView)
        // the capture button finds its bound ImageCapture (Robolectric's camera never answers with a frame)
        capture.requireView().findViewById<View>(R.id.btn_capture).performClick()
    }
}
