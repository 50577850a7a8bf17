/*
 * Loads one native ad per request on the main dispatcher through a lazily built callback, logs the
 * start and outcome, and returns the result unchanged; subclasses decide in loadAd which unit ids
 * to request and in what order.
 */
package app.resume

import ads.fullscreen.ServiceFactory2
import ads.nativead.LoadNativeAdSuspend
import android.content.Context
import app.ads6.OnlyId
import app.adlog.AdLog
import app.callback.LoadCallback
import app.nativead.FailToLoadException
import app.nativead.LoadResult
import app.nativead.LoadedAd
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseAdLoader {
    /**
     * Built on the first requestAd and reused by later requests of this loader.
     */
    private val lazyConfig: Lazy<LoadCallback> = lazy(ServiceFactory2(17))
    private val loading = AtomicBoolean()

    abstract suspend fun loadAd(context: Context): LoadResult

    suspend fun requestAd(
        context: Context,
        adUnitId: OnlyId,
        priority: Int,
        highFloor: Boolean
    ): LoadResult {
        // The flag's results are not checked, so it only marks whether a load is in flight and
        // does not hold back a second call.
        loading.compareAndSet(false, true)
        logMessage("Ad with id($adUnitId) starting load ad ...")
        val value = lazyConfig.value
        withContext(Dispatchers.Main) {
            LoadNativeAdSuspend(
                value,
                context, adUnitId, priority,
                highFloor
            )
        }.also {
            loading.compareAndSet(true, false)
            // This return leaves requestAd; both branches return the result as is and differ only
            // in log text.
            return when (it) {
                is LoadedAd -> {
                    logMessage("Ad with id($adUnitId) has loaded with result: $it")
                    it
                }
                is FailToLoadException -> {
                    logMessage("Ad with id($adUnitId) has load error with result: $it")
                    it
                }
            }
        }
    }

    companion object {
        fun logMessage(message: String) {
            AdLog.logLoad("Native ad:$message")
        }
    }
}
