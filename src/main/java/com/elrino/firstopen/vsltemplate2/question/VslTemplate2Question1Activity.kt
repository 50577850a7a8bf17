package com.elrino.firstopen.vsltemplate2.question

import android.os.Bundle
import android.widget.FrameLayout
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.config.NativeConfig as AdPreloadRequest
import com.elrino.firstopen.core.ads.preloadFO
import com.elrino.firstopen.vsltemplate2.admanager.NativeOBConfig
import com.elrino.firstopen.vsltemplate2.admanager.NativeOBUtils
import com.elrino.firstopen.vsltemplate2.admanager.NativeQuestionUtils
import com.elrino.firstopen.vsltemplate2.data.remoteconfig.vslTemplate2RemoteConfig
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * First question screen: shows question native 1; picking an answer opens the second question
 * screen with that answer carried over.
 */
class VslTemplate2Question1Activity : VslTemplate2QuestionActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    preloadScreenAds()
  }

  /**
   * Warms ads for the coming screens while this question is shown: question native 2, then the
   * onboarding full-screen floor and the first onboarding page when their flags are on.
   */
  private fun preloadScreenAds() {
    NativeQuestionUtils.preloadQuestion2(this)
    val remoteConfig = vslTemplate2RemoteConfig
    if (!NativeOBUtils.isEnableNativeFullScreen()) {
      // With native full screen off, neither the 2-floor nor the first-page preload runs.
      return
    }
    if (remoteConfig.obShowNativeHighOBFullScr) {
      NativeAdPreload.getInstance().preloadFO(
        this,
        NativeOBConfig.getNativeConfigOBFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"),
      )
    }
    if (remoteConfig.obShowNativeOb1) {
      NativeOBUtils.preloadNativeContentByIndex(this, 0)
    }
  }

  override fun onAnswerSelected() {
    openNextQuestionScreen(VslTemplate2Question2Activity::class.java)
  }

  override fun getNativeAdConfiguration(): AdPreloadRequest? = NativeQuestionUtils.question1Config

  override fun getNativeAdShimmer(): ShimmerFrameLayout {
    return findViewOrThrow(
      R.id.shimmer_container_native,
      "shimmer_container_native",
    ) as ShimmerFrameLayout
  }

  override fun getNativeAdView(): FrameLayout? {
    return findViewById(R.id.native_container)
  }
}
