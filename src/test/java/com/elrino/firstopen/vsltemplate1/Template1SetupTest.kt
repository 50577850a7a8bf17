/*
 * Checks two things about Template 1 setup. After init, assigning configTemplate stores its
 * systemConfig in VslFOPrefsManager, and the second-language switch follows a Remote Config sync.
 * A config whose onboarding has no full-screen ad page is refused.
 */
package com.elrino.firstopen.vsltemplate1

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.elrino.firstopen.vsltemplate1.data.prefs.VslFOPrefsManager
import com.elrino.firstopen.vsltemplate1.data.remoteconfig.vslRemoteFirstOpen
import com.elrino.firstopen.vsltemplatecore.config.LanguageConfig
import com.elrino.firstopen.vsltemplatecore.config.NativeAdConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingAdFullScreen
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingContent
import com.elrino.firstopen.vsltemplatecore.config.SplashConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Template1SetupTest {
    private val app = RuntimeEnvironment.getApplication()
    private val native = NativeAdConfig(List(4) { "id-$it" }, 0)
    private val splash = SplashConfig(banner = listOf("b"), interstitialAd = listOf("i"))
    private val language = LanguageConfig(0, 0, native, native, emptyList())

    @Test
    fun init_storesSystemConfigAndReadsSyncedSecondLanguageSwitch() {
        // The reset clears defaults that another test set on the shared Remote Config instance.
        FirebaseRemoteConfig.reset()
        VslFirstOpenSDK.init(app)
        VslFirstOpenSDK.configTemplate =
            VslFOTemplate1Config(splash, language, OnboardingConfig(0, listOf(OnboardingAdFullScreen(0, native))))
        assertEquals(VslFirstOpenSDK.configTemplate.systemConfig, VslFOPrefsManager.getInstance().systemConfig)
        // Before any sync, the second language screen is on.
        assertTrue(vslRemoteFirstOpen.lfo2Enable)
        val remote = FirebaseRemoteConfig.getInstance()
        remote.setDefaultsAsync(mapOf<String, Any>("enable_language_dup" to false))
        // sync reads "enable_language_dup" from the instance, and the default of false just set
        // turns the screen off.
        vslRemoteFirstOpen.sync(remote)
        assertFalse(vslRemoteFirstOpen.lfo2Enable)
    }

    @Test
    fun config_withoutFullScreenOnboarding_isRefused() {
        val e = assertThrows(IllegalArgumentException::class.java) {
            // This onboarding holds only a content page, so construction throws.
            VslFOTemplate1Config(splash, language, OnboardingConfig(0, listOf(OnboardingContent(0, nativeAd = native))))
        }
        assertEquals("Missing FullScreen Onboarding", e.message)
    }
}
