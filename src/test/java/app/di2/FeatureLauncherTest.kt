/*
 * Drives FeatureNavigator end to end under Robolectric. One test goes through the photo picker to
 * the remove-background screen; the other calls openFeature directly for three categories whose
 * outcome depends on a feature switch and on module start-up. Set-up drains the main looper so the
 * App's start-up work finishes, wipes the beauty_full preference file so every switch reads its
 * default, and replaces the App's Koin graph with viewModelModule alone. Each test then resolves
 * the navigator from that graph and reads the started intents from the activity shadow, without
 * launching the target screens.
 */
package app.di2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.launcher.VslEditLauncher
import category.BeautyCategory
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.elrino.beauty_full.internal.ui.activity.remove_background.RemoveBgActivity
import com.elrino.perfectme.App
import com.elrino.perfectme.di.viewModelModule
import com.elrino.perfectme.ui.screen.photo.PickPhotoActivity
import com.elrino.photopicker.R
import com.elrino.removeobject.internal.ui.screen.EraseActivity
import com.elrino.vslclothes.ui.editclothes.VslEditClothesActivity
import feature.FeatureNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.FakeMediaProvider

@RunWith(RobolectricTestRunner::class)
class FeatureLauncherTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The App's remote-config sync copies the empty fetch into the ad-flag store (every switch off):
        // the switches start from their defaults.
        shadowOf(Looper.getMainLooper()).idle()
        // commit is synchronous, so the wiped file is in place before Koin restarts and before any
        // switch is read.
        app.getSharedPreferences("${app.packageName}_beauty_full_pref", Context.MODE_PRIVATE).edit().clear().commit()
        stopKoin() // the App started Koin with the app's modules
        // Only viewModelModule is loaded, so the FeatureNavigator resolved later comes from this
        // module.
        startKoin { androidContext(app); modules(viewModelModule.value) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPhotoPickedForRemoveBackgroundOpensItsScreenWithThePath() {
        // Adds one fake image to the media store; the returned path is what the remove-background
        // intent must carry.
        val path = FakeMediaProvider.install(app.cacheDir).addImage("face.png")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The intent names REMOVE_BG as the feature the picked photo is for.
        val intent = FeatureNavigator.createIntent(app, false, BeautyCategory.REMOVE_BG, false)
        val picker = Robolectric.buildActivity(PickPhotoActivity::class.java, intent).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.rcv_list_photo)
        // Polls up to 100 passes of idle plus 20 ms while the grid is filled outside the main
        // looper. return@repeat only ends the current pass, so once three items are present the
        // remaining passes idle and skip the sleep.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((grid.adapter?.itemCount ?: 0) >= 3) return@repeat
            Thread.sleep(20)
        }
        // The RecyclerView is measured and laid out at 720x1280 by hand so its view holders are
        // bound; otherwise findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 720, 1280)
        // The last adapter position is taken as the added photo.
        grid.findViewHolderForAdapterPosition(grid.adapter!!.itemCount - 1)!!.itemView.performClick()
        picker.findViewById<View>(R.id.txt_next).performClick()
        var started: android.content.Intent? = null
        // Up to 50 passes. The elvis operator keeps the first intent found, because
        // nextStartedActivity removes that intent from the shadow's queue.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); started = started ?: shadowOf(picker).nextStartedActivity; if (started == null) Thread.sleep(20) }
        assertEquals(RemoveBgActivity::class.java.name, started!!.component!!.className)
        assertEquals(path, started!!.getStringExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN"))
    }

    @Test
    fun routesBySwitchAndModuleState() {
        // A bare host activity: only the intents it starts are inspected.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val launcher = GlobalContext.get().get<FeatureNavigator>()
        // VslEditLauncher gets the App through this static field, so the field is set before the
        // AI_HAIR call, which lands in the clothes editor.
        VslEditLauncher.application = app as App
        launcher.openFeature(activity, BeautyCategory.AI_HAIR, "/img/a.jpg")
        val hair = shadowOf(activity).nextStartedActivity
        assertEquals(VslEditClothesActivity::class.java.name, hair.component!!.className)
        // AI_HAIR reaches the clothes editor with type_option set to Hair.
        assertEquals("Hair", hair.getStringExtra("type_option"))
        // a switched-off feature lands in the all-feature editor
        app.getSharedPreferences("${app.packageName}_beauty_full_pref", Context.MODE_PRIVATE).edit().putBoolean("show_expand_feature", false).commit()
        launcher.openFeature(activity, BeautyCategory.EXPAND, "/img/a.jpg")
        // Each nextStartedActivity call consumes one intent, so this reads only the EXPAND intent.
        assertEquals(AllFeatureActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // remove object: the App's start-up initialised the module, so the erase screen opens on the path
        launcher.openFeature(activity, BeautyCategory.REMOVE, "/img/a.jpg")
        val erase = shadowOf(activity).nextStartedActivity
        assertEquals(EraseActivity::class.java.name, erase.component!!.className)
        // The erase screen's path extra key is lower case, unlike the remove-background key in the
        // picker test.
        assertEquals("/img/a.jpg", erase.getStringExtra("key_bundle_path_image_origin"))
    }
}
