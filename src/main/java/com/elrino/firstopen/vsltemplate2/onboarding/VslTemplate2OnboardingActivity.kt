package com.elrino.firstopen.vsltemplate2.onboarding

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.preloadFO
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingActivity
import com.elrino.firstopen.core.onboarding.component.OnboardingFragmentLazyPager
import com.elrino.firstopen.core.onboarding.component.OnboardingViewPagerItem
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.firstopen.vsltemplate2.VslTemplate2FirstOpenSDK
import com.elrino.firstopen.vsltemplate2.admanager.NativeOBConfig
import com.elrino.firstopen.vsltemplate2.admanager.NativeOBUtils
import com.elrino.firstopen.vsltemplate2.data.prefs.VslTemplate2PrefsManager
import com.elrino.firstopen.vsltemplate2.data.remoteconfig.vslTemplate2RemoteConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingAdFullScreen
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingContent
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class VslTemplate2OnboardingActivity : FOCoreOnboardingActivity() {
  private val onboardingData by lazy {
    VslTemplate2FirstOpenSDK.configTemplate.onboardingConfig
  }

  /**
   * Touching the lazy config here forces it to load before the layout is inflated, so later
   * buildListFragment calls see a ready value.
   */
  override fun getLayoutRes(): Int = onboardingData.layoutId

  override fun getVslPrefsManager(): VslTemplate2PrefsManager = VslTemplate2PrefsManager.getInstance()

  override val viewPager: ViewPager
    get() = findViewById(R.id.viewPagerOnboarding)

  val dotsIndicator: DotsIndicator
    get() = findViewById(R.id.indicatorPageOnboarding)

  override fun updateUI(savedInstanceState: Bundle?) {
    // Both views are checked before super.updateUI so a layout missing either id fails with a
    // clear message instead of a cast or null error later.
    requireNotNull(findViewById<View>(R.id.viewPagerOnboarding)) {
      "Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml"
    }
    requireNotNull(findViewById<View>(R.id.indicatorPageOnboarding)) {
      "Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml"
    }
    // The indicator is bound only after super.updateUI, which attaches the pager adapter the
    // indicator reads its page count from.
    super.updateUI(savedInstanceState)
    dotsIndicator.setViewPager(viewPager)
  }

  /**
   * Builds one pager item per onboarding entry, keeping list order; the list index is the ad slot
   * of a content page. Full-screen pages build their own ad helper when shown.
   */
  override fun buildListFragment(): List<OnboardingViewPagerItem<OnboardingFragmentLazyPager>> {
    return onboardingData.listOnboarding.mapIndexed { index, screen ->
      when (screen) {
        is OnboardingContent -> {
          val nativeConfig = NativeOBConfig.getNativeConfigOBContentByIndex(
            index, screen.nativeAd.nativeAdIds, NativeOBUtils.getLayoutNativeAdIdByIndex(index)
          )
          OnboardingViewPagerItem<OnboardingFragmentLazyPager>(
            VslTemplate2OnboardingFragment.newInstance(screen), System.nanoTime(),
            nativeConfig, createNativeAdHelperByConfig(nativeConfig)
          )
        }

        is OnboardingAdFullScreen -> OnboardingViewPagerItem<OnboardingFragmentLazyPager>(
          VslTemplate2OnboardingAdFullScreenFragment.newInstance(screen), System.nanoTime(), null, null
        )

        else -> error("No type declare for ${screen::class.java.simpleName}")
      }
    }
  }

  /**
   * Run the first time a content page is shown: page 1 warms page 2's native and the next
   * full-screen floor, page 2 warms page 4's native.
   */
  fun preloadAds(index: Int) {
    val rc = vslTemplate2RemoteConfig
    fun isContent(i: Int) = onboardingData.listOnboarding.getOrNull(i) is OnboardingContent
    when (index) {
      0 -> {
        if (rc.obShowNativeOb2 && isContent(1)) NativeOBUtils.preloadNativeContentByIndex(this, 1)
        if (rc.obShowNativeHighOBFullScr1 && !NativeOBUtils.isNativeFullScreenPreloadAvailable()) {
          NativeAdPreload.getInstance().preloadFO(
            this, NativeOBConfig.getNativeConfigOBFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
          )
        }
      }

      1 -> if (rc.obShowNativeOb4 && isContent(3)) NativeOBUtils.preloadNativeContentByIndex(this, 3)
    }
  }

  /**
   * Onboarding is marked done, then the app's next screen opens with the launch extras and the
   * selected language code.
   */
  override fun completedObFlow() {
    FirebaseAnalyticsUtils.logEventCompleteOBFlow()
    val prefs = getVslPrefsManager()
    prefs.canShowOnboarding = false
    VslTemplate2FirstOpenSDK.startMain(
      this,
      (intent.extras ?: Bundle()).apply {
        putString("ARG_KEY_SELECTED_LANGUAGE_CODE", prefs.selectedLanguageCode)
      },
    )
  }
}
