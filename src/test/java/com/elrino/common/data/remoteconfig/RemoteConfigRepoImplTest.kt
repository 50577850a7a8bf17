/*
 * Checks that values fetched into Firebase Remote Config reach the SharedPref the screens read,
 * and that keys absent from the fetch keep their defaults. The test writes a JSON file and points
 * the "remote.config.file" property at it. It then fetches and activates the shared Remote Config
 * instance. Next it hands that instance to the Koin-provided IRemoteConfigRepo and reads each
 * value back through SharedPref.
 */
package com.elrino.common.data.remoteconfig

import com.elrino.common.data.sharedpref.SharedPref
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigRepoImplTest {
    @After
    fun tearDown() {
        // The property and the shared Remote Config instance outlive a test, so both are cleared
        // here to keep one test's fetched file from feeding the next.
        System.clearProperty("remote.config.file")
        FirebaseRemoteConfig.reset()
    }

    @Test
    fun fetchedValuesReachSharedPrefAndMissingKeysKeepTheirDefaults() {
        val file = File.createTempFile("remote", ".json").apply {
            writeText("""{"update_app":"force_update","remove_down_free_times":3,"show_remove_gen_o_reward_high":false,"service_api_key":"k1"}""")
            deleteOnExit()
        }
        // The property must be set before fetchAndActivate, which reads the file it names.
        System.setProperty("remote.config.file", file.path)
        val remote = FirebaseRemoteConfig.getInstance().apply { fetchAndActivate() }
        // The repository as the App's Koin provides it, with the SharedPref the screens read.
        val koin = GlobalContext.get()
        koin.get<IRemoteConfigRepo>().setupValueAdsRemote(remote)
        val pref = koin.get<SharedPref>()
        assertEquals("force_update", pref.getUpdateAppType())
        assertEquals(3, pref.getRemoteEraserFreeTimes())
        assertEquals(false, pref.isShowRewardGenEraserHigh())
        assertEquals("k1", pref.getApiKey())
        // Neither this key nor the expand-feature key is in the JSON, so they keep their defaults
        // of 1 and true.
        assertEquals(1, pref.getOptionalUpdateTimesShow())
        assertEquals(true, pref.isShowExpandFeature())
    }
}
