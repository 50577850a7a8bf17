/*
 * Runs a suspend block at most once per shared flag for an ImageCaptureFragment.
 * launchOnceWhenResumed runs the block at once if the fragment is resumed and then registers a
 * LaunchOnceObserver. handleStateChanged runs the block if it is still pending and then removes
 * that observer.
 */
package com.elrino.photopicker.ex

import androidx.lifecycle.Lifecycle
import com.elrino.photopicker.ui.camera.ImageCaptureFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.launchOnceWhenResumed(
    fragment: ImageCaptureFragment,
    mutex: Mutex,
    resumedFlag: Ref.BooleanRef,
    block: suspend CoroutineScope.() -> Unit
) {
    val observer = LaunchOnceObserver(
        fragment = fragment,
        mutex = mutex,
        resumedFlag = resumedFlag,
        block = block
    )
    val state = fragment.lifecycle.currentState

    mutex.withLock {
        if (state == Lifecycle.State.RESUMED && !resumedFlag.element) {
            block.invoke(this)
            // The flag is set only after block returns, so if block throws, the flag stays false
            // and a later call can run the block again.
            resumedFlag.element = true
        }
    }
    fragment.lifecycle.addObserver(observer)
}

internal suspend fun CoroutineScope.handleStateChanged(
    fragment: ImageCaptureFragment,
    mutex: Mutex,
    resumedFlag: Ref.BooleanRef,
    block: suspend CoroutineScope.() -> Unit,
    savedObserver: LaunchOnceObserver
) {
    mutex.withLock {
        if (!resumedFlag.element) {
            block.invoke(this)
            resumedFlag.element = true
            fragment.lifecycle.removeObserver(savedObserver)
        }
    }
}
