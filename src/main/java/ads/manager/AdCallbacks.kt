/*
 * Handles ad events in one of two ways, chosen by kind. Kind 0 reports native ad results for the
 * "key_native_select_photo" slot through NativeAdManager.nativeEvents. Other kinds write into the
 * Koin-provided AdResultCache under a key joined from two literal ids. For kind 1, a result must
 * be held in AdResultHolder before completion fires.
 */
package ads.manager

import adcache.AdResultCache
import adholder.AdResultHolder
import admodel.NativeAd
import app.ads6.AdCallback
import app.nativead.FailedState
import app.nativead.LoadedAd
import app.nativead.LoadedState
import nativeoptions.NativeAdOptions
import org.koin.core.context.GlobalContext
import v4.AdError

class AdCallbacks(val kind: Int) : AdCallback() {

    override fun onAdCompleted() {
        when (this.kind) {
            1 -> {
                // The !! throws a NullPointerException if AdResultHolder.currentResult is still
                // null when a kind 1 callback completes.
                val result = AdResultHolder.currentResult!!
                val cache = GlobalContext.get().get<AdResultCache>()
                // Only evaluated for their null checks.
                com.bumptech.glide.d.k().g
                com.bumptech.glide.d.k().g
                cache.putCachedAd(result, cache.joinKey("YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2"))
            }
            else -> {}
        }
    }

    /**
     * Kind 0 emits FailedState. Every non-zero kind clears the held result and stores null under
     * the same key that onAdCompleted fills, even kinds that completion ignores.
     */
    override fun onAdLoadFailed(error: AdError?) {
        when (this.kind) {
            0 -> {
                val map = mapOf("key_native_select_photo" to FailedState)
                // nativeEvents has an unlimited extra buffer, so tryEmit does not drop this event
                // when no collector is keeping up.
                NativeAdManager.nativeEvents.tryEmit(map)
            }
            else -> {
                AdResultHolder.currentResult = null
                val cache = GlobalContext.get().get<AdResultCache>()
                // Only evaluated for their null checks.
                com.bumptech.glide.d.k().g
                com.bumptech.glide.d.k().g
                cache.putCachedAd(null, cache.joinKey("YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2"))
            }
        }
    }

    /**
     * Only kind 0 acts here, wrapping the native ad in a LoadedAd with 0L and default
     * NativeAdOptions.
     */
    override fun onAdReward(nativeAd: NativeAd) {
        when (this.kind) {
            0 -> {
                val map = mapOf(
                    "key_native_select_photo" to LoadedState(LoadedAd(0L, nativeAd, NativeAdOptions())),
                )
                NativeAdManager.nativeEvents.tryEmit(map)
            }
            else -> {}
        }
    }
}
