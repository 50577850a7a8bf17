package ads.nativead

import app.nativead.NativeAdStatus
import kotlinx.coroutines.CoroutineScope

/**
 * Sets the ad state to [NativeAdStatus.FAILED] (load failure state).
 */
class LoadFailureCollector(private val owner: NativeAdManager) {
    suspend fun collect(scope: CoroutineScope) {
        // The scope is unused; this only marks the state as failed.
        owner.adState.value = NativeAdStatus.FAILED
    }
}
