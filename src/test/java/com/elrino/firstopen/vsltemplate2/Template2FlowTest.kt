/*
 * Tests the Template 2 first-open flow: splash, language screens, two question screens,
 * onboarding, then the app's next action. setUp initializes VslTemplate2FirstOpenSDK with four
 * languages and two answers. The onboarding has four pages, and the third one is a full-screen ad
 * page. nextAction records the Bundle it gets. Remote switches are written straight into the
 * "vsl_template2_remote_first_open" preferences. follow builds each next activity from the intent
 * the previous one started.
 */
package com.elrino.firstopen.vsltemplate2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate2.config.QuestionConfig
import com.elrino.firstopen.vsltemplate2.data.prefs.VslTemplate2PrefsManager
import com.elrino.firstopen.vsltemplate2.language.VslTemplate2Language1Activity
import com.elrino.firstopen.vsltemplate2.language.VslTemplate2Language2Activity
import com.elrino.firstopen.vsltemplate2.model.VslTemplate2AnswerModel
import com.elrino.firstopen.vsltemplate2.model.VslTemplate2LanguageModel
import com.elrino.firstopen.vsltemplate2.onboarding.VslTemplate2OnboardingActivity
import com.elrino.firstopen.vsltemplate2.question.VslTemplate2Question1Activity
import com.elrino.firstopen.vsltemplate2.question.VslTemplate2Question2Activity
import com.elrino.firstopen.vsltemplatecore.config.LanguageConfig
import com.elrino.firstopen.vsltemplatecore.config.NativeAdConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingAdFullScreen
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingContent
import com.elrino.firstopen.vsltemplatecore.config.SplashConfig
import org.junit.Assert.assertEquals
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertTrue
import com.elrino.firstopen.vsltemplate2.splash.VslTemplate2SplashActivity
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Template 2 as its splash leaves it: SDK and config set, then language -> question -> onboarding -> the app's next screen. */
@RunWith(RobolectricTestRunner::class)
class Template2FlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private val mainCalls = mutableListOf<Bundle?>()

    @Before
    fun setUp() {
        fun ids(n: Int) = List(n) { "ca-app-pub-0000000000000000/$it" }
        VslTemplate2FirstOpenSDK.init(app)
        VslTemplate2FirstOpenSDK.configTemplate = VslTemplate2Config(
            SplashConfig(banner = ids(2), interstitialAd = ids(5)),
            LanguageConfig(0, 0, NativeAdConfig(ids(4), 0), NativeAdConfig(ids(4), 0),
                listOf("fr", "en", "hi", "es").map { VslTemplate2LanguageModel(null, "name-$it", it) }),
            OnboardingConfig(R.layout.vsl_fo_activity_onboarding, listOf(0, 1, 2, 3).map {
                // Index 2 is the only full-screen ad page, and the rest are content pages with two
                // native ids each.
                if (it == 2) OnboardingAdFullScreen(R.layout.fragment_onboarding_ad_full_screen, NativeAdConfig(ids(4), 0))
                else OnboardingContent(R.layout.fragment_onboarding, nativeAd = NativeAdConfig(ids(2), 0))
            }),
            QuestionConfig(R.layout.activity_question, R.layout.item_answer,
                listOf(VslTemplate2AnswerModel(R.string.next), VslTemplate2AnswerModel(R.string.fo_question_title)),
                NativeAdConfig(ids(2), 0), NativeAdConfig(ids(2), 0)),
        )
        VslTemplate2FirstOpenSDK.nextAction = { _, bundle -> mainCalls += bundle }
    }

    /**
     * Writes one switch value as a string, and commit makes it stored before the next activity is
     * built.
     */
    private fun remote(key: String, value: String) = app.getSharedPreferences("vsl_template2_remote_first_open", Context.MODE_PRIVATE)
        .edit().putString(key, value).commit()

    /**
     * viewId picks a child of the row to click, such as the answer checkbox, and without it the
     * whole row is clicked.
     */
    private fun tapRow(activity: Activity, listId: Int, position: Int, viewId: Int? = null) {
        val list = activity.findViewById<RecyclerView>(listId)
        // Without a measure and layout pass the RecyclerView binds no rows, so the view holder
        // lookup would return null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (viewId?.let { row.findViewById<View>(it) } ?: row).performClick()
    }

    /** Starts the activity the previous screen asked for, with its extras. */
    private fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity
        // Fails with a clear mismatch when the previous screen started a different activity.
        assertEquals(cls.name, next.component!!.className)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    @Test
    fun languageThenQuestionsThenOnboardingReachTheAppsNextScreen() {
        val lfo1 = Robolectric.buildActivity(VslTemplate2Language1Activity::class.java).setup().get()
        // Row 1 of "fr", "en", "hi", "es" is "en".
        tapRow(lfo1, R.id.recyclerViewLanguageList, 1)
        val lfo2 = follow(lfo1, VslTemplate2Language2Activity::class.java)
        lfo2.findViewById<View>(R.id.buttonLanguageNext).performClick()
        assertEquals("en", VslTemplate2PrefsManager.getInstance().selectedLanguageCode)

        val question1 = follow(lfo2, VslTemplate2Question1Activity::class.java)
        // Next on the first question stays disabled until an answer is checked.
        assertFalse(question1.findViewById<View>(R.id.buttonQuestionNext).isEnabled)
        // Checking the first answer moves straight on to the second question, without a tap on
        // Next.
        tapRow(question1, R.id.recyclerViewAnswerList, 0, R.id.checkboxAnswerItem)
        val question2 = follow(question1, VslTemplate2Question2Activity::class.java)
        question2.findViewById<View>(R.id.buttonQuestionNext).performClick()

        val onboarding = follow(question2, VslTemplate2OnboardingActivity::class.java)
        val pager = onboarding.findViewById<ViewPager>(R.id.viewPagerOnboarding)
        // Next on each of the four pages; the last one ends the flow (no interstitial is loaded).
        repeat(4) {
            ShadowLooper.idleMainLooper()
            assertEquals(it, pager.currentItem)
            // Only the current page is resumed by the pager.
            onboarding.supportFragmentManager.fragments.single { f -> f.isResumed }.requireView()
                .findViewById<View>(R.id.btnNextOnboarding).performClick()
        }
        ShadowLooper.idleMainLooper()
        // The flow ends in one nextAction call that carries the chosen language.
        assertEquals("en", mainCalls.single()!!.getString("ARG_KEY_SELECTED_LANGUAGE_CODE"))
        // Finishing the flow turns off canShowOnboarding.
        assertFalse(VslTemplate2PrefsManager.getInstance().canShowOnboarding)
    }

    @Test
    fun withQuestionsAndLanguageDupOffNextGoesStraightToOnboarding() {
        remote("show_question_screen", "false")
        remote("enable_language_dup", "false")
        val lfo1 = Robolectric.buildActivity(VslTemplate2Language1Activity::class.java).setup().get()
        // Row 3 is "es".
        tapRow(lfo1, R.id.recyclerViewLanguageList, 3)
        // With both screens off, picking a row only selects it, and nothing starts until Next.
        assertNull(shadowOf(lfo1).nextStartedActivity)

        lfo1.findViewById<View>(R.id.buttonLanguageNext).performClick()
        assertEquals("es", VslTemplate2PrefsManager.getInstance().selectedLanguageCode)
        assertEquals(VslTemplate2OnboardingActivity::class.java.name, shadowOf(lfo1).nextStartedActivity.component!!.className)
    }

    /** Ads answer no fill: the banner wait and the interstitial end, then the first language screen opens. */
    private fun runSplash(): Activity {
        val splash = Robolectric.buildActivity(TestVslTemplate2SplashActivity::class.java).setup().get()
        // Twenty seconds of looper time let the banner wait and the interstitial run out, since
        // the ads give no fill here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertTrue(splash.isFinishing)
        return splash
    }

    @Test
    fun splashOpensTheFirstLanguageScreen() {
        assertEquals(VslTemplate2Language1Activity::class.java.name, shadowOf(runSplash()).nextStartedActivity.component!!.className)
    }

    @Test
    fun splashAfterTheLanguageStepOpensTheFirstQuestion() {
        // With the language step marked done and "pass_lfo_criteria" true, the splash skips to the
        // first question.
        VslTemplate2PrefsManager.getInstance().setCompletedLFO(true)
        FirebaseRemoteConfig.reset()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("pass_lfo_criteria" to true))
        try {
            assertEquals(VslTemplate2Question1Activity::class.java.name, shadowOf(runSplash()).nextStartedActivity.component!!.className)
        } finally {
            // The reset in finally keeps the "pass_lfo_criteria" default from leaking into other
            // tests even when the assertion fails.
            FirebaseRemoteConfig.reset()
        }
    }
}

/** The host app's part of the abstract splash, as a launcher would write it. */
class TestVslTemplate2SplashActivity : VslTemplate2SplashActivity() {
    /**
     * Supplies the layout, no default language, the config from setUp and an empty nextScreen, so
     * the splash's own navigation is what the test sees.
     */
    override fun getLayoutId() = R.layout.activity_splash
    override fun initDefaultLanguage(): String? = null
    override fun initTemplate1Config() = VslTemplate2FirstOpenSDK.configTemplate as VslTemplate2Config
    override fun nextScreen(context: Context, data: Bundle?) {}
}
