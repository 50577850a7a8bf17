/*
 * Checks that remote-config values saved into the flag store override the defaults, while remote
 * values that are missing or empty leave the defaults in place. The test first installs the flow
 * set-up and reads the default flags. It then points the Firebase Remote Config instance at a
 * temporary JSON file through a system property, fetches, and saves three keys. The tear-down
 * clears that property and resets Remote Config, so later tests see neither.
 */
package app.config

import android.content.Context
import com.elrino.firstopen.vsltemplate4.FlowTestSetup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteFlagsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val flags = ConfigDefaults.defaultKey

    @After
    fun tearDown() {
        System.clearProperty("remote.config.file")
        FirebaseRemoteConfig.reset()
    }

    @Test
    fun savedRemoteValuesDriveTheFlagsAndMissingOnesKeepTheDefaults() {
        FlowTestSetup.install(app)
        assertTrue(flags.isLfo1NativeAdEnabled)
        assertEquals("ca-app-pub-0000000000000000/4", flags.primaryText)
        val file = File.createTempFile("remote", ".json").apply {
            writeText("""{"enable_all_ads":false,"splash_inter_o_id":"remote-id","splash_inter_high_n_id":""}""")
            deleteOnExit()
        }
        System.setProperty("remote.config.file", file.path)
        val remote = FirebaseRemoteConfig.getInstance().apply { fetchAndActivate() }
        // Each key object is saved inside the flags receiver, so saveValue runs with flags in
        // scope and writes into that flag store.
        with(flags) { listOf(EnableAllAds.INSTANCE, SplashInterOId.INSTANCE, SplashInterHighNId.INSTANCE).forEach { remote.saveValue(it) } }
        // Every native slot also needs enable_all_ads; an empty remote id is not saved.
        assertFalse(flags.isLfo1NativeAdEnabled)
        assertEquals("remote-id", flags.primaryText)
        // secondaryText keeps its default because splash_inter_high_n_id arrived empty and so was
        // never written to the first-open preferences, as the next assertion checks.
        assertEquals("ca-app-pub-0000000000000000/0", flags.secondaryText)
        assertFalse(app.getSharedPreferences("vsl_template4_remote_first_open", Context.MODE_PRIVATE).contains("splash_inter_high_n_id"))
    }
}
