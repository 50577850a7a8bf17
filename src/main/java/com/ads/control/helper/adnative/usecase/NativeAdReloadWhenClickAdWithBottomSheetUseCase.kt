/*
 * Reloads a native ad after the user clicks it and the screen pauses. invoke registers a click
 * callback, and each click reposts one main-looper job 1500 ms later, which requests a reload only
 * if the helper's last lifecycle event is ON_PAUSE and its reload condition holds.
 */
package com.ads.control.helper.adnative.usecase

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.ads.control.helper.extension.ForTester

/**
 * use case to reload ad when click ad with full screen (bottom sheet only)
 * */
class NativeAdReloadWhenClickAdWithBottomSheetUseCase(
    private val nativeAdHelper: NativeAdHelper
) : NativeLoadUseCase {
    companion object {
        private const val TAG = "ReloadClick"
    }

    val handler = Handler(Looper.getMainLooper())

    val runnableReloadAd = Runnable {
        // The reload happens only if the last event is still ON_PAUSE 1500 ms after the click; if
        // the screen is resumed or already stopped by then, the job does nothing.
        val isPaused = nativeAdHelper.lifecycleEventState.value == Lifecycle.Event.ON_PAUSE
        val conditionReloadAdAvailable = nativeAdHelper.conditionReloadAdAvailable()

        if (isPaused && conditionReloadAdAvailable) {
            ForTester.log(TAG, "NativeReloadWhenClickAd")
            nativeAdHelper.requestAds(NativeAdParam.Request.ReloadRequest)
        }
    }

    private val nativeAdCallback: ElrinoAdCallback = object : ElrinoAdCallback() {
        override fun onAdClicked() {
            super.onAdClicked()
            handler.removeCallbacks(runnableReloadAd)
            handler.postDelayed(runnableReloadAd, 1500)
        }
    }

    override fun invoke() {
        nativeAdHelper.registerAdListener(nativeAdCallback)
    }
}
