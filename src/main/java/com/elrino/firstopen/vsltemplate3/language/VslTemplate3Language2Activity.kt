package com.elrino.firstopen.vsltemplate3.language

import adrequest.AdPreloadRequest
import adunit.AdUnitId
import app.interstitial.AdUnitIdDouble
import app.interstitial.AdUnitIdSingle
import com.google.android.gms.internal.measurement.Z1
import app.flow2.LanguageBaseActivity
import languageitem.LanguageItem
import app.nativeads.preload.NativeAdPreloader
import app.preload3.PreloadHelper
import preloadkeys.PreloadKeys
import app.config6.AdsConfigDefaults
import app.config6.ShowLfo2NativeAdsFlag
import app.config6.ShowLfo2NativeHigh1Flag
import app.config6.ShowLfo2NativeHigh2Flag
import app.config6.ShowLfo2NativeHighFlag

class VslTemplate3Language2Activity : LanguageBaseActivity<LanguageItem>(
  2,
) {

  /**
   * Mirrors the first language screen for LFO2 keys and flags; null when all four flags are off.
   */
  override fun getNativeAdConfig(): AdPreloadRequest? {
    val firstOpenConfig = AdsConfigDefaults.defaults
    val shouldFetchAdConfigFromBundle =
      firstOpenConfig.readBoolean(
        flag = ShowLfo2NativeHighFlag.instance,
      ) ||
        firstOpenConfig.readBoolean(
          flag = ShowLfo2NativeHigh1Flag.instance,
        ) ||
        firstOpenConfig.readBoolean(
          flag = ShowLfo2NativeHigh2Flag.instance,
        ) ||
        firstOpenConfig.readBoolean(
          flag = ShowLfo2NativeAdsFlag.instance,
        )

    if (shouldFetchAdConfigFromBundle) {
      val hasAdFromBackground = when {
        PreloadHelper.hasPreloadData("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> PreloadKeys.nativeLfo2HighFloor()
        PreloadHelper.hasPreloadData("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> PreloadKeys.nativeLfo2HighFloor1()
        PreloadHelper.hasPreloadData("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> PreloadKeys.nativeLfo2HighFloor2()
        else -> {
          val adLimiter = NativeAdPreloader.limiter
          when {
            adLimiter.adManager.isPreloading("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> PreloadKeys.nativeLfo2HighFloor()
            adLimiter.adManager.isPreloading("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> PreloadKeys.nativeLfo2HighFloor1()
            adLimiter.adManager.isPreloading("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> PreloadKeys.nativeLfo2HighFloor2()
            else -> null
          }
        }
      }
      // The LFO2 fallback comes from PreloadKeys rather than the language config, and its unit is
      // assumed single wherever it is paired.
      val nativeAdConfig =
        PreloadKeys.nativeLfo2()
      val adUnitId: AdUnitId? = if (hasAdFromBackground != null) {
        if (AdsConfigDefaults.defaults.readBoolean(
            flag = ShowLfo2NativeAdsFlag.instance,
          )
        ) {
          AdUnitIdDouble(
            id1 = (hasAdFromBackground.adUnitId as AdUnitIdSingle).adUnitId,
            id2 = (nativeAdConfig.adUnitId as AdUnitIdSingle).adUnitId,
          )
        } else {
          hasAdFromBackground.adUnitId
        }
      } else {
        if (AdsConfigDefaults.defaults.readBoolean(
            flag = ShowLfo2NativeHighFlag.instance,
          ) ||
          AdsConfigDefaults.defaults.readBoolean(
            flag = ShowLfo2NativeHigh1Flag.instance,
          ) ||
          AdsConfigDefaults.defaults.readBoolean(
            flag = ShowLfo2NativeHigh2Flag.instance,
          )
        ) {
          AdUnitIdDouble(
            id1 = (PreloadKeys.nativeLfo2HighFloor().adUnitId as AdUnitIdSingle).adUnitId,
            id2 = (nativeAdConfig.adUnitId as AdUnitIdSingle).adUnitId,
          )
        } else {
          (nativeAdConfig.adUnitId)
        }
      }
      return AdPreloadRequest(
        adUnitId = adUnitId,
        preloadKey = hasAdFromBackground?.preloadKey ?: "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
        loadCount = hasAdFromBackground?.loadCount ?: nativeAdConfig.loadCount,
        showPrice = (
          AdsConfigDefaults.defaults.readBoolean(
            flag = ShowLfo2NativeHighFlag.instance,
          ) ||
            AdsConfigDefaults.defaults.readBoolean(
              flag = ShowLfo2NativeHigh1Flag.instance,
            ) ||
            AdsConfigDefaults.defaults.readBoolean(
              flag = ShowLfo2NativeHigh2Flag.instance,
            ) ||
            AdsConfigDefaults.defaults.readBoolean(
              flag = ShowLfo2NativeAdsFlag.instance,
            )
          ),
      )
    } else {
      return null
    }
  }

  override fun loadLanguages() {
    Z1.a_3?.a(null, "complete_lfo2")
    Z1.a_3?.a(null, "complete_lfo_flow")
  }
}
