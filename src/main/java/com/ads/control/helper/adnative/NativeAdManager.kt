/*
 * Turns the callback-based ElrinoAd native loader into one suspending call that returns a
 * NativeResult. loadNativeAd switches to the main dispatcher and creates a new
 * ElrinoAdCallbackManager. It copies the parent's listener into that manager, then gives the
 * loader a wrapped callback. The load callback resumes the coroutine with Loaded, and the failure
 * callback resumes it with FailToLoad.
 */
package com.ads.control.helper.adnative

import android.content.Context
import com.ads.control.ads.ElrinoAd
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApNativeAd
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.ads.safeResume
import com.ads.control.listener.ElrinoAdCallbackManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

object NativeAdManager {

    suspend fun loadNativeAd(
        context: Context?,
        adUnitId: String?,
        layoutId: Int,
        ignoreCallbackFailToLoad: Boolean = false,
        parentAdCallback: ElrinoAdCallbackManager? = null
    ): NativeResult = withContext(Dispatchers.Main) {
        // Suspends until one of the callbacks below resumes it. If neither fires, the caller stays
        // suspended unless its coroutine is cancelled.
        suspendCancellableCoroutine { continuation ->
            val nativeAdCallback = ElrinoAdCallbackManager()

            // Register parent listener if provided
            parentAdCallback?.invokeListenerAdCallback()?.let {
                // The parent's listener goes on the new manager, which is handed back in Loaded,
                // so the caller keeps that registration with the ad.
                nativeAdCallback.registerAdListener(it)
            }

            // Track loading time
            val timeLoadStart = System.currentTimeMillis()

            // Create internal callback to handle ad result
            val callback = object : ElrinoAdCallback() {
                override fun onAdFailedToLoad(adError: ApAdError?) {
                    super.onAdFailedToLoad(adError)
                    // A failure is returned as a value rather than thrown, tagged with the
                    // requested unit id, which may be null.
                    continuation.safeResume(NativeResult.FailToLoad(adError, adUnitId))
                }

                override fun onNativeAdLoaded(nativeAd: ApNativeAd) {
                    super.onNativeAdLoaded(nativeAd)
                    // Measured from just before the loader call. For example, a start at 1000 ms
                    // and a load at 1850 ms gives timeLoadedMs 850.
                    val timeLoad = System.currentTimeMillis() - timeLoadStart
                    continuation.safeResume(
                        NativeResult.Loaded(
                            timeLoadedMs = timeLoad,
                            nativeAd = nativeAd,
                            callback = nativeAdCallback
                        )
                    )
                }
            }

            // Start ad loading
            ElrinoAd.getInstance().loadNativeAdResultCallback(
                context,
                adUnitId,
                layoutId,
                nativeAdCallback.invokeListenerAdCallback(callback, ignoreCallbackFailToLoad)
            )
        }
    }
}
