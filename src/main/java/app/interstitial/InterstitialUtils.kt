/*
 * Ad helpers: preloadAd turns a preload request into a native load strategy and starts it,
 * resumeSafely resumes a continuation without throwing, and runWhenResumed holds a block until the
 * activity is resumed, so interstitials show only in the foreground.
 */
package app.interstitial

import android.app.Activity
import android.util.Log
import adrequest.AdPreloadRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import app.ads6.OnlyId
import app.locale.LocaleBaseActivity
import app.nativeads.preload.NativeAdPreloader
import app.resume.DoubleLoadStrategy
import app.resume.NativeLoadStrategy
import app.resume.SingleLoadStrategy
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.isActive
import java.util.concurrent.atomic.AtomicBoolean

fun NativeAdPreloader.preloadAd(
    activity: Activity,
    request: AdPreloadRequest?,
) {
    // A null request preloads nothing.
    request ?: return
    // Triple IDs return without preloading; single and double IDs pass on the request's load
    // count.
    val nativeLoadStrategy: NativeLoadStrategy =
        when (val adUnitId = request.adUnitId) {
            is AdUnitIdSingle -> SingleLoadStrategy(adUnitId.adUnitId, request.loadCount)
            is AdUnitIdDouble ->
                DoubleLoadStrategy(
                    OnlyId(adUnitId.adUnitIdHighPriority),
                    OnlyId(adUnitId.adUnitIdLowPriority),
                    request.loadCount,
                )

            is AdUnitIdTriple ->
                return
        }
    Log.d("TAG", "preloadFO: ")
    this.startPreload(request.preloadKey, activity, nativeLoadStrategy, 1)
}

fun <T> CancellableContinuation<T>.resumeSafely(value: T) {
    // Failures while resuming are swallowed
    runCatching {
        // The isActive check skips continuations already cancelled, such as a timed-out load.
        if (context.isActive) {
            resume(value)
        }
    }
}

suspend fun LocaleBaseActivity.runWhenResumed(block: () -> Unit) {
    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
        block()
    } else {
        val invoked = AtomicBoolean()
        lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED) {
            // Guards the block so this call runs it at most once.
            if (invoked.compareAndSet(false, true)) {
                block()
            }
        }
    }
}
