/*
 * Checks what the App class wires up in Koin. The language screen's config follows SharedPref, and
 * the remote-config fetch started in onCreate writes "optional_update" to SharedPref. The beautify
 * module is rebuilt from App.onCreate with its system config and share callback. The companion
 * points the remote.config.file property at a temp JSON before any test, and tearDown restores the
 * default Locale captured when each test instance is created.
 */
package com.elrino.perfectme

import com.elrino.beauty_full.api.config.VslBeautyFullCommonConfig
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.firstopen.vsltemplate4.FlowTestSetup
import com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language11Activity
import java.util.Locale
import android.os.Looper
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import com.elrino.beautify.template2.BeautyApiV2
import com.elrino.beautify.template2.config.module.BeautyModuleConfigV2
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Koin the App starts: what the first screens resolve from it. */
@RunWith(RobolectricTestRunner::class)
class AppKoinTest {
    private val default = Locale.getDefault()

    @After
    fun tearDown() = Locale.setDefault(default)

    @Test
    fun theLanguageScreensConfigComesFromTheAppsKoin() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric created the manifest's App, so its onCreate has started Koin before this
        // body runs.
        assertEquals(App::class.java, app.javaClass)
        val koin = GlobalContext.get()
        koin.get<SharedPref>().setLanguageCode("fr")
        // A language code written to SharedPref shows through
        // VslBeautyFullCommonConfig.languageCode.
        assertEquals("fr", koin.get<VslBeautyFullCommonConfig>().languageCode)
        FlowTestSetup.install(app)
        // The language screen builds and stays open with the Koin config plus the FlowTestSetup
        // template.
        assertFalse(Robolectric.buildActivity(VslTemplate4Language11Activity::class.java).setup().get().isFinishing)
    }

    @Test
    fun theAppsRemoteConfigFetchReachesSharedPref() {
        // Runs the main-looper work queued by the fetch App started, so its result is written
        // before the read.
        shadowOf(Looper.getMainLooper()).idle()
        // The value comes from the temp JSON set up in remoteValues.
        assertEquals("optional_update", GlobalContext.get().get<SharedPref>().getUpdateAppType())
    }

    @Test
    fun theAppHandsTheBeautifyModuleItsConfig() {
        val app = RuntimeEnvironment.getApplication() as App
        // The module keeps its first initialisation for the process: start this App's afresh.
        BeautyApiV2::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(BeautyApiV2, false)
        app.onCreate()
        val config = GlobalContext.get().get<BeautyModuleConfigV2>()
        // Read back from Koin after the second onCreate, showing the module was given this App's
        // config.
        assertEquals("PerfectMe - Beautify", config.getSystemConfig().nameStyle)
        assertNotNull(config.callbacks.onShare)
    }

    companion object {
        // Read by the remote config fetch the App starts in onCreate, before each test body.
        @BeforeClass @JvmStatic
        fun remoteValues() {
            // A temp file holding update_app set to optional_update, deleted when the JVM exits.
            val file = File.createTempFile("remote", ".json").apply { writeText("""{"update_app":"optional_update"}"""); deleteOnExit() }
            System.setProperty("remote.config.file", file.path)
        }

        @AfterClass @JvmStatic
        fun clear() {
            // Cleared so that later test classes do not read this file.
            System.clearProperty("remote.config.file")
        }
    }
}
