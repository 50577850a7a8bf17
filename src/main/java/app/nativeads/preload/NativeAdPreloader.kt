/*
 * Keeps one PreloadEntry per key and fills each entry's queue with native ads loaded through a
 * strategy. preload picks a dual or single ad-unit strategy from the config type and passes it to
 * startPreload. When canRequestLoad allows it, startPreload launches a coroutine in the entry's
 * scope that loads bufferSize ads one after another. Each result is queued and announced through
 * the entry's channel, while requestedCount and completedCount move the entry's state from
 * LoadingState through Consume to CompletedState. Callers check progress with isPreloading and
 * hasAdAvailable and read ads with awaitAd or getReadyAds.
 */
package app.nativeads.preload

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import ads.nativead.NativeAdUnitConfig
import app.ads3.AdConfig
import billing.purchase.BillingLog
import app.concurrent.awaitCleared
import app.nativead.FailToLoadException
import app.nativead.LoadedAd
import app.resume.DualAdStrategy
import app.resume.LoadStrategy
import app.resume.SingleAdStrategy
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.HashMap

class NativeAdPreloader private constructor() {

    /**
     * A plain HashMap with no locking, created entries stay here for the preloader's lifetime.
     */
    private val entries = HashMap<String, PreloadEntry>()

    fun preload(key: String, context: Context, nativeAdConfig: NativeAdUnitConfig) {
        // An AdConfig yields a DualAdStrategy over its high-floor and all-price units with its
        // timeout; any other config yields a SingleAdStrategy.
        val strategy = when (nativeAdConfig) {
            is AdConfig -> {
                DualAdStrategy(
                    nativeAdConfig.highFloorAdUnit,
                    nativeAdConfig.allPriceAdUnit,
                    nativeAdConfig.timeout
                )
            }

            else -> {
                val adUnit = nativeAdConfig.adUnit
                val priority = nativeAdConfig.priority
                SingleAdStrategy(adUnit, priority)
            }
        }
        // A buffer of 1 means each preload call requests exactly one ad.
        startPreload(key, context, strategy, 1)
    }

    fun isPreloading(preloadKey: String): Boolean {
        return entries[preloadKey]?.loading?.get() ?: false
    }

    fun hasAdAvailable(preloadKey: String): Boolean {
        val entry = entries[preloadKey] ?: return false
        // A load still running counts as available even with an empty queue, because awaitAd can
        // still wait for its result.
        return entry.loading.get() || entry.queue.isNotEmpty()
    }

    suspend fun awaitAd(key: String): LoadedAd? {
        // Null for an unknown key; otherwise suspends until requesting clears, then returns the
        // queue head without removing it.
        return entries[key]?.awaitAndTake()
    }

    fun getEntry(keyPreload: String): PreloadEntry? {
        return entries[keyPreload]
    }

    fun getReadyAds(preloadKey: String): List<LoadedAd> {
        // toList copies the deque, so later loads do not change the returned list.
        return entries[preloadKey]?.queue?.toList() ?: emptyList()
    }

    fun startPreload(
        preloadKey: String,
        context: Context,
        nativeLoadStrategy: LoadStrategy,
        bufferSize: Int
    ) {
        if (!canRequestLoad(context)) {
            Log.d("NativeAdPreload", "Do not preload because canRequestLoad = false")
            return
        }

        val entry = entries.getOrPut(preloadKey) { PreloadEntry(preloadKey) }
        // The entry is already in the map when a zero or negative bufferSize throws
        // IllegalArgumentException here.
        require(bufferSize > 0) { "Buffer must be greater than 0" }

        // Set before the coroutine is dispatched on Main, so awaitAndTake and poll called in
        // between suspend instead of reading a queue that is not yet filled.
        entry.requesting.compareAndSet(false, true)

        entry.scope.launch {
            if (entry.loading.get()) {
                entry.logState("Waiting preload...")
            }
            // Wait at most 10 seconds for a running preload to finish
            withTimeoutOrNull(10000L) { entry.loading.awaitCleared() }
            entry.logState("Starting preload...")

            // Resets to LoadingState only when no batch is outstanding: first call has 0 requested
            // and 0 completed, so it resets; if the 10-second wait timed out with 2 requested and
            // 1 completed, the state is left alone.
            if (entry.requestedCount.get() == entry.completedCount.get()) {
                entry.transition(LoadingState)
            }
            // Counted before loading, so completedCount can only reach requestedCount after every
            // ad of every added batch has finished.
            entry.requestedCount.addAndGet(bufferSize)
            entry.loading.set(true)

            val strategy = nativeLoadStrategy
            val capturedContext = context

            repeat(bufferSize) {
                entry.requesting.set(true)
                when (val result = strategy.load(capturedContext)) {
                    is LoadedAd -> {
                        // The ad is queued only while completedCount has not passed
                        // requestedCount; onAdLoaded is dispatched either way.
                        val shouldProceed =
                            entry.completedCount.get() <= entry.requestedCount.get()
                        if (shouldProceed) {
                            entry.queue.addLast(result)
                            entry.logQueueSize()
                            entry.transition(Consume(result.nativeAd))
                            // Hooks the ad's callback to a listener created from the entry's
                            // channel.
                            result.callback.setListener(entry.channel.createListener())
                            entry.logState("Native loaded with result: $result")
                        }
                        entry.channel.dispatch { onAdLoaded() }
                    }

                    is FailToLoadException -> {
                        entry.channel.dispatch {
                            onAdFailedToLoad(result)
                        }
                        entry.logState(
                            "Native (${result.reason}) fail to load with message: " + result.error?.message
                        )
                    }
                }
                // Clearing after each load releases coroutines waiting in awaitAndTake or poll
                // with this result already queued; the next iteration sets it again.
                entry.requesting.set(false)
                // The left check guards the increment: with bufferSize 1 from zero, requestedCount
                // is 1, the increment gives 1 == 1, so the state becomes CompletedState and
                // clearing loading frees any startPreload waiting on it.
                if (entry.completedCount.get() <= entry.requestedCount.get() &&
                    entry.completedCount.incrementAndGet() == entry.requestedCount.get()
                ) {
                    entry.transition(CompletedState)
                    entry.loading.set(false)
                }
            }
        }
    }

    private fun canRequestLoad(context: Context): Boolean {
        BillingLog.getInstance()
        // The guard is constant, so loading is never allowed and the network check is unreachable
        if (1 == 0) {
            val networkInfo = runCatching {
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            }.getOrNull()
            return networkInfo != null && networkInfo.isConnected
        }
        return false
    }

    companion object {
        /**
         * Created eagerly; the private setter keeps outside code from replacing it.
         */
        @Volatile
        var instance: NativeAdPreloader? = NativeAdPreloader()
            private set

        /**
         * A dual config is keyed by both ad unit ids joined, any other config by its single ad
         * unit id.
         */
        fun keyOf(config: NativeAdUnitConfig): String =
            if (config is AdConfig) {
                "${config.highFloorAdUnit.adUnitId}${config.allPriceAdUnit.adUnitId}"
            } else {
                config.adUnit.adUnitId
            }
    }
}
