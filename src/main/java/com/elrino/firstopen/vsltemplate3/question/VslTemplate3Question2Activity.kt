/*
 * Binds the second question screen to question native 2 and to the layout's shimmer and native
 * container views, both looked up afresh on each access.
 */
package com.elrino.firstopen.vsltemplate3.question

import android.widget.FrameLayout
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.config.NativeConfig as AdPreloadRequest
import com.elrino.firstopen.vsltemplate3.admanager.NativeQuestionUtils
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Second question screen with question native 2; its Next button leads to onboarding.
 */
class VslTemplate3Question2Activity : VslTemplate3QuestionActivity() {

    override fun getNativeAdConfiguration(): AdPreloadRequest? = NativeQuestionUtils.question2Config

    override val nativeAdShimmer: ShimmerFrameLayout
        get() = findViewOrThrow(R.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout

    /**
     * Nullable because findViewById returns null when the layout has no native_container.
     */
    override val nativeAdView: FrameLayout?
        get() = findViewById(R.id.native_container)
}
