/*
 * Reloads a native ad a fixed delay after each impression. invoke registers an impression
 * callback, and each impression reposts a single main-looper job that requests a reload only when
 * the helper allows it and the lifecycle is resumed.
 */
package com.ads.control.helper.adnative.usecase

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.ads.control.helper.extension.ForTester

class NativeAdReloadByTimeUseCase(
    private val nativeAdHelper: NativeAdHelper,
    private val durationInMillis: Long,
) : NativeLoadUseCase {
    companion object {
        private const val TAG = "ReloadByTime"
    }

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * A skipped run is not rescheduled, so the next reload waits for another impression.
     */
    private val jobReloadAdByTime = Runnable {
        val onResumed = nativeAdHelper.lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        if (nativeAdHelper.conditionReloadAdAvailable() && onResumed) {
            ForTester.log(TAG, "requestAds by jobReloadAdByTime")
            nativeAdHelper.requestAds(NativeAdParam.Request.ReloadRequest)
        }
    }

    private val nativeAdCallback = object : ElrinoAdCallback() {
        override fun onAdImpression() {
            super.onAdImpression()
            // Removing first leaves at most one pending job: with 30000 ms, impressions at 0 s and
            // 10 s give a single check at 40 s.
            handler.removeCallbacks(jobReloadAdByTime)
            handler.postDelayed(jobReloadAdByTime, durationInMillis)
        }
    }

    override fun invoke() {
        nativeAdHelper.registerAdListener(nativeAdCallback)
    }
}
