package com.elrino.firstopen.vsltemplate2.question

import app.ads5.AdGate
import adrequest.AdPreloadRequest
import adrequestfactory.AdRequestFactory
import android.widget.FrameLayout
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate2.VslTemplate2Config
import com.facebook.shimmer.ShimmerFrameLayout
import app.preload2.PreloadManager
import questionbase.BaseQuestionActivity

/**
 * Same as the first question screen but bound to onboarding position 1, so the list needs at least
 * two entries.
 */
class VslTemplate2Question2Activity : BaseQuestionActivity(loadType = 1) {

  override fun getAdRequest(): AdPreloadRequest {
    val config = AdGate.instance.getConfig() as VslTemplate2Config
    val nativeConfig = config.adConfig
    return AdRequestFactory.createRequest(
      placementPosition = 1,
      placementName = PreloadManager.resolveLayout(1),
      adUnitIds = nativeConfig.listOnboarding[1].getAdConfig().nativeAdIds,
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
