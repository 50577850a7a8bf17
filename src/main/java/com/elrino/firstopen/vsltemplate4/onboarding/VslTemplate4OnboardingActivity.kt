/*
 * Builds and runs the template's onboarding pager. onCreate first makes sure the SDK is
 * initialized. updateUI then checks that the layout has the pager and indicator views, fills an
 * adapter from buildListFragment and binds the dots. buildListFragment turns remote-config flags
 * and the SDK's onboarding config into up to four pages, and each content page is paired with a
 * native ad config and a helper. When the flow ends, completedObFlow logs it and then opens either
 * the extra full-screen onboarding activity, passing on this intent's extras, or the main screen
 * with the selected language code added.
 */
package com.elrino.firstopen.vsltemplate4.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.billing.utils.VslBillingUtils
import com.elrino.firstopen.R
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingActivity
import com.elrino.firstopen.core.onboarding.component.OnboardingFragmentLazyPager
import com.elrino.firstopen.core.onboarding.component.OnboardingViewPagerItem
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.firstopen.vsltemplate4.admanager.nativead.lfo.NativeLFOUtils
import com.elrino.firstopen.vsltemplate4.admanager.nativead.ob.NativeOBConfig
import com.elrino.firstopen.vsltemplate4.admanager.nativead.ob.NativeOBUtils
import com.elrino.firstopen.vsltemplate4.data.prefs.VslTemplate4PrefsManager
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.vslTemplate4RemoteConfig
import com.elrino.firstopen.vsltemplate4.onboarding.ob1.VslTemplate4Onboarding11Fragment
import com.elrino.firstopen.vsltemplate4.onboarding.ob1.VslTemplate4Onboarding12Fragment
import com.elrino.firstopen.vsltemplate4.onboarding.ob1.VslTemplate4Onboarding13Fragment
import com.elrino.firstopen.vsltemplate4.onboarding.ob1.VslTemplate4Onboarding14Fragment
import com.elrino.firstopen.vsltemplate4.onboarding.ob2.VslTemplate4Onboarding2Fragment
import com.elrino.firstopen.vsltemplate4.onboarding.ob3.VslTemplate4Onboarding3BaseFragment
import com.elrino.firstopen.vsltemplate4.onboarding.ob4.VslTemplate4Onboarding4Fragment
import com.elrino.firstopen.vsltemplate4.onboarding.ob5.VslTemplate4Onboarding5Activity
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingAdFullScreen
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingContent
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/**
 * Activity for onboarding screens
 */
class VslTemplate4OnboardingActivity : FOCoreOnboardingActivity() {

    /**
     * The SDK's onboarding config is looked up once, on first access, and the same reference is
     * reused after that.
     */
    private val onboardingConfig by lazy { VslTemplate4FirstOpenSDK.configTemplate.onboardingConfig }

    override fun getVslPrefsManager() = VslTemplate4PrefsManager.getInstance()

    override fun getLayoutRes(): Int = R.layout.activity_onboarding_template_4

    /**
     * Looked up by id on every access, and updateUI checks that the id exists before binding it.
     */
    override val viewPager: ViewPager
        get() = findViewById(R.id.viewPagerOnboarding)

    val dotsIndicator: DotsIndicator
        get() = findViewById(R.id.indicatorPageOnboarding)

