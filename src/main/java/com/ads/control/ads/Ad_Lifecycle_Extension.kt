/*
 * Helpers that resume a coroutine only while its context is active, and that run a suspend task
 * once, as soon as the lifecycle owner is resumed.
 */
package com.ads.control.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlinx.coroutines.isActive

fun <T> Continuation<T>.safeResume(value: T) = runCatching {
    if (context.isActive) resumeWith(Result.success(value))
}

suspend fun LifecycleOwner.showWhenResume(task: suspend () -> Unit) {
    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
        task()
        return
    }
    // The flag limits the task to a single run, because repeatOnLifecycle restarts the block on
    // every return to RESUMED.
    val hasResume = AtomicBoolean(false)
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        if (hasResume.compareAndSet(false, true)) {
            task()
        }
    }
}
