package com.elrino.firstopen.vsltemplate3.question

import android.os.Bundle
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import adrequest.AdPreloadRequest
import app.analytics.AnalyticsBundleFactory
import app.component.AppComponent
import app.config6.AdsConfigDefaults
import app.config6.ShowQes2NativeAdsFlag
import app.nativeads.preload.NativeAdPreloader
import app.question.BaseQuestionActivity
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate3.VslTemplate3Config

/**
 * Reads the shared template config as VslTemplate3Config; the cast throws if the component holds
 * another config type.
 */
class VslTemplate3Question1Activity : BaseQuestionActivity(0) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The preload below runs only when the flag is on; the base class setup has already run
        // either way.
        if (!AdsConfigDefaults.flags.isEnabled(ShowQes2NativeAdsFlag)) return

        NativeAdPreloader.limiter.getCache()
        val vsl3Config = AppComponent.getVsl3Config() as VslTemplate3Config
        // Builds the same request getPreloadRequest returns, early on; the result is discarded
        // here.
        AnalyticsBundleFactory.create(vsl3Config)
    }

    override fun getPreloadRequest(): AdPreloadRequest {
        val vsl3Config = AppComponent.getVsl3Config() as VslTemplate3Config
        return AnalyticsBundleFactory.create(vsl3Config)
    }

    override fun getShimmerLayout(): ShimmerFrameLayout {
        return findViewOrThrow(R.id.shimmer_container_native, "shimmer_container_native")
    }

    override fun getNativeContentView(): FrameLayout? {
        return findViewById(R.id.frNative)
    }
}
