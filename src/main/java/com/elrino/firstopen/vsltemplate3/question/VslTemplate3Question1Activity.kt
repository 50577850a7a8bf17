package com.elrino.firstopen.vsltemplate3.question

import android.os.Bundle
import android.widget.FrameLayout
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.config.NativeConfig as AdPreloadRequest
import com.elrino.firstopen.vsltemplate3.admanager.NativeQuestionUtils
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * First question screen with question native 1; picking an answer opens the second question
 * screen with that answer carried over.
 */
class VslTemplate3Question1Activity : VslTemplate3QuestionActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The second question's native is warmed only when its flag is on.
        NativeQuestionUtils.preloadQuestion2(this)
    }

    override fun onAnswerSelected() {
        openNextQuestionScreen(VslTemplate3Question2Activity::class.java)
    }

    override fun getNativeAdConfiguration(): AdPreloadRequest? = NativeQuestionUtils.question1Config

    override val nativeAdShimmer: ShimmerFrameLayout
        get() = findViewOrThrow(R.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout

    override val nativeAdView: FrameLayout?
        get() = findViewById(R.id.native_container)
}
