package com.elrino.firstopen.vsltemplate4.onboarding

import adrequest.AdPreloadRequest
import ads.cache.PreloadCache
import ads.lfo.LfoNativeAdPreloader
import ads.preload.NativeAdPreloader
import ads.state.PreloadChecker
import app.adconfig.AdConfig
import app.ads.onboarding.OnboardingAdFullScreen
import app.ads.onboarding.OnboardingContent
import app.ads.preload.AdPreloader
import app.billing.BillingConfig
import app.bundle.BundleFactory
import app.config.EnableOnboarding1Screen
import app.config.EnableOnboarding2Screen
import app.config.EnableOnboarding3Screen
import app.config.EnableOnboarding4Screen
import app.remoteconfig.RemoteConfigStore
import app.inapp.InappLog
import app.interstitial.AdUnitIdDouble
import app.interstitial.AdUnitIdSingle
import app.interstitial.ParcelableState
import app.onboarding.OnboardingValidator
import app.onboarding.UiConfigRepository
import app.onboarding.fragment.VslOnboardingPage1Fragment
import app.onboarding.fragment.VslOnboardingPage2Fragment
import app.onboarding.fragment.VslOnboardingPage3Fragment
import app.onboarding.fragment.VslOnboardingPage4Fragment
import app.onboarding.fragment.VslOnboardingPage5Fragment
import app.onboarding.fragment2.BaseOnboardingActivity
import app.onboarding.fragment3.OnboardingViewPagerItem
import app.onboarding2.PageChangeListener
import app.onboarding3.Onboarding21Fragment
import app.onboarding3.Onboarding22Fragment
import onboarding2.OnboardingStepOne as Onboarding41Fragment
import onboarding2.OnboardingStepTwo as Onboarding42Fragment
import app.prefs2.AppFlowPreferences
import app.remoteconfig.PaywallPositionKey
import app.remoteconfig.RemoteConfigHolder
import onboarding.fragment.OnboardingBaseFragment
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.firstopen.vsltemplate4.R
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.Z1
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Activity for onboarding screens
 */
class VslTemplate4OnboardingActivity : BaseOnboardingActivity() {

    /**
     * Built on first use; the null branch of layoutRes may be what first triggers it.
     */
    private val onboardingConfig by lazy { LfoNativeAdPreloader.onboardingConfig() }

    private val uiConfig by lazy {
        UiConfigRepository(this)
    }

    override fun getAppConfig() = AppFlowPreferences.cache.instance()

    override fun getLayoutRes(): Int {
            // Reads a fresh repository on each access, because the lazy uiConfig is not used here.
            val config = UiConfigRepository(this).loadUiConfig()
            Log.d("UiConfigDataStore", "Checking if config is valid $config")
            return when (config) {
                // Without a UI config the onboarding config is initialized here
                null -> onboardingConfig.run {
                    R.layout.activity_onboarding_template_4
                }

                else -> R.layout.activity_onboarding_template_4
            }
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        // Fail fast with a clear message before super.setupContent, since getViewPager and
        // getDotsIndicator cast these views without checking.
        findViewById<View>(R.id.viewPagerOnboarding) ?: throw IllegalArgumentException("Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml")
        findViewById<View>(R.id.indicatorPageOnboarding) ?: throw IllegalArgumentException("Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml")
        super.setupContent(savedInstanceState)

        // Runs after super.setupContent so the pager it binds to has already been set up by the
        // base.
        setupDotsIndicator()
    }

