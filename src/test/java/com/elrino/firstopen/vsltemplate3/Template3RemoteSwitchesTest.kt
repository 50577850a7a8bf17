/*
 * Checks that the template-3 switches read by the first-open flow change once Firebase Remote
 * Config values are synced into vslTemplate3RemoteConfig. setUp resets Remote Config, inits the
 * SDK with the test application and installs a config with three languages, one content page and
 * one full-screen ad page. Each test first asserts the unsynced state, then sets defaults on the
 * FirebaseRemoteConfig instance and calls sync. The asserts after sync show which key drives which
 * switch.
 */
package com.elrino.firstopen.vsltemplate3

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.elrino.firstopen.vsltemplate3.config.QuestionConfig
import com.elrino.firstopen.vsltemplate3.data.prefs.VslTemplate3PrefsManager
import com.elrino.firstopen.vsltemplate3.data.remoteconfig.vslTemplate3RemoteConfig
import com.elrino.firstopen.vsltemplate3.model.VslTemplate3LanguageModel
import com.elrino.firstopen.vsltemplatecore.config.LanguageConfig
import com.elrino.firstopen.vsltemplatecore.config.NativeAdConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingAdFullScreen
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingContent
import com.elrino.firstopen.vsltemplatecore.config.SplashConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Template3RemoteSwitchesTest {
    /**
     * The Robolectric application, handed to VslTemplate3FirstOpenSDK.init in setUp before each
     * test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Each call builds a new NativeAdConfig with the four ids "id-0" to "id-3", so no two
        // screens share one instance.
        fun native() = NativeAdConfig(List(4) { "id-$it" }, 0)
        // Runs before init so that defaults an earlier test set through setDefaultsAsync are not
        // carried into this test.
        FirebaseRemoteConfig.reset()
        VslTemplate3FirstOpenSDK.init(app)
        // Assigned after init, with one config object per screen in order: splash, language,
        // onboarding and question.
        VslTemplate3FirstOpenSDK.configTemplate = VslTemplate3Config(
            SplashConfig(banner = listOf("b"), interstitialAd = List(5) { "i-$it" }),
            LanguageConfig(0, 0, native(), native(), listOf("fr", "en-US", "hi").map { VslTemplate3LanguageModel(it) }),
            OnboardingConfig(0, listOf(OnboardingContent(0, nativeAd = native()), OnboardingAdFullScreen(0, native()))),
            QuestionConfig(0, 0, emptyList(), native(), native()),
        )
    }

    /** The splash syncs remote config; question flow and second language screen then read the synced switches. */
    @Test
    fun syncedSwitches_turnQuestionFlowAndSecondLanguageOff() {
        // With nothing synced yet, both switches read true.
        assertTrue(vslTemplate3RemoteConfig.showQuestionFlow)
        assertTrue(vslTemplate3RemoteConfig.lfo2Enable)
        val remote = FirebaseRemoteConfig.getInstance()
        // The switches change only after sync reads this instance, so setting defaults alone
        // leaves them true.
        remote.setDefaultsAsync(mapOf<String, Any>("show_question_screen" to false, "enable_language_dup" to false))
        // sync maps show_question_screen to showQuestionFlow and enable_language_dup to
        // lfo2Enable, as the next two asserts show.
        vslTemplate3RemoteConfig.sync(remote)
        assertFalse(vslTemplate3RemoteConfig.showQuestionFlow)
        assertFalse(vslTemplate3RemoteConfig.lfo2Enable)
    }

    /** LFO is shown again to a user who finished it only while onboarding may show and the criteria are not passed. */
    @Test
    fun canShowLFO_afterCompletion_dependsOnPassLfoCriteria() {
        val prefs = VslTemplate3PrefsManager.getInstance()
        // A fresh prefs instance with LFO not yet completed allows LFO.
        assertTrue(prefs.canShowLFO())
        prefs.setCompletedLFO(true)
        prefs.setCanShowOnboarding(true)
        // Completed, but onboarding may still show and pass_lfo_criteria is unset, so LFO stays
        // allowed.
        assertTrue(prefs.canShowLFO())
        val remote = FirebaseRemoteConfig.getInstance()
        remote.setDefaultsAsync(mapOf<String, Any>("pass_lfo_criteria" to true))
        vslTemplate3RemoteConfig.sync(remote)
        // Same prefs, but with pass_lfo_criteria synced to true, canShowLFO turns false.
        assertFalse(prefs.canShowLFO())
    }
}
