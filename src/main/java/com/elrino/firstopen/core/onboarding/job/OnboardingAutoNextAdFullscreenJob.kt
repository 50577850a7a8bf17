/*
 * Moves onboarding to the next screen once a native ad has either made an impression or failed. Ad
 * callbacks record the outcome and call scheduleAutoNext, which posts the advance on the main
 * thread only while the job is started. Lifecycle pause cancels a pending advance, and resume
 * posts it again if an outcome was already recorded. invokeVisiblePage and invokeGonePage attach
 * and detach the ad callbacks as the page shows and hides, and release undoes everything.
 */
package com.elrino.firstopen.core.onboarding.job

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.preload.NativeAdPreload
import android.util.Log as FOLogger
import java.util.concurrent.atomic.AtomicBoolean

class OnboardingAutoNextAdFullscreenJob(
    private val nativeAdHelper: NativeAdHelper,
    private val lifecycleOwner: LifecycleOwner,
    private val callback: AutoNextAdCallback
) {

    private companion object {
        const val TAG = "OnboardingAutoNextAdFullscreenJob"
    }

    /**
     * These outcome flags are never reset, so once either is set, every later resume or
     * invokeVisiblePage reschedules the advance.
     */
    private var adFailed = false
    private var adImpressed = false
    private val started = AtomicBoolean(false)

    private val handler = Handler(Looper.getMainLooper())


    private val nativeAdCallback = object : ElrinoAdCallback() {
        override fun onAdClicked() {
            super.onAdClicked()
            FOLogger.d(TAG, "onAdClicked()")
        }

        override fun onAdFailedToLoad(adError: ApAdError?) {
            super.onAdFailedToLoad(adError)
            FOLogger.d(TAG, "onAdFailedToLoad()")
            adFailed = true
            scheduleAutoNext()
        }

        override fun onAdFailedToShow(adError: ApAdError?) {
            super.onAdFailedToShow(adError)
            FOLogger.d(TAG, "onAdFailedToShow()")
            adFailed = true
            scheduleAutoNext()
        }

        override fun onAdImpression() {
            super.onAdImpression()
            FOLogger.d(TAG, "onAdImpression()")
            adImpressed = true
            scheduleAutoNext()
            // After an impression, the owner decides whether the ad on the next screen should be
            // cancelled.
            if (callback.shouldCancelAdNextScreen()) {
                callback.cancelAdNextScreen()
            }
        }
    }

    private val showNextRunnable = Runnable {
        advanceToNextScreen(this)
    }

    private val lifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(
            source: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    lifecycleOwner.lifecycle.removeObserver(this)
                }

                Lifecycle.Event.ON_PAUSE -> {
                    // This stops the advance from firing while paused; ON_RESUME posts it again.
                    handler.removeCallbacks(showNextRunnable)
                }

                Lifecycle.Event.ON_RESUME -> {
                    // A failure recorded while nativeAd is null does not reschedule here.
                    nativeAdHelper.nativeAd?.let {
                        if (adImpressed || adFailed) {
                            scheduleAutoNext()
                        }
                    }
                }

                else -> {}
            }
        }
    }

    init {
        FOLogger.d(TAG, "init job")
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    private fun advanceToNextScreen(it: OnboardingAutoNextAdFullscreenJob) {
        it.callback.nextScreen()
    }

    private fun scheduleAutoNext() {
        // Removing before posting keeps at most one pending advance, however many callbacks
        // arrive.
        synchronized(this) {
            if (started.get()) {
                handler.removeCallbacks(showNextRunnable)
                // An impression waits 3000 ms, while a failure alone posts with 0 ms delay. If
                // both flags are set, the impression wins and the delay is 3000 ms.
                val postDelay = if (adImpressed) 3000L else 0L
                handler.postDelayed(
                    showNextRunnable,
                    postDelay
                )
            }
        }
    }

    private fun registerAdCallbacks() {
        nativeAdHelper.registerAdListener(nativeAdCallback)
        // Callbacks go to both the helper and the shared preload instance keyed by this config, so
        // an outcome from either source reaches this job.
        NativeAdPreload.getInstance()
            .registerAdCallback(nativeAdHelper.nativeAdConfig, nativeAdCallback)
    }

    private fun unregisterAdCallbacks() {
        nativeAdHelper.unregisterAdListener(nativeAdCallback)
        NativeAdPreload.getInstance()
            .unRegisterAdCallback(nativeAdHelper.nativeAdConfig, nativeAdCallback)
    }

    /**
     * Call this when the page is hidden, so no advance fires for a page the user has left.
     */
    fun invokeGonePage() {
        handler.removeCallbacks(showNextRunnable)
        unregisterAdCallbacks()
    }

    fun invokeVisiblePage() {
        registerAdCallbacks()
        nativeAdHelper.nativeAd?.let {
            if (adImpressed || adFailed) {
                scheduleAutoNext()
            }
        }
    }

    /**
     * Clearing the started gate first makes any late ad callback a no-op.
     */
    fun release() {
        FOLogger.d(TAG, "release()")
        stop()
        unregisterAdCallbacks()
        handler.removeCallbacks(showNextRunnable)
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)

    }

    fun start() {
        // This only opens the gate and schedules nothing. An outcome recorded earlier waits for
        // the next callback, resume or invokeVisiblePage.
        started.compareAndSet(false, true)
    }

    fun stop() {
        started.compareAndSet(true, false)
    }

    interface AutoNextAdCallback {
        fun nextScreen()
        fun shouldCancelAdNextScreen(): Boolean
        fun cancelAdNextScreen()
    }
}
