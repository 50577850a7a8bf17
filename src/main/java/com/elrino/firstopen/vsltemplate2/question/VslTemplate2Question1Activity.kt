package com.elrino.firstopen.vsltemplate2.question

import app.ads5.AdGate
import adrequest.AdPreloadRequest
import adrequestfactory.AdRequestFactory
import adunit.preloadAd
import android.os.Bundle
import android.widget.FrameLayout
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate2.VslTemplate2Config
import com.facebook.shimmer.ShimmerFrameLayout
import app.nativeads.preload.NativeAdPreloader
import app.preload2.PreloadManager
import questionbase.BaseQuestionActivity
import remoteconfig.AltFlowFlag
import remoteconfig.FullScreen2FloorFlag
import remoteconfig.Lfo1FlagAlt
import remoteconfig.NativeFullScreenFlag
import remoteconfig.RemoteConfigHolder

/**
 * Pages load with loadType 1 and show the native ad for onboarding position 0.
 */
class VslTemplate2Question1Activity : BaseQuestionActivity(loadType = 1) {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    preloadScreenAds()
  }

  /**
   * Warms ads for the coming onboarding screens while this question is shown; the alt-flow flag
   * picks one path and the other is skipped.
   */
  private fun preloadScreenAds() {
    val showOnbAltFlow = RemoteConfigHolder.current.readBoolean(AltFlowFlag.instance)
    val adLimiter = NativeAdPreloader.limiter
    if (showOnbAltFlow) {
      val adManager = adLimiter.adManager
      // The cast throws if the active config is not a VslTemplate2Config, so this activity must
      // only run under that template.
      val config = AdGate.instance.getConfig() as VslTemplate2Config

      adManager.preloadAd(
        context = this,
        preloadRequest = config.fullScreenAdRequest,
      )
    } else {
      val remoteConfig = RemoteConfigHolder.current
      if (!remoteConfig.readBoolean(NativeFullScreenFlag.instance)) {
        // With native full screen off, neither the 2-floor nor the first-page preload runs.
        return
      }
      if (remoteConfig.readBoolean(
          FullScreen2FloorFlag.instance,
        )
      ) {
        adLimiter.adManager.preloadAd(
          context = this,
          preloadRequest = AdRequestFactory.findPreloadByKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"),
        )
      }

      if (remoteConfig.readBoolean(Lfo1FlagAlt.instance)) {
        val adConfig = AdGate.instance.getConfig().adConfig
        // Index 0 must exist in the onboarding list or this throws.
        val firstNativeAdConfig = adConfig.listOnboarding[0].getAdConfig()
        // An empty id list yields a null request, which is passed to preloadAd as is.
        val firstNativeAdRequest = firstNativeAdConfig
          .takeIf { it.nativeAdIds.isNotEmpty() }
          ?.let {
            AdRequestFactory.createRequest(
              placementPosition = 0,
              placementName = PreloadManager.resolveLayout(0),
              adUnitIds = it.nativeAdIds,
            )
          }

        adLimiter.adManager.preloadAd(
          context = this,
          preloadRequest = firstNativeAdRequest,
        )
      }
    }
  }

  /**
   * Position 0 and list entry 0 must match the first onboarding page so this ad lines up with its
   * preload.
   */
  override fun getAdRequest(): AdPreloadRequest {
    val config = AdGate.instance.getConfig() as VslTemplate2Config
    val nativeConfig = config.adConfig
    return AdRequestFactory.createRequest(
      placementPosition = 0,
      placementName = PreloadManager.resolveLayout(0),
      adUnitIds = nativeConfig.listOnboarding[0].getAdConfig().nativeAdIds,
    )
  }

  override fun getShimmerContainer(): ShimmerFrameLayout {
    return findViewOrThrow(
      R.id.shimmer_container_native,
      "shimmer_container_native",
    )
  }

  override fun getAdContainer(): FrameLayout? {
    return findViewById(R.id.native_container)
  }
}
