/*
 * Runs the photo picker against a fake media store, with a FeatureNavigator in Koin that records
 * each hand-off. start() rebuilds Koin with the view-model module plus that navigator, and the
 * picker is opened through FeatureNavigator.createIntent for a chosen category. One test picks the
 * gallery photo and presses Next, expecting one category and path pair in opened. The other
 * presses back and expects the picker to finish with nothing opened.
 */
package com.elrino.perfectme.ui.screen.photo

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import category.BeautyCategory
import com.elrino.perfectme.di.viewModelModule
import com.elrino.photopicker.R
import feature.FeatureNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.FakeMediaProvider

@RunWith(RobolectricTestRunner::class)
class PickPhotoActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only openFeatureForNewImage adds to this list. A pick routed to openFeature would leave it
     * empty.
     */
    private val opened = ArrayList<Pair<BeautyCategory, String>>()

    @After
    fun tearDown() = stopKoin()

    private fun start() {
        stopKoin() // the App started Koin with the app's modules
        startKoin {
            androidContext(app)
            modules(viewModelModule.value, module {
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
    }

    @Test
    fun aPickedGalleryPhotoOpensTheEnhanceFeatureWithItsPath() {
        start()
        val media = FakeMediaProvider.install(app.cacheDir)
        val path = media.addImage("face.png")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val intent = FeatureNavigator.createIntent(app, false, BeautyCategory.ENHANCE, false)
        val activity = Robolectric.buildActivity(PickPhotoActivity::class.java, intent).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.rcv_list_photo)
        // Idles up to 100 rounds and sleeps 20 ms in each round until the adapter holds three
        // items: camera, sample and the one fake photo. Once three are present, later rounds only
        // idle.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((grid.adapter?.itemCount ?: 0) >= 3) return@repeat
            Thread.sleep(20)
        }
        // Exact 720x1280 specs give the grid real bounds, so findViewHolderForAdapterPosition can
        // find a bound holder.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 720, 1280)
        grid.findViewHolderForAdapterPosition(grid.adapter!!.itemCount - 1)!!.itemView.performClick() // camera, sample, then the photo
        activity.findViewById<View>(R.id.txt_next).performClick()
        // The hand-off may come after several looper turns, so this idles 50 times and sleeps 20
        // ms in each turn where nothing has been opened yet.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); if (opened.isEmpty()) Thread.sleep(20) }
        assertEquals(listOf(BeautyCategory.ENHANCE to path), opened)
    }

    @Test
    fun backWithNoInterstitialFinishesThePicker() {
        start()
        val intent = FeatureNavigator.createIntent(app, false, BeautyCategory.EXPAND, false)
        val activity = Robolectric.buildActivity(PickPhotoActivity::class.java, intent).setup().get()
        activity.onBackClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A finishing picker with an empty opened list means back left without handing any image
        // to a feature.
        assertTrue(activity.isFinishing)
        assertTrue(opened.isEmpty())
    }
}
