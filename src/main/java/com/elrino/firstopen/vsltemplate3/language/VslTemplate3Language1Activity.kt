package com.elrino.firstopen.vsltemplate3.language

import adrequest.AdPreloadRequest
import adunit.AdUnitId
import app.interstitial.AdUnitIdDouble
import app.interstitial.AdUnitIdSingle
import adunit.preloadAd
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import appcomponent.AppComponent
import app.binding.AppSupport
import com.elrino.firstopen.vsltemplate3.VslTemplate3Config
import com.google.android.gms.internal.measurement.Z1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.flow2.LanguageBaseActivity
import languageitem.LanguageItem
import languagetasks.loadLanguagesFlow
import languagetasks.observeDupFlow
import languagetasks.preloadNativeObFlow
import app.nativeads.preload.NativeAdPreloader
import app.preload3.PreloadHelper
import preloadkeys.PreloadKeys
import app.config6.AdsConfigDefaults
import app.config6.EnableLanguageDupFlag
import app.config6.ShowLfo1NativeAdsFlag
import app.config6.ShowLfo1NativeHigh1Flag
import app.config6.ShowLfo1NativeHigh2Flag
import app.config6.ShowLfo1NativeHighFlag
import app.config6.ShowOnb3NativeHighFlag
import app.config6.ShowQes1NativeAdsFlag
import app.config6.ShowQuestionScreenFlag

/**
 * Starts language loading and, if the dup flag is on, the duplicate-screen flow, then warms ads
 * for later screens.
 */