    override fun updateUI(savedInstanceState: Bundle?) {
        // Fail fast with a clear message, since viewPager and dotsIndicator cast these views
        // without checking.
        findViewById<View>(R.id.viewPagerOnboarding) ?: throw IllegalArgumentException("Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml")
        findViewById<View>(R.id.indicatorPageOnboarding) ?: throw IllegalArgumentException("Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml")
        // The pages become the adapter's contents in the order buildListFragment returns them,
        // before the adapter is attached to viewPager.
        pagerAdapter = VslTemplate4OnboardingLazyPagerAdapter(supportFragmentManager, buildListFragment(), this)
        pagerAdapter.attachWithViewPager(viewPager)
        // Bound after the pager has its adapter, so the indicator gets one dot per page.
        dotsIndicator.setViewPager(viewPager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so the template config exists when the pages are built.
        if (runCatching { VslTemplate4FirstOpenSDK.application }.isFailure) {
            VslTemplate4FirstOpenSDK.init(application)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Pages are added in OB1, OB2, OB3, OB4 order, each only if its flag is on, but each reads a
     * fixed listOnboarding position. For example, with OB1 and OB3 off the result has two pages,
     * built from positions 1 and 3.
     */
    override fun buildListFragment(): List<OnboardingViewPagerItem<OnboardingFragmentLazyPager>> {
        val screenList = arrayListOf<OnboardingViewPagerItem<OnboardingFragmentLazyPager>>()
        val listOnboarding = onboardingConfig.listOnboarding
        if (vslTemplate4RemoteConfig.obEnableOB1Screen) {
            // Position 0 must hold an OnboardingContent, or the cast throws.
            val onboarding1Screen = listOnboarding[0] as OnboardingContent
            // The page's ad comes from a ready LFO2 or OB1 preload, else the all-price unit.
            val nativeConfig = NativeOBConfig.getNativeConfigOB1Showing()
            // The fragment variant is chosen by its own preload checks, separate from the ad
            // config choice above, so the two may point at different floors.
            val fragment = when {
                // The LFO2 keys are checked first, so if an LFO2 preload and an OB1 preload are
                // both ready, the Onboarding11 variant is used.
                NativeLFOUtils.isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") ||
                    NativeLFOUtils.isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") ->
                    VslTemplate4Onboarding11Fragment.newInstance(onboarding1Screen)
                NativeOBUtils.isPreloadNativeReady("PRELOAD_KEY_NATIVE_OB1_2FLOOR") ->
                    VslTemplate4Onboarding12Fragment.newInstance(onboarding1Screen)
                NativeOBUtils.isPreloadNativeReady("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1") ->
                    VslTemplate4Onboarding13Fragment.newInstance(onboarding1Screen)
                else -> VslTemplate4Onboarding14Fragment.newInstance(onboarding1Screen)
            }
            // Content pages get a fresh System.nanoTime() value and an ad helper built from the
            // same nativeConfig they are paired with.
            screenList.add(
                OnboardingViewPagerItem(fragment, System.nanoTime(), nativeConfig, createNativeAdHelperByConfig(nativeConfig))
            )
        }

        if (vslTemplate4RemoteConfig.obEnableOB2Screen) {
            val onboarding2Screen = listOnboarding[1] as OnboardingContent
            // The same index 1 picks both the ad config and the ad layout, matching this page's
            // position in listOnboarding.
            val nativeConfig = NativeOBConfig.getNativeConfigOBContentByIndex(
                1, onboarding2Screen.nativeAd.nativeAdIds, NativeOBUtils.getLayoutNativeAdIdByIndex(1)
            )
            screenList.add(
                OnboardingViewPagerItem(
                    VslTemplate4Onboarding2Fragment.newInstance(onboarding2Screen),
                    System.nanoTime(), nativeConfig, createNativeAdHelperByConfig(nativeConfig)
                )
            )
        }

        if (vslTemplate4RemoteConfig.obEnableOB3Screen) {
            // The full-screen page builds its own ad helper from the OB3 preloads when shown.
            val onboarding3Screen = listOnboarding[2] as OnboardingAdFullScreen
            screenList.add(
                OnboardingViewPagerItem(VslTemplate4Onboarding3BaseFragment.newInstance(onboarding3Screen), 0L, null, null)
            )
        }

        if (vslTemplate4RemoteConfig.obEnableOB4Screen) {
            // Position 3 is read even when earlier pages are disabled, so listOnboarding needs at
            // least four entries whenever this flag is on.
            val onboarding4Screen = listOnboarding[3] as OnboardingContent
            val nativeConfig = NativeOBConfig.getNativeConfigOBContentByIndex(
                3, onboarding4Screen.nativeAd.nativeAdIds, NativeOBUtils.getLayoutNativeAdIdByIndex(3)
            )
            screenList.add(
                OnboardingViewPagerItem(
                    VslTemplate4Onboarding4Fragment.newInstance(onboarding4Screen),
                    System.nanoTime(), nativeConfig, createNativeAdHelperByConfig(nativeConfig)
                )
            )
        }
        // The list is empty when all four flags are off.
        return screenList
    }

    /**
     * Runs once the pager is finished, and ends by starting either the onb5 activity or the main
     * screen.
     */
    override fun completedObFlow() {
        FirebaseAnalyticsUtils.logEventCompleteOBFlow()
        if (VslBillingUtils.getPayWallPlacement().contains("after_onboarding")) {
            val isHandleAfterOnboarding = true
            if (!isHandleAfterOnboarding) {
                VslBillingActivity.Companion.start(this, "after_onboarding")
                return
            }
        }
        // A preloaded full-screen native ad leads to the extra onboarding screen, only when its
        // flag is also on.
        val hasReadyFullScreenAd = listOf(
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR",
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1",
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2",
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"
        ).any { NativeOBUtils.isPreloadNativeReady(it) }
        if (hasReadyFullScreenAd && vslTemplate4RemoteConfig.enableOnb5Screen) {
            // putExtras(intent) copies this activity's extras into the new intent, so the extra
            // screen gets the same arguments.
            startActivity(Intent(this, VslTemplate4Onboarding5Activity::class.java).putExtras(intent))
            return
        }
        // Reached when no full-screen preload is ready or the onb5 flag is off.
        goToNextScreen()
    }

    /**
     * Starts the main screen with the incoming extras, or an empty Bundle if there are none, after
     * adding the language code saved in prefs under the selected-language key.
     */
    fun goToNextScreen() {
        VslTemplate4FirstOpenSDK.startMain(
            this,
            (intent.extras ?: Bundle()).apply {
                putString(
                    "ARG_KEY_SELECTED_LANGUAGE_CODE",
                    VslTemplate4PrefsManager.getInstance().selectedLanguageCode
                )
            }
        )
    }
}
