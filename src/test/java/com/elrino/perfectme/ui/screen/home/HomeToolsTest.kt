/*
 * Checks which tools, banners and hair styles the home view model publishes, and how two feature
 * flags in shared preferences shrink the tool list. Each test restarts Koin with only the
 * view-model module, builds HomeViewModel by hand, calls init and drains the main looper until the
 * tool list fills. Flags have to be written before loadHome so that loading sees them.
 */
package com.elrino.perfectme.ui.screen.home

import android.content.Context
import android.os.Looper
import com.elrino.perfectme.di.viewModelModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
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
        // Only the view-model module is loaded, so the view model's first constructor argument has
        // to resolve from that module alone.
        startKoin { androidContext(app); modules(viewModelModule.value) }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Polls up to 100 times, idling the main looper and then sleeping 20 ms, which gives loading
     * about 2 s of wall time to finish off the main thread. If the list is still empty after that,
     * the view model is returned anyway and the assertions fail.
     */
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
        // commit writes synchronously, so both flags are stored before the view model is built.
        flags().edit().putBoolean("show_restore_feature", false).putBoolean("show_enhance_feature", false).commit()
        // banners read the app preferences, where remote config copies the same flags
        app.getSharedPreferences("${app.packageName}_pref", Context.MODE_PRIVATE).edit().putBoolean("show_enhance_feature", false).commit()
        val vm = loadHome()
        // With both flags off, ids 9 and 11 disappear and the remaining ids keep their order.
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7, 8, 10), vm.uiState.value.listTool.map { it.id })
        // the banner stays, marked inactive
        assertEquals(false, vm.uiState.value.listBanner.first { it.type == "ENHANCE_BANNER" }.isActiveFeature)
    }
}
