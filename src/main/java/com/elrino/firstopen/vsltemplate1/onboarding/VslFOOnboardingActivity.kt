package com.elrino.firstopen.vsltemplate1.onboarding

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.elrino.firstopen.R
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingActivity
import com.elrino.firstopen.core.onboarding.component.OnboardingFragmentLazyPager
import com.elrino.firstopen.core.onboarding.component.OnboardingViewPagerItem
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.firstopen.vsltemplate1.VslFirstOpenSDK
import com.elrino.firstopen.vsltemplate1.admanager.NativeOBConfig
import com.elrino.firstopen.vsltemplate1.admanager.NativeOBUtils
import com.elrino.firstopen.vsltemplate1.data.prefs.VslFOPrefsManager
import com.elrino.firstopen.vsltemplate1.data.remoteconfig.vslRemoteFirstOpen
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingAdFullScreen
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingContent
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import kotlinx.coroutines.launch

/**
 * Onboarding pager of this template: one page per entry of the template's onboarding config;
 * logs complete_ob_flow at the end and passes the selected language code on to the app's next
 * screen.
 */
class VslFOOnboardingActivity : FOCoreOnboardingActivity() {

    /**
     * Lazy so the config is read once per activity; getLayoutRes and buildListFragment both use
     * this value.
     */
    private val onboardingConfig by lazy { VslFirstOpenSDK.configTemplate.onboardingConfig }

    override fun getLayoutRes(): Int = onboardingConfig.layoutId

    override fun getVslPrefsManager(): VslFOPrefsManager = VslFOPrefsManager.getInstance()

    override val viewPager: ViewPager
        get() = findViewById(R.id.viewPagerOnboarding)

    val dotsIndicator: DotsIndicator
        get() = findViewById(R.id.indicatorPageOnboarding)

    override fun updateUI(savedInstanceState: Bundle?) {
        // Fails fast with a clear message when the layout lacks the pager or indicator, before the
        // base setup looks them up by id.
        requireNotNull(findViewById<View>(R.id.viewPagerOnboarding)) {
            "Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml"
        }
        requireNotNull(findViewById<View>(R.id.indicatorPageOnboarding)) {
            "Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml"
        }
        super.updateUI(savedInstanceState)
        // Runs after super.updateUI so the pager has its adapter before the indicator is attached.
        dotsIndicator.setViewPager(viewPager)
    }

    /**
     * One pager item per configured screen, in config order; the list index is also the ad index,
     * so the first screen uses ad slot 0. Full-screen pages build their own ad helper when shown.
     */
    override fun buildListFragment(): List<OnboardingViewPagerItem<OnboardingFragmentLazyPager>> {
        return onboardingConfig.listOnboarding.mapIndexed { index, screen ->
            when (screen) {
                is OnboardingContent -> {
                    val nativeConfig = NativeOBConfig.getNativeConfigOBContentByIndex(
                        index, screen.nativeAd.nativeAdIds, NativeOBUtils.getLayoutNativeAdIdByIndex(index)
                    )
                    OnboardingViewPagerItem<OnboardingFragmentLazyPager>(
                        VslFOOnboardingFragment.newInstance(screen), System.nanoTime(),
                        nativeConfig, createNativeAdHelperByConfig(nativeConfig)
                    )
                }

                is OnboardingAdFullScreen -> OnboardingViewPagerItem<OnboardingFragmentLazyPager>(
                    VslFOOnboardingAdFullScreenFragment.newInstance(screen), System.nanoTime(), null, null
                )

                // Any other screen type throws rather than being skipped, so page indexes stay
                // aligned with the config list.
                else -> error("No type declare for ${screen::class.java.simpleName}")
            }
        }
    }

    /**
     * Run the first time a content page is shown: it warms the natives of the pages after it.
     */
    fun preloadAds(index: Int) {
        val rc = vslRemoteFirstOpen
        fun isContent(i: Int) = onboardingConfig.listOnboarding.getOrNull(i) is OnboardingContent
        when (index) {
            0 -> if (rc.obShowNativeOb2 && isContent(1)) NativeOBUtils.preloadNativeContentByIndex(this, 1)
            1 -> {
                lifecycleScope.launch { NativeOBUtils.preloadNativeFullScrAtOB2(this@VslFOOnboardingActivity) }
                if (rc.obShowNativeOb4 && isContent(3)) NativeOBUtils.preloadNativeContentByIndex(this, 3)
            }
        }
    }

    override fun completedObFlow() {
        // Logged before the completion flag is set, so the event is sent even if the next screen
        // fails to start.
        FirebaseAnalyticsUtils.logEventCompleteOBFlow()
        val prefs = getVslPrefsManager()
        prefs.canShowOnboarding = false
        // Keeps any extras this activity was started with and adds the language code, replacing
        // any value already under that key.
        VslFirstOpenSDK.startMain(
            this,
            (intent.extras ?: Bundle()).apply {
                putString("ARG_KEY_SELECTED_LANGUAGE_CODE", prefs.selectedLanguageCode)
            },
        )
    }
}
