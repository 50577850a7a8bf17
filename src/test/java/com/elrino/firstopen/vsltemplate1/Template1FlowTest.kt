/*
 * Tests the Template 1 first-open flow. The flow runs from the splash to language screen 1, then
 * language screen 2 when enabled, then onboarding, then the app's next action. setUp initializes
 * VslFirstOpenSDK with three languages and an onboarding of one content page and one full-screen
 * ad page. nextAction records the Bundle it gets instead of opening a screen. Each test builds the
 * next activity from the intent the previous one started, so extras carry over as they would on a
 * device.
 */
package com.elrino.firstopen.vsltemplate1

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate1.data.prefs.VslFOPrefsManager
import com.elrino.firstopen.vsltemplate1.language.VslFOLanguage1Activity
import com.elrino.firstopen.vsltemplate1.language.VslFOLanguage2Activity
import com.elrino.firstopen.vsltemplate1.model.VslFOLanguageModel
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingActivity
import com.elrino.firstopen.vsltemplatecore.config.LanguageConfig
import com.elrino.firstopen.vsltemplatecore.config.NativeAdConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingAdFullScreen
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingContent
import com.elrino.firstopen.vsltemplatecore.config.SplashConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.elrino.firstopen.vsltemplate1.splash.VslFOSplashActivity
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Template 1 as its splash leaves it: language 1 -> language 2 -> onboarding -> the app's next screen. */
@RunWith(RobolectricTestRunner::class)
class Template1FlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private val mainCalls = mutableListOf<Bundle?>()

    @Before
    fun setUp() {
        // Builds a native ad config with n ad unit ids, each ending in its index.
        fun native(n: Int) = NativeAdConfig(List(n) { "ca-app-pub-0000000000000000/$it" }, 0)
        VslFirstOpenSDK.init(app)
        VslFirstOpenSDK.configTemplate = VslFOTemplate1Config(
            SplashConfig(banner = listOf("b"), interstitialAd = listOf("i")),
            LanguageConfig(0, 0, native(2), native(4), listOf("fr", "en", "hi").map { VslFOLanguageModel(null, "name-$it", it) }),
            OnboardingConfig(R.layout.vsl_fo_activity_onboarding, listOf(
                OnboardingContent(R.layout.fragment_onboarding, nativeAd = native(2)),
                OnboardingAdFullScreen(R.layout.fragment_onboarding_ad_full_screen, native(4)))),
        )
        // nextAction is the end of the flow, and mainCalls lets a test check that it ran exactly
        // once and with which Bundle.
        VslFirstOpenSDK.nextAction = { _, bundle -> mainCalls += bundle }
    }

    private fun tapRow(activity: Activity, position: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)
        // Without a measure and layout pass the RecyclerView binds no rows.
        // findViewHolderForAdapterPosition would then return null, so the list is laid out at 1080
        // by 1920 first.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun languagesThenOnboardingReachTheAppsNextScreen() {
        val lfo1 = Robolectric.buildActivity(VslFOLanguage1Activity::class.java).setup().get()
        // Row 2 of "fr", "en", "hi" is "hi".
        tapRow(lfo1, 2)
        val toLfo2 = shadowOf(lfo1).nextStartedActivity
        assertEquals(VslFOLanguage2Activity::class.java.name, toLfo2.component!!.className)
        val lfo2 = Robolectric.buildActivity(VslFOLanguage2Activity::class.java, toLfo2).setup().get()
        lfo2.findViewById<View>(R.id.buttonLanguageNext).performClick()
        // Next on the second language screen saves the chosen code.
        assertEquals("hi", VslFOPrefsManager.getInstance().selectedLanguageCode)

        val toOnboarding = shadowOf(lfo2).nextStartedActivity
        val onboarding = Robolectric.buildActivity(VslFOOnboardingActivity::class.java, toOnboarding).setup().get()
        val pager = onboarding.findViewById<ViewPager>(R.id.viewPagerOnboarding)
        // The onboarding has two pages. Each pass checks that the pager is on page 0 and then page
        // 1, and taps Next on the page the pager has resumed.
        repeat(2) {
            ShadowLooper.idleMainLooper()
            assertEquals(it, pager.currentItem)
            onboarding.supportFragmentManager.fragments.single { f -> f.isResumed }.requireView()
                .findViewById<View>(R.id.btnNextOnboarding).performClick()
        }
        ShadowLooper.idleMainLooper()
        // Next on the last page calls nextAction once, and the selected language reaches it in the
        // Bundle.
        assertEquals("hi", mainCalls.single()!!.getString("ARG_KEY_SELECTED_LANGUAGE_CODE"))
    }

    @Test
    fun withTheSecondLanguageScreenOffPickingWaitsForNext() {
        // Writes the second-language switch as "false" into the "vsl_fo_remote_first_open"
        // preferences before the first screen is built.
        app.getSharedPreferences("vsl_fo_remote_first_open", Context.MODE_PRIVATE).edit()
            .putString("enable_language_dup", "false").commit()
        val lfo1 = Robolectric.buildActivity(VslFOLanguage1Activity::class.java).setup().get()
        tapRow(lfo1, 0)
        // With the second screen off, picking a row only selects it, and nothing starts until
        // Next.
        assertNull(shadowOf(lfo1).nextStartedActivity)
        lfo1.findViewById<View>(R.id.buttonLanguageNext).performClick()
        assertEquals(VslFOOnboardingActivity::class.java.name, shadowOf(lfo1).nextStartedActivity.component!!.className)
    }

    /** Ads answer no fill: the banner wait and the interstitial end, then the first language screen opens. */
    private fun runSplash(): Activity {
        val splash = Robolectric.buildActivity(TestVslFOSplashActivity::class.java).setup().get()
        // Twenty seconds of looper time let the banner wait and the interstitial run out, since
        // the ads give no fill here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertTrue(splash.isFinishing)
        return splash
    }

    @Test
    fun splashOpensTheFirstLanguageScreen() {
        assertEquals(VslFOLanguage1Activity::class.java.name, shadowOf(runSplash()).nextStartedActivity.component!!.className)
    }
}

/** The host app's part of the abstract splash, as a launcher would write it. */
class TestVslFOSplashActivity : VslFOSplashActivity() {
    /**
     * Supplies the layout, no default language, the config set in setUp and an empty nextScreen,
     * so the splash's own navigation is what the test sees.
     */
    override fun getLayoutId() = R.layout.activity_splash
    override fun initDefaultLanguage(): String? = null
    /**
     * The cast fails if configTemplate holds another template's config.
     */
    override fun initTemplate1Config() = VslFirstOpenSDK.configTemplate as VslFOTemplate1Config
    override fun nextScreen(context: Context, data: Bundle?) {}
}
