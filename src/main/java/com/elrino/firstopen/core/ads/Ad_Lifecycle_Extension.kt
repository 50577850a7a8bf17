/*
 * These helpers cover ad loading and lifecycle timing. preloadFO turns a NativeConfig's ad unit
 * shape into a load strategy and preloads under the config's key. safeResume resumes a
 * continuation only while its coroutine is active. showWhenResume runs a callback once the owner
 * is resumed.
 */
package com.elrino.firstopen.core.ads

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.ads.control.helper.adnative.strategy.NativeLoadHighFloorAlternateStrategy
import com.ads.control.helper.adnative.strategy.NativeLoadSingleStrategy
import com.ads.control.helper.adnative.strategy.NativeLoadStrategy
import com.elrino.firstopen.core.ads.config.NativeConfig
import kotlin.coroutines.Continuation
import kotlinx.coroutines.isActive
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A null config does nothing, and a triple config also returns before any preload.
 */
fun NativeAdPreload.preloadFO(activity: Activity, param: NativeConfig?) {
    param ?: return
    val strategy: NativeLoadStrategy = when (param.adUnitId) {
        is AdUnitId.AdUnitIdSingle -> {
            NativeLoadSingleStrategy(
                param.adUnitId.adUnitId
            )
        }
        is AdUnitId.AdUnitIdDouble -> {
            // The high-priority id becomes the high floor and the low-priority id becomes the
            // alternate.
            NativeLoadHighFloorAlternateStrategy(
                adUnitIdHighFloor = param.adUnitId.adUnitIdHighPriority,
                adUnitIdAlternate = param.adUnitId.adUnitIdLowPriority
            )
        }
        is AdUnitId.AdUnitIdTriple -> {
            // Triple ad unit ids are not preloaded
            return
        }
    }
    this.preloadWithKey(
        key = param.preloadKey,
        activity = activity,
        strategy = strategy
    )

}

/**
 * A cancelled context skips the resume but still yields success. Any exception thrown by
 * resumeWith, such as one from a repeated resume, comes back as a failed Result instead of
 * propagating.
 */
fun <T> Continuation<T>.safeResume(value: T): Result<Unit> = runCatching {
    if (context.isActive) {
        resumeWith(Result.success(value))
    }
}

suspend fun LifecycleOwner.showWhenResume(c: () -> Unit) {
    // When the owner is already resumed, the callback runs immediately and the function returns
    // without suspending.
    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
        c.invoke()
        return
    }

    // repeatOnLifecycle reruns its block on every return to RESUMED, so this flag limits the
    // callback to the first time. The call keeps suspending until the lifecycle is destroyed or
    // the caller is cancelled.
    val state = AtomicBoolean(false)
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        if (state.compareAndSet(false, true)) {
            c.invoke()
        }
    }
}
