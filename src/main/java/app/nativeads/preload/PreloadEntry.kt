/*
 * Holds the preload state for one key: a Main-dispatcher scope where loads run, the callback
 * channel, the current PreloadState, a deque of loaded ads, and the flag and counters that
 * startPreload drives. takeAd and awaitAndTake peek at the head, while poll removes it. The
 * suspending readers first wait for requesting to clear, so they see the result of a load in
 * progress.
 */
package app.nativeads.preload

import android.util.Log
import androidx.lifecycle.N_2
import app.adlog.AdLog
import app.ads6.AdManager
import app.callback.LoadCallback
import app.concurrent.awaitCleared
import app.nativead.LoadedAd
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class PreloadEntry(val key: String) {
    val scope = CoroutineScope(Dispatchers.Main)
    val channel = LoadCallback()
    val state = MutableStateFlow<PreloadState>(InitialState)
    val stateLiveData = N_2<PreloadState>(InitialState)

    val queue = ArrayDeque<LoadedAd>()

    val loading = AtomicBoolean(false)
    fun takeAd(): LoadedAd? {
        // The ad stays queued, so repeated calls return the same ad until poll removes it; null
        // when empty.
        return queue.firstOrNull().apply {
            AdLog.log("FOR_TESTER_PRELOAD", "KEY[$key] GET => $this")
            logQueueSize()
        }
    }

    suspend fun poll(): LoadedAd? {
        requesting.awaitCleared()
        return queue.removeFirstOrNull().apply {
            AdLog.log("FOR_TESTER_PRELOAD", "KEY[$key] POLL => $this")
            logQueueSize()
        }
    }

    fun logState(message: String) {
        val message = "KEY[$key] $message"
        // Nothing is logged until AdManager reports it is initialized.
        if (AdManager.getInstance().isInitialized) {
            Log.w("FOR_TESTER_PRELOAD".uppercase(Locale.ROOT), message)
        }
    }

    fun logQueueSize() {
        logState("size of queue: ${queue.size}")
    }

    fun transition(new: PreloadState) {
        logState("state execute =>> $new")
        stateLiveData.k(new)
        // update replaces the value unconditionally, so every transition, even to an equal state,
        // is logged and published.
        state.update { new }
    }
    // Waiting for preload completed

    val requesting = AtomicBoolean(false)
    suspend fun awaitAndTake(): LoadedAd? {
        requesting.awaitCleared()
        return takeAd()
    }

    // Track number of requests completed
    val completedCount = AtomicInteger(0)

    // Track number of requests to load ads are sent
    val requestedCount = AtomicInteger(0)
}