class VslTemplate3Language1Activity : LanguageBaseActivity<LanguageItem>(2) {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    lifecycleScope.launch { loadLanguagesFlow(this@VslTemplate3Language1Activity) }
    if (AdsConfigDefaults.defaults.readBoolean(
        EnableLanguageDupFlag.instance,
      )
    ) {
      lifecycleScope.launch { observeDupFlow(this@VslTemplate3Language1Activity) }
    }
    preloadAdOrBundle()
  }

  /**
   * Returns null when none of the four LFO1 flags is on, meaning no native ad on this screen.
   */
  override fun getNativeAdConfig(): AdPreloadRequest? {
    val firstOpenConfig = AdsConfigDefaults.defaults
    val shouldFetchAdConfigFromBundle =
      firstOpenConfig.readBoolean(
        flag = ShowLfo1NativeHighFlag.instance,
      ) ||
        firstOpenConfig.readBoolean(
          flag = ShowLfo1NativeHigh1Flag.instance,
        ) ||
        firstOpenConfig.readBoolean(
          flag = ShowLfo1NativeHigh2Flag.instance,
        ) ||
        firstOpenConfig.readBoolean(
          flag = ShowLfo1NativeAdsFlag.instance,
        )

    if (shouldFetchAdConfigFromBundle) {
      // A ready preload wins over one still loading, and within each group the plain 2-floor key
      // is checked before _1 then _2.
      val hasAdFromBackground = when {
        PreloadHelper.hasPreloadData("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") -> PreloadKeys.nativeLfo1HighFloor()
        PreloadHelper.hasPreloadData("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") -> PreloadKeys.nativeLfo1HighFloor1()
        PreloadHelper.hasPreloadData("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") -> PreloadKeys.nativeLfo1HighFloor2()
        else -> {
          val adLimiter = NativeAdPreloader.limiter
          when {
            adLimiter.adManager.isPreloading("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") -> PreloadKeys.nativeLfo1HighFloor()
            adLimiter.adManager.isPreloading("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") -> PreloadKeys.nativeLfo1HighFloor1()
            adLimiter.adManager.isPreloading("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") -> PreloadKeys.nativeLfo1HighFloor2()
            else -> null
          }
        }
      }
      val nativeAdConfig = AppComponent.instance.getConfig().languageConfig.nativeAd
      // Takes the last configured id as the fallback unit; an empty id list throws here.
      val hasBackgroundAd = nativeAdConfig.nativeAdIds.last()
      val defaultLoadCount = nativeAdConfig.resolveLayout(
        nativeStyle = firstOpenConfig.loadStyle(),
      )
      val adUnitId: AdUnitId? = if (hasAdFromBackground != null) {
        if (firstOpenConfig.readBoolean(flag = ShowLfo1NativeAdsFlag.instance)) {
          // With the all-ads flag on, the found high-floor id is paired with the fallback id; the
          // cast assumes that key holds a single id.
          AdUnitIdDouble(
            id1 = (hasAdFromBackground.adUnitId as AdUnitIdSingle).adUnitId,
            id2 = hasBackgroundAd,
          )
        } else {
          hasAdFromBackground.adUnitId
        }
      } else {
        if (firstOpenConfig.readBoolean(
            flag = ShowLfo1NativeHighFlag.instance,
          ) ||
          firstOpenConfig.readBoolean(
            flag = ShowLfo1NativeHigh1Flag.instance,
          ) ||
          firstOpenConfig.readBoolean(
            flag = ShowLfo1NativeHigh2Flag.instance,
          )
        ) {
          AdUnitIdDouble(
            id1 = (PreloadKeys.nativeLfo1HighFloor().adUnitId as AdUnitIdSingle).adUnitId,
            id2 = hasBackgroundAd,
          )
        } else {
          AdUnitIdSingle(
            adUnitId = hasBackgroundAd,
          )
        }
      }
      // With no found key the request uses the all-price key and the layout-derived load count.
      return AdPreloadRequest(
        adUnitId = adUnitId,
        preloadKey = hasAdFromBackground?.preloadKey ?: "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE",
        loadCount = hasAdFromBackground?.loadCount ?: defaultLoadCount,
        showPrice = (
          firstOpenConfig.readBoolean(
            flag = ShowLfo1NativeHighFlag.instance,
          ) ||
            firstOpenConfig.readBoolean(
              flag = ShowLfo1NativeHigh1Flag.instance,
            ) ||
            firstOpenConfig.readBoolean(
              flag = ShowLfo1NativeHigh2Flag.instance,
            ) ||
            firstOpenConfig.readBoolean(
              flag = ShowLfo1NativeAdsFlag.instance,
            )
          ),
      )
    } else {
      return null
    }
  }

  /**
   * Only moves on to the second language screen when the dup flag is on; otherwise a change does
   * not navigate.
   */
  override fun onLanguageChanged(language: LanguageItem) {
    val firstOpenConfig = AdsConfigDefaults.defaults
    if (firstOpenConfig.readBoolean(
        flag = EnableLanguageDupFlag.instance,
      )
    ) {
      Z1.a_3?.a(null, "complete_lfo1")
      openNextScreen(VslTemplate3Language2Activity::class.java)
    }
  }

  override fun loadLanguages() {
    Z1.a_3?.a(null, "complete_lfo1")
    Z1.a_3?.a(null, "complete_lfo_flow")
  }

  private fun preloadAdOrBundle() {
    val firstOpenConfig = AdsConfigDefaults.defaults
    // If any of the three OB1 2-floor keys already has a ready ad, the onboarding preload flow is
    // skipped.
    val nativeScreen2Available = NativeAdPreloader.limiter.adManager.getReadyAds(
      placementName = "PRELOAD_KEY_NATIVE_OB1_2FLOOR",
    ).isNotEmpty() ||
      NativeAdPreloader.limiter.adManager.getReadyAds(
        placementName = "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1",
      ).isNotEmpty() ||
      NativeAdPreloader.limiter.adManager.getReadyAds(
        placementName = "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2",
      ).isNotEmpty()
    if (!nativeScreen2Available) {
      // Run on the IO dispatcher so preloading does not block the main thread.
      lifecycleScope.launch(Dispatchers.IO) { preloadNativeObFlow(this@VslTemplate3Language1Activity) }
    }
    if (firstOpenConfig.readBoolean(
        flag = ShowOnb3NativeHighFlag.instance,
      )
    ) {
      NativeAdPreloader.limiter.adManager.preloadAd(
        context = this,
        preloadRequest = AppSupport.findPreloadByKey(
          key = "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR",
        ),
      )
    }
    // Question 1's native ad is warmed only when both the question screen and its ad flag are on.
    if (firstOpenConfig.readBoolean(
        flag = ShowQuestionScreenFlag.instance,
      ) &&
      firstOpenConfig.readBoolean(
        flag = ShowQes1NativeAdsFlag.instance,
      )
    ) {
      val adManager = NativeAdPreloader.limiter.adManager
      val config =
        AppComponent.instance.getConfig() as VslTemplate3Config

      adManager.preloadAd(
        context = this,
        preloadRequest = config.question1NativeRequest,
      )
    }
  }
}
