package com.ads.control.helper.adnative.preload

import android.content.Context
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.strategy.NativeLoadStrategy
import com.ads.control.helper.extension.ForTester
import com.ads.control.listener.ElrinoAdCallbackManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Preloads native ads for one key and hands them out; one preload runs at a time. */
class NativePreloadExecutor internal constructor(val key: String, private val scope: CoroutineScope) {
    val adBuffer = NativeAdBuffer()
    private val callbackManager = ElrinoAdCallbackManager()
    /**
     * One forwarding listener, attached to each run's strategy so its events reach callbacks
     * registered on this key.
     */
    private val forwardCallback = callbackManager.invokeListenerAdCallback()
    private val _state = MutableStateFlow<NativePreloadState>(NativePreloadState.None)
    val state: StateFlow<NativePreloadState> get() = _state
    private var job: Job? = null

    val isInProgress: Boolean get() = job?.isActive == true

    fun registerAdCallback(callback: ElrinoAdCallback) = callbackManager.registerAdListener(callback)

    fun unregisterAdCallback(callback: ElrinoAdCallback) = callbackManager.unregisterAdListener(callback)

    /** Loads until [buffer] ads are held; the first failure ends the run. */
    internal fun preload(context: Context, strategy: NativeLoadStrategy, buffer: Int) {
        // A call while a run is active is dropped, even with a different strategy or buffer size.
        if (isInProgress) return
        job = scope.launch {
            _state.value = NativePreloadState.Start
            // Forwarding is attached only for the run and removed before the final state is set.
            strategy.nativeAdCallback.registerAdListener(forwardCallback)
            var error: NativeResult.FailToLoad? = null
            // A buffer of 0 or less still loads one ad; ads already held count toward the target,
            // so a full buffer loads nothing.
            while (adBuffer.size() < buffer.coerceAtLeast(1) && error == null) {
                when (val result = strategy.loadNativeAdWithStrategy(context)) {
                    is NativeResult.Loaded -> adBuffer.add(result)
                    is NativeResult.FailToLoad -> error = result
                }
            }
            strategy.nativeAdCallback.unregisterAdListener(forwardCallback)
            ForTester.log("FOR_TESTER_PRELOAD", "$key buffer=${adBuffer.size()} error=${error?.message}")
            // Error only when nothing is buffered; with older ads held, a failed run still reports
            // Complete.
            _state.value = if (adBuffer.isEmpty && error != null) NativePreloadState.Error(error.message)
            else NativePreloadState.Complete
        }
    }

    /** The oldest ad, kept in the buffer; waits for a running preload first. */
    suspend fun getOrAwait(): NativeResult.Loaded? {
        // If no run ever started, this returns the buffer at once, null if empty.
        job?.join()
        return adBuffer.peek()
    }

    /** The oldest ad, taken out of the buffer; waits for a running preload first. */
    suspend fun pollOrAwait(): NativeResult.Loaded? {
        // A buffered ad is returned without waiting for a running refill.
        adBuffer.poll()?.let { return it }
        job?.join()
        // Still null when the run failed or another caller polled first.
        return adBuffer.poll()
    }
}
