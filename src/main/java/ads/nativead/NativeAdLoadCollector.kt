/*
 * Loads one native ad through the helper and sends the result one of two ways. A loaded ad is
 * shown, and a failure sets the failed state, only while the manager's resumed flag is set;
 * otherwise the result is logged as cancelled.
 */
package ads.nativead

import androidx.lifecycle.lifecycleScope
import app.nativead.FailToLoadException
import app.nativead.LoadedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads an ad and handles the result (success/failure).
 */
class NativeAdLoadCollector(private val owner: NativeAdManager) {
    suspend fun collect(scope: CoroutineScope) {
        val loadResult = owner.lazyHelper.value.loadNativeAd(owner.context)
        when (loadResult) {
            is LoadedAd -> {
                val nativeAd = loadResult
                val loadedAdNative: LoadedAd = nativeAd
                val timeLoaded = loadedAdNative.timeLoaded
                // The flag is read after the suspending load returns, so an ad that arrives once
                // the manager is no longer resumed is logged and dropped, not shown.
                if (owner.resumed.get()) {
                    owner.showNativeAd(loadedAdNative)
                    owner.log("onNativeAdLoaded")
                } else {
                    owner.logCancelled("onNativeAdLoaded")
                }
            }
            is FailToLoadException -> {
                if (owner.resumed.get()) {
                    // The failure state is skipped when an ad is already displayed, so a failed
                    // reload does not replace a visible ad.
                    if (owner.currentAd == null) {
                        owner.lifecycleOwner.lifecycleScope.launch { LoadFailureCollector(owner).collect(this) }
                    }
                    owner.log("onAdFailedToLoad")
                } else {
                    owner.logCancelled("onAdFailedToLoad")
                }
            }
        }
        // This runs whatever the load result was.
        owner.log("createNativeAds")
    }
}
