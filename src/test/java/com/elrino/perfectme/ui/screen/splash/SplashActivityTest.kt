package com.elrino.perfectme.ui.screen.splash

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.ads.control.ads.ElrinoAd
import com.applovin.mediation.MaxDebuggerActivity
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.perfectme.ui.screen.get_gift.GetGiftActivity
import com.elrino.perfectme.ui.screen.setting.SettingActivity
import com.elrino.firstopen.vsltemplate4.data.prefs.VslTemplate4PrefsManager
import com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language14Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher with no-fill ads and an unpaid user, from start to the screen it opens. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Reset so file-based values from the other test don't apply here.
        FirebaseRemoteConfig.reset()
        // As App.onCreate does; repeating it is harmless.
        VslTemplate4FirstOpenSDK.initSDK(app, "https://policy.example", "https://terms.example")
    }

    @After
    fun tearDown() {
        // Clears the file set by the LFO test so later tests in the process get default remote
        // values.
        System.clearProperty("remote.config.file")
    }

    /** Runs the splash to its end (ads time out after at most ~10 s) and returns what it opened. */
    private fun runSplash(): Pair<String?, Boolean> {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Twenty seconds covers the ad timeouts plus the splash's own delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        // Returns the started class name, or null if nothing was opened, and whether the splash is
        // finishing.
        return shadowOf(activity).nextStartedActivity?.component?.className to activity.isFinishing
    }

    @Test
    fun firstRunChecksConsentAndOpensLanguageScreen() {
        // Consent state and the networks' flag are process-wide: start from a fresh install.
        val consent = UserMessagingPlatform.getConsentInformation(app).apply { reset() }
        ElrinoAd.getInstance().networksInitialized.set(false)
        val (next, finished) = runSplash()
        // No native ad is preloaded, so the fallback language screen of template 4 opens.
        assertEquals(VslTemplate4Language14Activity::class.java.name, next)
        assertTrue(finished)
        // The splash's consent check answered and initialised the ad networks, so the settings'
        // ad debugger row opens the mediation debugger.
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, consent.consentStatus)
        assertTrue(ElrinoAd.getInstance().networksInitialized.get())
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Index 3 is the fourth and last row for an unpaid user.
        setting.binding.llSettingComponent.getChildAt(3).performClick()
        assertEquals(MaxDebuggerActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun passedLfoCriteriaWithOnboardingOffGoesToGiftScreen() {
        // Marked completed so the LFO path is taken. The JSON then turns off every onboarding
        // screen.
        VslTemplate4PrefsManager.getInstance().setCompletedLFO(true)
        val file = File.createTempFile("remote", ".json").apply {
            writeText(
                """{"pass_lfo_criteria": true, "splash_banner_change": false, "enable_onb1_screen": false, "enable_onb2_screen": false,
                   "enable_onb3_screen": false, "enable_onb4_screen": false}"""
            )
            // Removed when the JVM exits. tearDown clears the property that points to it.
            deleteOnExit()
        }
        System.setProperty("remote.config.file", file.path)
        val (next, finished) = runSplash()
        assertEquals(GetGiftActivity::class.java.name, next)
        assertTrue(finished)
        // With all four onboarding screens off, onboarding cannot be shown.
        assertEquals(false, VslTemplate4PrefsManager.getInstance().canShowOnboarding)
    }
}
