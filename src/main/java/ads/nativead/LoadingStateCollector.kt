package ads.nativead

import app.nativead.NativeAdStatus
import kotlinx.coroutines.CoroutineScope

/**
 * Sets the ad state to [NativeAdStatus.IDLE].
 */
class LoadingStateCollector(private val owner: NativeAdManager) {
    suspend fun collect(scope: CoroutineScope) {
        // The scope is unused; the state is set at once.
        owner.adState.value = NativeAdStatus.IDLE
    }
}
