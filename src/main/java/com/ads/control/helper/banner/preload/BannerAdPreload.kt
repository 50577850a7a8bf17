/*
 * App-wide banner preloading. BannerAdPreload.instance maps each key to a BannerPreloadExecutor,
 * created on the first preloadWithKey for that key. All executors run in one main-thread
 * supervisor scope, so a failing run does not cancel the others. An executor loads through a
 * BannerLoadStrategy until its deque holds the buffer count, and forwards the strategy's ad
 * callbacks to its own listeners during the run. pollOrAwaitAd hands ads out oldest first.
 */
package com.ads.control.helper.banner.preload

import android.app.Activity
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.helper.banner.params.BannerResult
import com.ads.control.helper.banner.strategy.BannerLoadStrategy
import com.ads.control.listener.ElrinoAdCallbackManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** How a banner helper uses the preload cache. */
data class BannerAdPreloadClientOption(
    val preloadAfterShow: Boolean = true,
    val preloadOnResume: Boolean = true,
    val preloadBuffer: Int = 1,
)

/** Preloads banners for one key and hands them out. */
class BannerPreloadExecutor internal constructor(private val scope: CoroutineScope) {
    /**
     * Public and changed in place; ads are added at the back and taken from the front.
     */
    val adBuffer = ConcurrentLinkedDeque<BannerResult.Loaded>()
    private val callbackManager = ElrinoAdCallbackManager()
    private var job: Job? = null

    val ad: BannerResult.Loaded? get() = adBuffer.peekFirst()

    fun isInProgress(): Boolean = job?.isActive == true

    fun isPreloadAvailable(): Boolean = isInProgress() || adBuffer.isNotEmpty()

    fun registerAdCallback(callback: ElrinoAdCallback) = callbackManager.registerAdListener(callback)

    fun unregisterAdCallback(callback: ElrinoAdCallback) = callbackManager.unregisterAdListener(callback)

    internal fun preload(activity: Activity, strategy: BannerLoadStrategy, buffer: Int) {
        // A call while a run is active is ignored, so the buffer count passed in that call is not
        // applied.
        if (isInProgress()) return
        job = scope.launch {
            val forward = callbackManager.invokeListenerAdCallback()
            strategy.bannerAdCallback.registerAdListener(forward)
            // A buffer below 1 counts as 1. For example, buffer 2 with one ad already held loads
            // one more. The first result that is not Loaded ends the run.
            while (adBuffer.size < buffer.coerceAtLeast(1)) {
                val result = strategy.loadAdWithStrategy(activity) as? BannerResult.Loaded ?: break
                adBuffer.addLast(result)
            }
            // Detaches the forwarder so this strategy's later callbacks no longer reach this
            // executor's listeners.
            strategy.bannerAdCallback.unregisterAdListener(forward)
        }
    }

    /** Takes the oldest banner, waiting for a running preload; null when none came. */
    suspend fun pollOrAwaitAd(): BannerResult.Loaded? {
        // A buffered banner is returned at once. Otherwise the call waits for any running job and
        // tries once more, returning null if that run loaded nothing.
        adBuffer.pollFirst()?.let { return it }
        job?.join()
        return adBuffer.pollFirst()
    }
}

/** App-wide banner preload cache by key. */
class BannerAdPreload private constructor() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val executors = ConcurrentHashMap<String, BannerPreloadExecutor>()

    /**
     * Null for a key that was never preloaded.
     */
    fun getPreloadExecutorByKey(key: String): BannerPreloadExecutor? = executors[key]

    fun preloadWithKey(key: String, activity: Activity, strategy: BannerLoadStrategy, buffer: Int = 1) {
        executors.getOrPut(key) { BannerPreloadExecutor(scope) }.preload(activity, strategy, buffer)
    }

    companion object {
        val instance: BannerAdPreload by lazy { BannerAdPreload() }
    }
}
