package com.elrino.perfectme.ui.screen.home

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import app.update.AppUpdateLifecycleCallbacks
import android.os.Looper
import android.view.View
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import category.BeautyCategory
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.perfectme.R
import com.elrino.perfectme.di.viewModelModule
import com.elrino.perfectme.ui.screen.photo.PickPhotoActivity
import com.elrino.perfectme.ui.screen.setting.SettingActivity
import feature.FeatureNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class HomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
        AppUpdateLifecycleCallbacks.currentInstance = null
    }

    private fun home(): HomeActivity {
        stopKoin() // the App started Koin with the app's modules
        startKoin { androidContext(app); modules(viewModelModule.value) }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_home)
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) >= 2) return@repeat
            Thread.sleep(20)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 4000)
        return activity
    }

    private fun tools(activity: HomeActivity): RecyclerView {
        val tools = activity.findViewById<RecyclerView>(R.id.rv_home).findViewHolderForAdapterPosition(1)!!.itemView as RecyclerView
        tools.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        tools.layout(0, 0, 720, 4000)
        return tools
    }

    @Test
    fun homeShowsTheFlaggedToolsAndATapOpensThePickerForIt() {
        app.getSharedPreferences("${app.packageName}_beauty_full_pref", Context.MODE_PRIVATE).edit()
            .putBoolean("show_fitting_feature", false).commit()
        val activity = home()
        // the notification permission is asked first (API 33+); denied, the update check still runs
        val ask = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, ask.requestedPermissions.single())
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertSame(activity, AppUpdateLifecycleCallbacks.currentInstance!!.activityRef!!.get())
        val tools = tools(activity)
        assertEquals(10, tools.adapter!!.itemCount)
        tools.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // fitting is off: hair style comes first
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PickPhotoActivity::class.java.name, started.component!!.className)
        assertEquals(BeautyCategory.AI_HAIR, IntentCompat.getParcelableExtra(started, FeatureNavigator.KEY_OPEN_FEATURE, BeautyCategory::class.java))
    }

    @Test
    fun enhanceNowAndTheSettingsIconOpenTheirScreens() {
        val activity = home()
        activity.findViewById<View>(R.id.v_background_enhance_now).performClick()
        assertEquals(BeautyCategory.ENHANCE, IntentCompat.getParcelableExtra(shadowOf(activity).nextStartedActivity, FeatureNavigator.KEY_OPEN_FEATURE, BeautyCategory::class.java))
        activity.findViewById<View>(R.id.img_setting).performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // the premium icon stays hidden (the code's constant condition)
        assertTrue(activity.findViewById<View>(R.id.img_premium).visibility == View.GONE)
        activity.findViewById<View>(R.id.img_premium).performClick()
        assertEquals(VslBillingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
