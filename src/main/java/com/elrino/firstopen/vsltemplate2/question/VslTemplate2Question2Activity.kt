/*
 * Plugs the second question screen's native ad slot into the shared question base: it returns the
 * question native 2 config, which the first question screen starts preloading, plus the shimmer
 * and the ad container.
 */
package com.elrino.firstopen.vsltemplate2.question

import android.widget.FrameLayout
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.config.NativeConfig as AdPreloadRequest
import com.elrino.firstopen.vsltemplate2.admanager.NativeQuestionUtils
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Same as the first question screen but with question native 2; its Next button leads to
 * onboarding.
 */
class VslTemplate2Question2Activity : VslTemplate2QuestionActivity() {

  override fun getNativeAdConfiguration(): AdPreloadRequest? = NativeQuestionUtils.question2Config

  /**
   * findViewOrThrow fails naming the missing id if the layout lacks the shimmer, whereas the ad
   * container below may be absent and come back null.
   */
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
