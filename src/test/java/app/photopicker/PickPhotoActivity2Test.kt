/*
 * Checks PickPhotoActivity2 through a subclass, AppPicker, that supplies a minimal configuration
 * and passes the chosen path to ActivityHelper.showProcessPhotoScreen. The test swaps Koin for a
 * recording FeatureNavigator and adds one image to a fake media provider. It then opens AppPicker
 * with an ENHANCE intent, waits for the grid to fill, clicks the photo and Next, and waits until
 * the navigator has recorded the hand-off. Control runs from the picker to handleSelection, then
 * ActivityHelper, then openFeatureForNewImage, and the recorded category and path are compared.
 */
package app.photopicker

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.helper.ActivityHelper
import category.BeautyCategory
import com.elrino.photopicker.R
import com.elrino.photopicker.model.ImageSample
import feature.FeatureNavigator
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import photopicker.config.PhotoPickerConfig
import photopicker.config.PhotoPickerSystemConfig
import photopicker.config.PhotoPickerUIConfig
import photopicker.config.PickerColors
import photopicker.config.PickerFont
import photopicker.config.PickerIcons
import testutil.FakeMediaProvider

/** Like the app's PickPhotoActivity: the picked photo goes to ActivityHelper.showProcessPhotoScreen. */
class AppPicker : PickPhotoActivity2() {
    /**
     * Zero colours, fonts and icons keep the UI config minimal. The system config allows only
     * image/png, which matches the fake provider's face.png.
     */
    override fun buildConfig() = PhotoPickerConfig(
        PhotoPickerUIConfig(
            PickerColors(0, 0, 0, 0, 0, 0), PickerFont(0, 0, 0, 0), PickerIcons(0, 0, 0, 0, 0, 0, 0, 0, 0),
            ImageSample.Resource(R.drawable.sample_photo),
        ),
        PhotoPickerSystemConfig(packageName, arrayOf("image/png"), true, false, false),
        null,
    )

    override fun handleSelection(path: String?, from: String) {
        // A null path is ignored. Otherwise the hand-off is launched in the activity's
        // lifecycleScope with the same path for both path arguments, so the test polls rather than
        // asserting at once.
        path?.let { lifecycleScope.launch { ActivityHelper.showProcessPhotoScreen(this@AppPicker, it, path, from) } }
    }
}

@RunWith(RobolectricTestRunner::class)
class PickPhotoActivity2Test {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled only by the navigator below; the assertion expects exactly one entry.
     */
    private val opened = ArrayList<Pair<BeautyCategory, String>>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPickedGalleryPhotoOpensThePickersFeatureWithItsPath() {
        stopKoin() // the App started Koin with the app's modules
        startKoin {
            modules(module {
                single<FeatureNavigator> {
                    object : FeatureNavigator {
                        override fun openFeature(activity: Activity, subFeature: BeautyCategory, image: String) {}
                        override fun openFeatureForNewImage(activity: Activity, subFeature: BeautyCategory, newImage: String) {
                            opened.add(subFeature to newImage)
                        }
                    }
                }
            })
        }
        val media = FakeMediaProvider.install(app.cacheDir)
        val path = media.addImage("face.png")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // setClass keeps the extras that createIntent set and points the intent at AppPicker.
        val intent = FeatureNavigator.createIntent(app, false, BeautyCategory.ENHANCE, false).setClass(app, AppPicker::class.java)
        val activity = Robolectric.buildActivity(AppPicker::class.java, intent).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.rcv_list_photo)
        // Polls up to 100 passes. After two items appear, return@repeat makes each remaining pass
        // idle without sleeping.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((grid.adapter?.itemCount ?: 0) >= 2) return@repeat
            Thread.sleep(20)
        }
        // The grid is measured and laid out by hand so position 1 has a bound view holder to
        // click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 720, 1280)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // no camera tile: sample, then the photo
        activity.findViewById<View>(R.id.txt_next).performClick()
        // Up to 50 passes of idle plus 20 ms, sleeping only while nothing has been recorded.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); if (opened.isEmpty()) Thread.sleep(20) }
        assertEquals(listOf(BeautyCategory.ENHANCE to path), opened)
    }
}
