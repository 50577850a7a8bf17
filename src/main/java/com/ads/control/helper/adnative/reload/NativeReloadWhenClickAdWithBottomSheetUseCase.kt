/*
 * After an ad click, waits 1.5 seconds on the main thread and then requests a fresh native ad, but
 * only if the host screen's latest lifecycle event is then ON_PAUSE.
 */
package com.ads.control.helper.adnative.reload

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.ads.control.helper.extension.ForTester

fun NativeAdHelper.applyReloadWhenClickAdWithBottomSheetUseCase() {
    val handle = Handler(Looper.getMainLooper())
    // Reloads only when the click has paused the screen
    val runnableReloadAd = Runnable {
        if (lifecycleEventState.value == Lifecycle.Event.ON_PAUSE) {
            ForTester.log("Reload", "NativeReloadWhenClickAd")
            requestAds(NativeAdParam.Request.CreateRequest)
        }
    }
    registerAdListener(object : ElrinoAdCallback() {
        override fun onAdClicked() {
            super.onAdClicked()
            // Clearing any pending run first means rapid repeat clicks give a single check, timed
            // from the last click.
            handle.removeCallbacks(runnableReloadAd)
            handle.postDelayed(runnableReloadAd, 1500L)
        }
    })
}
