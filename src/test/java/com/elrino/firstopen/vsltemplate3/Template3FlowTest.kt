/*
 * Walks first-open template 3 through its screens with no ads filling and a recorded final action.
 * setUp gives the SDK native ad ids, four languages, three onboarding pages (two content, one
 * full-screen ad) and two answers. It also replaces nextAction with a lambda that stores each
 * bundle. The tests follow each started intent into the next activity, tapping rows and next
 * buttons. They check that the chosen language reaches the final bundle, that a remote flag skips
 * the questions, and that the splash opens the first language screen.
 */
package com.elrino.firstopen.vsltemplate3

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate3.config.QuestionConfig
import com.elrino.firstopen.vsltemplate3.data.prefs.VslTemplate3PrefsManager
import com.elrino.firstopen.vsltemplate3.language.VslTemplate3Language1Activity
import com.elrino.firstopen.vsltemplate3.language.VslTemplate3Language2Activity
import com.elrino.firstopen.vsltemplate3.model.VslTemplate3AnswerModel
import com.elrino.firstopen.vsltemplate3.model.VslTemplate3LanguageModel
import com.elrino.firstopen.vsltemplate3.onboarding.VslTemplate3OnboardingActivity
import com.elrino.firstopen.vsltemplate3.question.VslTemplate3Question1Activity
import com.elrino.firstopen.vsltemplate3.question.VslTemplate3Question2Activity
import com.elrino.firstopen.vsltemplatecore.config.LanguageConfig
import com.elrino.firstopen.vsltemplatecore.config.NativeAdConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingAdFullScreen
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingContent
import com.elrino.firstopen.vsltemplatecore.config.SplashConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.elrino.firstopen.vsltemplate3.splash.VslTemplate3SplashActivity
import android.os.Looper
import java.time.Duration
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Template 3 as its splash leaves it: language -> questions -> onboarding -> the app's next screen. */
@RunWith(RobolectricTestRunner::class)
class Template3FlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private val mainCalls = mutableListOf<Bundle?>()

    @Before
    fun setUp() {
        // native(n) makes a config with n ids, numbered 0 to n-1 after the slash.
        fun native(n: Int) = NativeAdConfig(List(n) { "ca-app-pub-0000000000000000/$it" }, 0)
        VslTemplate3FirstOpenSDK.init(app)
        VslTemplate3FirstOpenSDK.configTemplate = VslTemplate3Config(
            SplashConfig(banner = native(2).nativeAdIds, interstitialAd = native(5).nativeAdIds),
            LanguageConfig(0, 0, native(4), native(4), listOf("fr", "en-US", "hi", "es").map { VslTemplate3LanguageModel(null, "name-$it", it) }),
            OnboardingConfig(R.layout.vsl_fo_activity_onboarding, listOf(
                OnboardingContent(R.layout.fragment_onboarding, nativeAd = native(4)),
                OnboardingContent(R.layout.fragment_onboarding, nativeAd = native(2)),
                OnboardingAdFullScreen(R.layout.fragment_onboarding_ad_full_screen, native(4)))),
            QuestionConfig(R.layout.activity_question, R.layout.item_answer,
                listOf(VslTemplate3AnswerModel(R.string.next), VslTemplate3AnswerModel(R.string.fo_question_title)), native(2), native(2)),
        )
        // Replaces the app's next screen: each call adds its bundle, so a test can check there was
        // exactly one call and what it carried.
        VslTemplate3FirstOpenSDK.nextAction = { _, bundle -> mainCalls += bundle }
    }

    private fun tapRow(activity: Activity, listId: Int, position: Int, viewId: Int? = null) {
        val list = activity.findViewById<RecyclerView>(listId)
        // A RecyclerView built in a test has not been laid out, so it is measured and given a 1080
        // by 1920 frame. Without this, findViewHolderForAdapterPosition finds no holder and the !!
        // fails.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (viewId?.let { row.findViewById<View>(it) } ?: row).performClick()
    }

    /**
     * Reads the intent the previous screen started, checks that it targets the expected class, and
     * builds that class from it, so extras arrive as the app passes them.
     */
    private fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, next.component!!.className)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    @Test
    fun languageThenQuestionsThenOnboardingReachTheAppsNextScreen() {
        val lfo1 = Robolectric.buildActivity(VslTemplate3Language1Activity::class.java).setup().get()
        // Row 3 is es, the fourth entry in the language list.
        tapRow(lfo1, R.id.recyclerViewLanguageList, 3)
        val lfo2 = follow(lfo1, VslTemplate3Language2Activity::class.java)
        lfo2.findViewById<View>(R.id.buttonLanguageNext).performClick()
        // The choice is saved to the template's preferences by the next button on the second
        // language screen.
        assertEquals("es", VslTemplate3PrefsManager.getInstance().selectedLanguageCode)

        val question1 = follow(lfo2, VslTemplate3Question1Activity::class.java)
        // Taps the checkbox inside answer row 1, which moves on to the second question.
        tapRow(question1, R.id.recyclerViewAnswerList, 1, R.id.checkboxAnswerItem)
        val question2 = follow(question1, VslTemplate3Question2Activity::class.java)
        question2.findViewById<View>(R.id.buttonQuestionNext).performClick()

        val onboarding = follow(question2, VslTemplate3OnboardingActivity::class.java)
        val pager = onboarding.findViewById<ViewPager>(R.id.viewPagerOnboarding)
        // Three pages, one per onboarding entry. Each round idles the looper, checks that the
        // pager is on page 0, 1 and 2 in turn, and presses next on the only resumed fragment.
        repeat(3) {
            ShadowLooper.idleMainLooper()
            assertEquals(it, pager.currentItem)
            onboarding.supportFragmentManager.fragments.single { f -> f.isResumed }.requireView()
                .findViewById<View>(R.id.btnNextOnboarding).performClick()
        }
        // After the third next, the flow calls nextAction, whose bundle carries the language
        // chosen on the first screen.
        ShadowLooper.idleMainLooper()
        assertEquals("es", mainCalls.single()!!.getString("ARG_KEY_SELECTED_LANGUAGE_CODE"))
    }

    @Test
    fun tappingTheChosenAnswerAgainBeforeTheFirstQuestionClosesStillOpensTheNextOne() {
        val question1 = Robolectric.buildActivity(VslTemplate3Question1Activity::class.java).setup().get()
        tapRow(question1, R.id.recyclerViewAnswerList, 1, R.id.checkboxAnswerItem)
        // A second tap on the already checked answer must not cancel the move; the started intent
        // is still the second question.
        tapRow(question1, R.id.recyclerViewAnswerList, 1, R.id.checkboxAnswerItem)
        assertEquals(VslTemplate3Question2Activity::class.java.name, shadowOf(question1).nextStartedActivity.component!!.className)
    }

    @Test
    fun withTheQuestionFlowOffNextOpensOnboarding() {
        // Stored as the string "false", not a boolean, in the preferences the template reads its
        // remote flags from.
        app.getSharedPreferences("vsl_template3_remote_first_open", Context.MODE_PRIVATE).edit()
            .putString("show_question_screen", "false").commit()
        val lfo2 = Robolectric.buildActivity(VslTemplate3Language2Activity::class.java).setup().get()
        lfo2.findViewById<View>(R.id.buttonLanguageNext).performClick()
        assertEquals(VslTemplate3OnboardingActivity::class.java.name, shadowOf(lfo2).nextStartedActivity.component!!.className)
    }

    /** Ads answer no fill: the banner wait and the interstitial end, then the first language screen opens. */
    private fun runSplash(): Activity {
        val splash = Robolectric.buildActivity(TestVslTemplate3SplashActivity::class.java).setup().get()
        // Twenty seconds of main-looper time lets the no-fill banner wait and the interstitial
        // end; the splash must be finishing by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertTrue(splash.isFinishing)
        return splash
    }

    @Test
    fun splashOpensTheFirstLanguageScreen() {
        assertEquals(VslTemplate3Language1Activity::class.java.name, shadowOf(runSplash()).nextStartedActivity.component!!.className)
    }
}

/** The host app's part of the abstract splash, as a launcher would write it. */
class TestVslTemplate3SplashActivity : VslTemplate3SplashActivity() {
    override fun getLayoutId() = R.layout.activity_splash
    override fun initDefaultLanguage(): String? = null
    /**
     * Returns the config that setUp stored in the SDK; the cast fails if another type was stored.
     */
    override fun initTemplateConfig() = VslTemplate3FirstOpenSDK.configTemplate as VslTemplate3Config
    /**
     * Left empty; the test checks the language screen that the splash itself starts.
     */
    override fun nextScreen(context: Context, data: Bundle?) {}
}