    private fun setupDotsIndicator() {
        val dotsIndicator = getDotsIndicator()
        dotsIndicator.b(getViewPager())

        // Custom colors apply only to a valid UI config; otherwise the indicator keeps its own
        // default colors.
        if (OnboardingValidator.validateConfig(uiConfig.loadUiConfig())) {
            val config = uiConfig.loadUiConfig()
            // The first screen with a non-empty hex wins, and a hex that Color.parseColor rejects
            // falls back to the configured selected-dot resource.
            val selectedColor = config?.onboardingScreens?.firstOrNull {
                it.sliderColorHex.isNotEmpty()
            }?.sliderColorHex?.let {
                runCatching {
                    Color.parseColor(it)
                }.getOrNull()
            } ?: getColor(AdConfig.instance.getOnboardingSettings().onboardingConfig.selectedDotColorRes)
            dotsIndicator.setSelectedDotColor(selectedColor)

            val defaultColor = getColor(AdConfig.instance.getOnboardingSettings().onboardingConfig.dotColorRes)
            dotsIndicator.setDotsColor(defaultColor)
        }

        val target = getViewPager()
        target.addOnPageChangeListener(PageChangeListener(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so ad config exists when base setup reads it.
        if (!AdConfig.isReady || AdConfig.instance.config == null) {
            C1_2.x(this)
        }
        super.onCreate(savedInstanceState = savedInstanceState)

        // Leaving billing via back continues the same flow as finishing onboarding.
        BillingConfig.mOnBack = {
            goToNextScreen()
        }
    }

    /**
     * Page order is the order added. Each enabled flag reads a fixed slot 0 to 3 of
     * listOnboarding, and the cast throws if that slot holds another type.
     */
    override fun getItems(): ArrayList<OnboardingViewPagerItem> {
        val screenList = arrayListOf<OnboardingViewPagerItem>()
        if (RemoteConfigStore.isEnabled(EnableOnboarding1Screen)) {
            val onboarding1Screen = this.onboardingConfig.listOnboarding[0] as OnboardingContent
            // Priority: ready LFO preloads, then cached floor ads in order, then floors still
            // loading, else null.
            val adConfig = when {
                PreloadChecker.isPreloadReady(
                    "PRELOAD_KEY_NATIVE_LFO2_2FLOOR"
                ) -> {
                    LfoNativeAdPreloader.lfo2FloorConfig(null)
                }

                PreloadChecker.isPreloadReady(
                    "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1"
                ) -> {
                    LfoNativeAdPreloader.lfo2FloorConfig1(null)
                }

                PreloadCache.getInstance().getAds("PRELOAD_KEY_NATIVE_OB1_2FLOOR").isNotEmpty() -> {
                    NativeAdPreloader.createAdConfig("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
                }

                PreloadCache.getInstance().getAds("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1").isNotEmpty() -> {
                    NativeAdPreloader.createAdConfig("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
                }

                PreloadCache.getInstance().getAds("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2").isNotEmpty() -> {
                    NativeAdPreloader.createAdConfig("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
                }

                else -> {
                    val preloadCache = PreloadCache.getInstance()
                    when {
                        preloadCache.isLoading("PRELOAD_KEY_NATIVE_OB1_2FLOOR") -> {
                            NativeAdPreloader.createAdConfig("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
                        }

                        preloadCache.isLoading("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1") -> {
                            NativeAdPreloader.createAdConfig("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
                        }

                        preloadCache.isLoading("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2") -> {
                            NativeAdPreloader.createAdConfig("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
                        }

                        else -> {
                            null
                        }
                    }
                }
            }
            // The all-price config is the fallback source for unit id, key and load count.
            val preOrderConfig = NativeAdPreloader.createAdConfig("PRELOAD_KEY_NATIVE_OB1_ALL_PRICE")
            val adUnitId: ParcelableState = when (adConfig) {
                null -> {
                    // With no floor config, the test flags pair the first floor unit with the
                    // all-price unit. Both casts assume single ids.
                    if (RemoteConfigStore.isFlagQ2() ||
                        RemoteConfigStore.isFlagO2() ||
                        RemoteConfigStore.isFlagP2()
                    ) {
                        val adConfigSecond =
                            (NativeAdPreloader.createAdConfig("PRELOAD_KEY_NATIVE_OB1_2FLOOR").adUnitId as AdUnitIdSingle).id
                        AdUnitIdDouble(
                            adConfigSecond,
                            (preOrderConfig.adUnitId as AdUnitIdSingle).id
                        )
                    } else {
                        preOrderConfig.adUnitId
                    }
                }

                else -> {
                    // Under flag Y the chosen floor unit is paired with the all-price unit as a
                    // second id.
                    if (RemoteConfigStore.isFlagY()) {
                        val hintId = (adConfig.adUnitId as AdUnitIdSingle).id
                        val holder = (preOrderConfig.adUnitId as AdUnitIdSingle).id
                        AdUnitIdDouble(
                            hintId,
                            holder
                        )
                    } else {
                        adConfig.adUnitId
                    }
                }
            }
            // Key and count follow the floor config when one was picked, otherwise the all-price
            // config.
            val key = adConfig?.preloadKey ?: preOrderConfig.preloadKey
            val loadCount = adConfig?.loadCount ?: preOrderConfig.loadCount
            val isTestWaterFall = RemoteConfigStore.isFlagQ2() ||
                    RemoteConfigStore.isFlagO2() ||
                    RemoteConfigStore.isFlagP2() ||
                    RemoteConfigStore.isFlagY()

            val finalConfig = AdPreloadRequest(
                adUnitId = adUnitId,
                loadCount = loadCount,
                preloadKey = key,
                isTestFallBack = isTestWaterFall
            )

            // The fragment variant is chosen by its own preload checks, separate from the adConfig
            // choice above, so the two may point at different floors.
            val fragmentInstance = if (AdPreloader.hasPreloadedLfoAd()) {
                VslOnboardingPage1Fragment().apply {
                    arguments = BundleFactory.bundleOf("ARG_SCREEN_TYPE" to onboarding1Screen)
                }
            } else if (AdPreloader.hasPreloadedAd(
                    "PRELOAD_KEY_NATIVE_OB1_2FLOOR"
                )
            ) {
                VslOnboardingPage2Fragment().apply {
                    arguments = BundleFactory.bundleOf("ARG_SCREEN_TYPE" to onboarding1Screen)
                }
            } else if (AdPreloader.hasPreloadedAd(
                    "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1"
                )
            ) {
                VslOnboardingPage3Fragment().apply {
                    arguments = BundleFactory.bundleOf("ARG_SCREEN_TYPE" to onboarding1Screen)
                }
            } else if (AdPreloader.hasPreloadedAd(
                    "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2"
                )
            ) {
                VslOnboardingPage4Fragment().apply {
                    arguments = BundleFactory.bundleOf("ARG_SCREEN_TYPE" to onboarding1Screen)
                }
            } else {
                VslOnboardingPage5Fragment().apply {
                    arguments = BundleFactory.bundleOf("ARG_SCREEN_TYPE" to onboarding1Screen)
                }
            }

            screenList.add(
                OnboardingViewPagerItem(
                    fragment = fragmentInstance,
                    pageId = System.nanoTime(),
                    nativeConfig = finalConfig,
                    nativeAdHelper = createAdController(finalConfig),
                )
            )
        }

        if (RemoteConfigStore.isEnabled(EnableOnboarding2Screen)) {
            val onboarding2Screen = this.onboardingConfig.listOnboarding[1] as OnboardingContent
            val listOnboarding = onboarding2Screen.nativeAd.listOnboarding
            val adPreloadRequest = NativeAdPreloader.createAdConfigByIndex(1, AdPreloader.getPreferredAdLayout(1), listOnboarding)

            val fragmentInstance = if (AdPreloader.hasPreloadedLfoAd()) {
                Onboarding21Fragment().apply {
                    arguments = BundleFactory.bundleOf("ARG_SCREEN_TYPE" to onboarding2Screen)
                }
            } else {
                Onboarding22Fragment().apply {
                    arguments = BundleFactory.bundleOf("ARG_SCREEN_TYPE" to onboarding2Screen)
                }
            }

            screenList.add(
                OnboardingViewPagerItem(
                    fragment = fragmentInstance,
                    pageId = System.nanoTime(),
                    nativeConfig = adPreloadRequest,
                    nativeAdHelper = createAdController(adPreloadRequest),
                )
            )
        }

        if (RemoteConfigStore.isEnabled(EnableOnboarding3Screen)) {
            val onboarding3Screen = this.onboardingConfig.listOnboarding[2] as OnboardingAdFullScreen
            screenList.add(
                OnboardingViewPagerItem(
                    fragment = OnboardingBaseFragment().apply {
                        arguments = BundleFactory.bundleOf(
                            "ARG_SCREEN_TYPE" to onboarding3Screen,
                        )
                    },
                    pageId = 0L,
                )
            )
        }

        if (RemoteConfigStore.isEnabled(EnableOnboarding4Screen)) {
            val onboarding4Screen = this.onboardingConfig.listOnboarding[3] as OnboardingContent
            val listOnboarding = onboarding4Screen.nativeAd.listOnboarding
            val adPreloadRequest = NativeAdPreloader.createAdConfigByIndex(3, AdPreloader.getPreferredAdLayout(3), listOnboarding)
            screenList.add(
                OnboardingViewPagerItem(
                    fragment = if (AdPreloader.hasPreloadedLfoAd()) {
                        Onboarding41Fragment().apply {
                            arguments = BundleFactory.bundleOf(
                                "ARG_SCREEN_TYPE" to onboarding4Screen,
                            )
                        }
                    } else {
                        Onboarding42Fragment().apply {
                            arguments = BundleFactory.bundleOf(
                                "ARG_SCREEN_TYPE" to onboarding4Screen,
                            )
                        }
                    },
                    pageId = System.nanoTime(),
                    nativeConfig = adPreloadRequest,
                    nativeAdHelper = createAdController(adPreloadRequest),
                )
            )
        }
        return screenList
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onComplete() {
        Z1.a_3?.a(null, "complete_ob_flow")
        // The paywall position only needs to contain "after_onboarding" to count as a match.
        if (RemoteConfigHolder.instance.getString(PaywallPositionKey).contains("after_onboarding")) {
            InappLog.logAfterOnboarding()
            var isHandleAfterOnboarding = true
            if (!isHandleAfterOnboarding) {
                val intent = Intent(this, VslBillingActivity::class.java)
                intent.putExtra("source", "after_onboarding")
                startActivity(intent)
                return
            }
        }
        goToNextScreen()
    }

    override fun getViewPager(): ViewPager {
        return findViewById(R.id.viewPagerOnboarding)
    }

    fun getDotsIndicator(): DotsIndicator {
        return findViewById(R.id.indicatorPageOnboarding)
    }

    fun goToNextScreen() {
        AdConfig.instance.startNext(
            this,
            (intent.extras ?: BundleFactory.emptyBundle()).apply {
                putString(
                    "ARG_KEY_SELECTED_LANGUAGE_CODE",
                    AppFlowPreferences.cache.instance().getLanguageCode()
                )
            }
        )
    }
}
