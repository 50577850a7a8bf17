package com.elrino.firstopen.vsltemplate2.onboarding

import app.ads5.AdGate
import adrequestfactory.AdRequestFactory
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.elrino.firstopen.R
import com.google.android.gms.internal.measurement.Z1
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import languagesdk.CosmicLanguageSdk
import app.onboarding.fragment2.BaseOnboardingActivity
import app.ads.onboarding.OnboardingAdFullScreen
import app.ads.onboarding.OnboardingContent
import app.onboarding5.FullScreenOnboardingAdFragment
import app.onboarding5.OnboardingAdFragment
import app.onboarding.fragment3.OnboardingViewPagerItem
import prefs.AppPreferences
import app.preload2.PreloadManager

class VslTemplate2OnboardingActivity : BaseOnboardingActivity() {
  private val onboardingData by lazy {
    AdGate.instance.getConfig().adConfig
  }

  /**
   * Touching the lazy config here forces it to load before the base class inflates the layout, so
   * later getItems calls see a ready value.
   */
  override val layoutId: Int
    get() {
      // Reads the onboarding config before the layout id is returned
      onboardingData
      return R.layout.activity_onboarding
    }

  override val appConfig: AppPreferences
    get() = CosmicLanguageSdk.configRepo

  override fun setupContent(savedInstanceState: Bundle?) {
    // Both views are checked before super.setupContent so a layout missing either id fails with a
    // clear message instead of a cast or null error later.
    requireNotNull(findViewById<View>(R.id.viewPagerOnboarding)) {
      "Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml"
    }
    requireNotNull(findViewById<View>(R.id.indicatorPageOnboarding)) {
      "Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml"
    }
    // The indicator is bound only after super.setupContent, which is expected to attach the pager
    // adapter the indicator reads its page count from.
    super.setupContent(savedInstanceState)
    getIndicator().b(getViewPager())
  }

  /**
   * Builds one pager item per onboarding entry, keeping list order; an entry of any other type
   * throws, so the config list must hold only these two kinds.
   */
  override fun getItems(): ArrayList<OnboardingViewPagerItem> {
    return onboardingData.listOnboarding.mapIndexed { index, adSlotConfig ->
      when (adSlotConfig) {
        is OnboardingContent -> {
          val adConfig = adSlotConfig.nativeAd
          // The list index is both the placement position and the layout key, so reordering the
          // config list changes which ad slot each page uses.
          val preloadRequest = AdRequestFactory.createRequest(
            placementPosition = index,
            placementName = PreloadManager.resolveLayout(index),
            adUnitIds = adConfig.nativeAdIds,
          )

          val fragment = OnboardingAdFragment().apply {
            arguments = bundleOf(
              "ARG_SCREEN_TYPE" to adSlotConfig,
            )
          }
          OnboardingViewPagerItem(
            fragment = fragment,
            position = index,
            preloadRequest = preloadRequest,
            nativeAdManager = createAdController(preloadRequest),
          )
        }

        is OnboardingAdFullScreen -> {
          val fragment = FullScreenOnboardingAdFragment().apply {
            arguments = bundleOf(
              "ARG_SCREEN_TYPE" to adSlotConfig,
            )
          }
          // Full-screen pages carry no preload request and no ad controller; callers must handle
          // both as null.
          OnboardingViewPagerItem(
            fragment = fragment,
            position = index,
            preloadRequest = null,
            nativeAdManager = null,
          )
        }

        else -> error("No type declare for ${adSlotConfig::class.java.simpleName}")
      }
    }.toCollection(arrayListOf())
  }

  override fun onComplete() {
    Z1.a_3?.a(null, "complete_ob_flow")
    CosmicLanguageSdk.configRepo.getStartScreenAfterOnboardingCompleted()

    // Reuses the launch extras when present, so flags passed into this activity travel on to the
    // next screen with the language code added.
    val bundle = intent.extras ?: bundleOf()
    AdGate.instance.openNextScreen(
      activity = this,
      bundle = bundle.apply {
        putString(
          "ARG_KEY_SELECTED_LANGUAGE_CODE",
          CosmicLanguageSdk.configRepo.getSelectedLanguageCode(),
        )
      },
    )
  }

  override fun getViewPager(): ViewPager {
    return findViewById(R.id.viewPagerOnboarding)
  }

  fun getIndicator(): DotsIndicator {
    return findViewById(R.id.indicatorPageOnboarding)
  }
}
