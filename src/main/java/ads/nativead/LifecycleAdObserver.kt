package ads.nativead

import androidx.lifecycle.Lifecycle

/**
 * Reacts to lifecycle events of the [NativeAdManager]'s owner.
 *
 * - On [Lifecycle.Event.ON_START], registers the ad callback with the preload entry
 *   for the preload key and with the helper.
 * - On [Lifecycle.Event.ON_STOP], unregisters the ad callback from both again.
 * - On [Lifecycle.Event.ON_CREATE], sets the initial visibility of the container
 *   and the shimmer based on ad-free status and whether an ad is shown.
 * - On [Lifecycle.Event.ON_RESUME], calls [NativeAdManager.cancelLoad] when not
 *   loading and [NativeAdManager.resumed] is set.
 */
internal class LifecycleAdObserver(private val owner: NativeAdManager) {

    suspend fun onEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Registration with the preload entry and the helper must mirror the ON_STOP
                // removal so the callback is never left attached after stop.
                owner.preloadCache.preloadMap[owner.preloadKey]?.channel?.addAdCallback(owner.adCallback)
                owner.lazyHelper.value.adCallbacks.addAdCallback(owner.adCallback)
            }
            Lifecycle.Event.ON_STOP -> {
                owner.preloadCache.preloadMap[owner.preloadKey]?.channel?.removeAdCallback(owner.adCallback)
                owner.lazyHelper.value.adCallbacks.removeAdCallback(owner.adCallback)
            }
            else -> Unit
        }

        if (event == Lifecycle.Event.ON_CREATE) {
            // The container is shown when not ad-free or an ad is present, while the shimmer needs
            // both not ad-free and no ad, so the two are not simple opposites.
            owner.nativeContentView?.let { owner.applyVisibility(it, !owner.isAdFree() || owner.currentAd != null) }
            owner.shimmerLayout?.let { owner.applyVisibility(it, !owner.isAdFree() && owner.currentAd == null) }
        }

        // Only cancels when no load is running and resumed is set.
        if (event == Lifecycle.Event.ON_RESUME && !owner.isLoading() && owner.resumed.get()) {
            owner.cancelLoad()
        }
    }
}
