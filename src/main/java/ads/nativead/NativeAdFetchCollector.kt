package ads.nativead

import kotlinx.coroutines.CoroutineScope

/**
 * Collector for fetching an ad, either from the buffer or by loading a new one.
 */
class NativeAdFetchCollector(private val owner: NativeAdManager) {
    suspend fun collect(scope: CoroutineScope) {
        // Without preloading, the buffer is never consulted.
        if (!owner.preloadEnabled) {
            owner.tryLoadAd()
            return
        }

        // A null from the buffer falls back to a fresh load, so every fetch ends in either a show
        // or a load attempt.
        val currentAd = owner.pollOrAwaitAd()
        if (currentAd != null) {
            owner.showNativeAd(currentAd)
        } else {
            owner.tryLoadAd()
        }
    }
}
