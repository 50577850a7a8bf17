/*
 * Checks how Template 2 picks ad unit ids from its config. The splash interstitial uses the first
 * three ids until the language step and onboarding are done, and the last two after. The first
 * onboarding native drops to one id when its remote high-floor switch is off. A second-language
 * native with fewer than four ids is refused. setUp resets Remote Config, initializes the SDK and
 * installs the default config before each test.
 */
package com.elrino.firstopen.vsltemplate2

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.vsltemplate2.admanager.InterstitialUtils
import com.elrino.firstopen.vsltemplate2.admanager.NativeOBConfig
import com.elrino.firstopen.vsltemplate2.config.QuestionConfig
import com.elrino.firstopen.vsltemplate2.data.prefs.VslTemplate2PrefsManager
import com.elrino.firstopen.vsltemplate2.data.remoteconfig.vslTemplate2RemoteConfig
import com.elrino.firstopen.vsltemplate2.model.VslTemplate2LanguageModel
import com.elrino.firstopen.vsltemplatecore.config.LanguageConfig
import com.elrino.firstopen.vsltemplatecore.config.NativeAdConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingAdFullScreen
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingContent
import com.elrino.firstopen.vsltemplatecore.config.SplashConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Template2SetupTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Ids are "inter-0", "inter-1" and so on, so each assertion can tell which position of a list
     * was used.
     */
    private fun ids(n: Int) = List(n) { "inter-$it" }
    /**
     * lfo2Ids sets how many ids the second language native gets, so a test can build a config that
     * must be refused.
     */
    private fun config(lfo2Ids: Int = 4) = VslTemplate2Config(
        SplashConfig(banner = ids(2), interstitialAd = ids(5)),
        LanguageConfig(0, 0, NativeAdConfig(ids(4), 0), NativeAdConfig(ids(lfo2Ids), 0),
            listOf("fr", "en", "hi").map { VslTemplate2LanguageModel(null, it, it) }),
        OnboardingConfig(0, listOf(OnboardingContent(0, nativeAd = NativeAdConfig(ids(2), 0)), OnboardingAdFullScreen(0, NativeAdConfig(ids(4), 0)))),
        QuestionConfig(0, 0, emptyList(), NativeAdConfig(ids(2), 0), NativeAdConfig(ids(2), 0)),
    )

    @Before
    fun setUp() {
        FirebaseRemoteConfig.reset()
        VslTemplate2FirstOpenSDK.init(app)
        VslTemplate2FirstOpenSDK.configTemplate = config()
    }

    @Test
    fun splashInterstitial_tutorialIdsUntilLanguageAndOnboardingAreDone() {
        // Of the five splash interstitial ids, the first three are used while language and
        // onboarding are not yet done.
        assertEquals(AdUnitId.AdUnitIdTriple("inter-0", "inter-1", "inter-2"), InterstitialUtils.getInterSplashAdUnitId())
        VslTemplate2PrefsManager.getInstance().setCompletedLFO(true)
        VslTemplate2PrefsManager.getInstance().setCanShowOnboarding(false)
        // Once the language step is done and onboarding can no longer show, the splash uses ids 3
        // and 4.
        assertEquals(AdUnitId.AdUnitIdDouble("inter-3", "inter-4"), InterstitialUtils.getInterSplashAdUnitId())
    }

    /** OB1's native asks all its floors while its high floor is on, and only the all-price id once remote config turns it off. */
    @Test
    fun onboarding1Native_highFloorOff_requestsAllPriceOnly() {
        // Index 0 with two ids and the high floor on asks for both ids.
        assertEquals(AdUnitId.AdUnitIdDouble("inter-0", "inter-1"), NativeOBConfig.getNativeConfigOBContentByIndex(0, ids(2), 0).adUnitId)
        val remote = FirebaseRemoteConfig.getInstance()
        remote.setDefaultsAsync(mapOf<String, Any>("show_301_onb1_n_native_high" to false))
        vslTemplate2RemoteConfig.sync(remote)
        // With "show_301_onb1_n_native_high" false after a sync, only the second id, "inter-1", is
        // requested.
        assertEquals(AdUnitId.AdUnitIdSingle("inter-1"), NativeOBConfig.getNativeConfigOBContentByIndex(0, ids(2), 0).adUnitId)
    }

    @Test
    fun config_refusesASecondLanguageNativeWithoutFourIds() {
        // Three ids for the second language native make the config constructor throw.
        assertThrows(IllegalArgumentException::class.java) { config(lfo2Ids = 3) }
    }
}
