package com.elrino.perfectme.ui.screen.home

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import category.BeautyCategory
import com.elrino.perfectme.R
import com.elrino.perfectme.di.viewModelModule
import com.elrino.perfectme.ui.adapter.home.HomeAdapter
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class HomeToolsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        stopKoin() // the App started Koin with the app's modules
        startKoin { androidContext(app); modules(viewModelModule.value) }
    }

    @After
    fun tearDown() = stopKoin()

    private fun loadHome(): HomeViewModel {
        val vm = HomeViewModel(GlobalContext.get().get(), androidx.lifecycle.SavedStateHandle())
        vm.init()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.uiState.value.listTool.isNotEmpty()) return vm
            Thread.sleep(20)
        }
        return vm
    }

    private fun flags() = app.getSharedPreferences("${app.packageName}_beauty_full_pref", Context.MODE_PRIVATE)

    @Test
    fun homeListsTheToolsTheFlagsEnable() {
        val vm = loadHome()
        assertEquals((1..11).toList(), vm.uiState.value.listTool.map { it.id })
        assertEquals(3, vm.uiState.value.listBanner.size)
        assertEquals(4, vm.uiState.value.listHairStyle.size)
    }

    @Test
    fun aFeatureFlagOffHidesItsTool() {
        flags().edit().putBoolean("show_restore_feature", false).putBoolean("show_enhance_feature", false).commit()
        // banners read the app preferences, where remote config copies the same flags
        app.getSharedPreferences("${app.packageName}_pref", Context.MODE_PRIVATE).edit().putBoolean("show_enhance_feature", false).commit()
        val vm = loadHome()
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7, 8, 10), vm.uiState.value.listTool.map { it.id })
        // the banner stays, marked inactive
        assertEquals(false, vm.uiState.value.listBanner.first { it.type == "ENHANCE_BANNER" }.isActiveFeature)
    }

    @Test
    fun aToolTapOpensThePickerForItsFeature() {
        val vm = loadHome()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_PerfectMe)
        val adapter = HomeAdapter()
        adapter.setListener(HomeListener { style -> activity.startActivity(FeatureNavigator.createIntent(activity, false, style, false)) })
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(FrameLayout(activity).apply { addView(list, FrameLayout.LayoutParams(-1, -1)) })
        adapter.submitList(com.elrino.perfectme.ui.adapter.home.HomeItem.from(vm.uiState.value))
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 4000)
        val tools = list.findViewHolderForAdapterPosition(1)!!.itemView as RecyclerView
        tools.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        tools.layout(0, 0, 720, 4000)
        assertEquals(11, tools.adapter!!.itemCount)
        tools.findViewHolderForAdapterPosition(7)!!.itemView.performClick() // tool id 8: remove object

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(com.elrino.perfectme.ui.screen.photo.PickPhotoActivity::class.java.name, started.component!!.className)
        assertEquals(BeautyCategory.REMOVE, IntentCompat.getParcelableExtra(started, FeatureNavigator.KEY_OPEN_FEATURE, BeautyCategory::class.java))
    }
}
