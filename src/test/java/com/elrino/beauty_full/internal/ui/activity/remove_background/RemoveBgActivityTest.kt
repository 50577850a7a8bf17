/*
 * Drives the background-removal screen against a local AI server. The picture in the intent is
 * sent for processing, and the test checks the view model's bitmap, UI state and ad-flag count,
 * along with the saved file. setUp restarts Koin with only a host config object and the view-model
 * module, and the tests fetch AdFlagPrefs from that same container. The free-use gate is set
 * before the screen opens by writing a last-day string, a use count and a free-times limit. On the
 * same day processing is blocked; on an earlier day it runs again.
 */
package com.elrino.beauty_full.internal.ui.activity.remove_background

import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import app.removebg2.ErrorState
import app.removebg2.RemoveBgViewModel
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.tools.ToolTestSupport
import com.elrino.tools.ToolTestSupport.waitUntil
import java.io.File
import org.junit.Assert.assertEquals
import java.util.Calendar
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import com.elrino.beauty_full.api.config.VslBeautyFullCommonConfig
import kotlinx.coroutines.flow.MutableStateFlow
import com.elrino.perfectme.di.viewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import prefs.AdFlagPrefs

/** Remove background from its screen: a picture made here -> the AI server stand-in -> a transparent result shown and saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveBgActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ToolTestSupport.startServer()
        // The App's remote-config sync copies the empty fetch into the ad-flag store as false and 0: the
        // screen starts from its defaults.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        AdFlagPrefs(app).prefs.edit().clear().commit()
        AiServiceConfig.apiKey = "test-key"
        stopKoin() // the App started Koin with the app's modules
        // The host config is bound as the single VslBeautyFullCommonConfig, and the view-model
        // module is read through its value.
        startKoin { androidContext(app); modules(module { single<VslBeautyFullCommonConfig> { HostConfig } }, viewModelModule.value) }
    }

    @After
    fun tearDown() = stopKoin()

    private fun open(): Pair<RemoveBgActivity, RemoveBgViewModel> {
        val picture = ToolTestSupport.picture(app.cacheDir, "removebg.png")
        val intent = Intent(app, RemoveBgActivity::class.java).putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", picture.path)
        val activity = Robolectric.buildActivity(RemoveBgActivity::class.java, intent).setup().get()
        // Fetches the view model through Koin from the activity's own view-model store, so the
        // test observes the instance the screen uses.
        return activity to activity.getViewModel<RemoveBgViewModel>()
    }

    @Test
    fun removesBackgroundShowsAndSavesResult() {
        val (activity, vm) = open()
        // Processing starts when the screen opens, with no tap; the test only waits for the
        // bitmap.
        waitUntil("result") { vm.bitmapState.value != null }
        val result = vm.bitmapState.value!!
        // ushr 24 keeps the alpha byte of the ARGB pixel, so 0 means the corner is fully
        // transparent.
        assertEquals(0, result.getPixel(0, 0) ushr 24)
        // The centre must read as opaque Color.RED, alpha included.
        assertEquals(Color.RED, result.getPixel(result.width / 2, result.height / 2))
        assertTrue(vm.uiStateFlow.value.imageAfterGen.isNotEmpty())
        // On a cleared store this first run counts as 1.
        assertEquals(1, GlobalContext.get().get<AdFlagPrefs>().prefs.getInt("count_gen_removebg", 0))
        // onSave returns the written file or null; the next lines expect a file directly in the
        // app's external Pictures folder.
        val saved = vm.onSave(activity)
        assertNotNull(saved)
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), saved!!.parentFile)
        // Decoding the saved file and finding alpha 0 at the corner shows the transparency
        // survives saving.
        assertEquals(0, BitmapFactory.decodeFile(saved.path).getPixel(0, 0) ushr 24)
    }

    @Test
    fun freeTimesUsedUpWithoutRewardSendsNothing() {
        // A count of 1 against a limit of 1, dated today.
        usedUpOn(today())
        val (_, vm) = open()
        // With today's uses spent, the view model asks for a reward ad first.
        assertTrue(vm.shouldShowRewardAd())
        // The asserts run right after the call with no waiting, so the error state and the empty
        // output are expected to be set during onRetry.
        vm.onRetry()
        assertTrue(vm.uiStateFlow.value.processState is ErrorState)
        assertTrue(vm.uiStateFlow.value.imageAfterGen.isEmpty())
    }

    @Test
    fun freeTimesUsedUpOnAnEarlierDayStartOver() {
        // A past date with the count at its limit; the run still happens, and the count is
        // expected to restart at 1 rather than reach 2.
        usedUpOn("1/1/2000")
        val (_, vm) = open()
        waitUntil("result") { vm.bitmapState.value != null }
        assertEquals(1, GlobalContext.get().get<AdFlagPrefs>().prefs.getInt("count_gen_removebg", 0))
    }

    /**
     * Day/month/year with a 1-based month, since Calendar's MONTH starts at 0.
     */
    private fun today() = Calendar.getInstance().let { "${it.get(Calendar.DAY_OF_MONTH)}/${it.get(Calendar.MONTH) + 1}/${it.get(Calendar.YEAR)}" }

    /**
     * Writes the date, a use count of 1 and a free-times limit of 1 in one apply, through the
     * AdFlagPrefs in the Koin container.
     */
    private fun usedUpOn(day: String) = GlobalContext.get().get<AdFlagPrefs>().prefs.edit()
        .putString("pref_last_day", day).putInt("count_gen_removebg", 1).putInt("removebg_gen_free_times", 1).apply()
}

/** The host's settings the screen reads (the host's own config class is not built yet). */
private object HostConfig : VslBeautyFullCommonConfig {
    override val authority = "com.elrino.perfectme.fileprovider"
    override val emailReport = "feedback@mail.example"
    override val appName = "Test"
    override val appLinkWithTag = ""
    override val languageCode = "en"
    /**
     * Both image flows start empty.
     */
    override val currentImage = MutableStateFlow("")
    override val originalImage = MutableStateFlow("")
}
