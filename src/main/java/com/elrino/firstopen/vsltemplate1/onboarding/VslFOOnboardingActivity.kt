package com.elrino.firstopen.vsltemplate1.onboarding

import preferences.AppPreferences
import templateconfig.VslTemplate3Config
import app.onboarding.fragment2.BaseOnboardingActivity
import app.onboarding.fragment3.OnboardingViewPagerItem
import bundles.BundleFactory
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import navigation.NextFlowManager
import app.ads.onboarding.OnboardingAdFullScreen
import app.ads.onboarding.OnboardingConfig
import app.ads.onboarding.OnboardingContent
import app.preload.AdPreloader
import adrequest.AdPreloadRequest
import com.elrino.firstopen.R
import com.google.android.gms.internal.measurement.Z1
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import app.onboarding4.FullScreenOnboardingFragment
import app.onboarding4.OnboardingFragment
import paywall.helpers.PayWallUtils

/**
 * VSL Template 1 onboarding. Logs the `complete_ob_flow` event on completion
 * and passes the selected language code on to the next screen.
 */
class VslFOOnboardingActivity : BaseOnboardingActivity() {

    /**
     * Returns the shared preferences from VslTemplate3Config; onComplete marks onboarding done and
     * reads the language code through the same object.
     */
    override fun getAppConfig(): AppPreferences = VslTemplate3Config.getAppPreferences()

    override fun getLayoutRes(): Int {
        // Resolves the onboarding config before the layout is inflated
        configLazy.value
        return R.layout.vsl_fo_activity_onboarding
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        // Fails fast with a clear message when the layout lacks the pager or indicator, before the
        // base setup looks them up by id.
        requireNotNull(findViewById<ViewPager?>(R.id.viewPagerOnboarding)) {
            "Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml"
        }
        requireNotNull(findViewById<DotsIndicator>(R.id.indicatorPageOnboarding)) {
            "Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml"
        }
        super.setupContent(savedInstanceState)
        // Runs after super.setupContent so the pager is fully set up before the indicator is
        // attached to it.
        getDotsIndicator().b(getViewPager())
    }

    /**
     * Lazy so the config is read once per activity; getLayoutRes and getItems both use this value
     * and get the same instance.
     */
    private val configLazy = lazy {
        VslTemplate3Config.getOnboardingConfig()
    }

    override fun getItems(): ArrayList<OnboardingViewPagerItem> {
        val config: OnboardingConfig = this.configLazy.value
        // One pager item per configured screen, in config order; the list index is also the ad
        // index, so the first screen uses ad slot 0.
        return config.listOnboarding.mapIndexed { index, screenType ->
            when (screenType) {
                is OnboardingContent -> {
                    // Only content screens get a native ad request and controller; full-screen ad
                    // screens pass null for both.
                    val nativeConfig: AdPreloadRequest =
                        PayWallUtils.buildAdPreload(
                            adIndex = index,
                            layoutType = AdPreloader.resolveLayoutType(
                                index
                            ),
                            adUnitId = screenType.nativeAd.nativeAdIds
                        )
                    OnboardingViewPagerItem(
                        fragment = OnboardingFragment().apply {
                            arguments = BundleFactory.of(
                                "ARG_SCREEN_TYPE" to screenType
                            )
                        },
                        adIndex = index,
                        adConfig = nativeConfig,
                        adController = createAdController(nativeConfig)
                    )
                }

                is OnboardingAdFullScreen -> {
                    OnboardingViewPagerItem(
                        fragment = FullScreenOnboardingFragment().apply {
                            arguments = BundleFactory.of(
                                "ARG_SCREEN_TYPE" to screenType
                            )
                        },
                        adIndex = index,
                        adConfig = null,
                        adController = null
                    )
                }

                else -> {
                    // Any other screen type throws at build time rather than being skipped, so
                    // page indexes stay aligned with the config list.
                    error("No type declare for ${screenType::class.java.simpleName}")
                }
            }
        } as ArrayList<OnboardingViewPagerItem>
    }

    override fun onComplete() {
        // Logged before the completion flag is set, so the event is sent even if the next screen
        // fails to start.
        Z1.a_3?.a(null, "complete_ob_flow")
        val configPrefs = VslTemplate3Config
        configPrefs.getAppPreferences().onOnboardingCompleted()
        // Keeps any extras this activity was started with and adds the language code, replacing
        // any value already under that key.
        val intent = (getIntent().getExtras() ?: BundleFactory.empty()).apply {
            putString(
                "ARG_KEY_SELECTED_LANGUAGE_CODE",
                configPrefs.getAppPreferences().getLanguageCode()
            )
        }
        NextFlowManager.startNextScreen(this@VslFOOnboardingActivity, intent)
    }

    override fun getViewPager(): ViewPager = findViewById(R.id.viewPagerOnboarding)

    fun getDotsIndicator(): DotsIndicator = findViewById(R.id.indicatorPageOnboarding)

    companion object {
        const val INITIAL_PAGE_INDEX: Int = 0
    }
}
