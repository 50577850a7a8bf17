package com.elrino.firstopen.vsltemplate3.question

import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import adrequest.AdPreloadRequest
import app.analytics.AnalyticsBundleFactory
import app.component.AppComponent
import app.question.BaseQuestionActivity
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate3.VslTemplate3Config

/**
 * Same request source as the first question screen, with no early preload in onCreate.
 */
class VslTemplate3Question2Activity : BaseQuestionActivity(0) {

    override fun getPreloadRequest(): AdPreloadRequest {
        // Throws ClassCastException if the held config is not a VslTemplate3Config.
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
