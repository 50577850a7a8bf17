/*
 * Shows a native ad in a given container, using either a high-floor or a normal ad config built
 * from PickPhotoNativeAdsConfig. requestNativeAds creates the helper and inflates a shimmer
 * loading layout into the container. It then works in the lifecycle scope: it reuses an ad already
 * held in config.nativeAds, waits on that flow while a load is pending, or asks the helper for a
 * fresh request. handleLoadedAd is the shared path for a ready ad: it hides the shimmer, passes
 * the result to the helper and reports the impression.
 */
package com.elrino.photopicker.util

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.highfloor.NativeAdHighFloorConfig
import com.ads.control.helper.adnative.params.AdNativeState
import com.ads.control.helper.adnative.params.NativeAdParam
import com.elrino.photopicker.config.PickPhotoNativeAdsConfig
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.launch

class AdsNativeManager(private val config: PickPhotoNativeAdsConfig) {

    fun requestNativeAds(container: FrameLayout, lifecycleOwner: LifecycleOwner) {
        val highFloor = config.highFloor
        // High floor is chosen only when the pair is present and its second flag is true. The
        // pair's first value then becomes the high ad id, and allPrice.first is the normal one.
        val nativeAdConfig = if (highFloor != null && highFloor.second) {
            NativeAdHighFloorConfig(
                adIdHigh = highFloor.first,
                adIdNormal = config.allPrice.first,
                autoReloadAdIfFail = config.allPrice.second,
                isRequestOnAttach = config.canReloadAds,
                layoutAdsId = config.layoutAdsId,
            )
        } else {
            NativeAdConfig(
                adId = config.allPrice.first,
                autoReloadAdIfFail = config.allPrice.second,
                isRequestOnAttach = config.canReloadAds,
                layoutAdsId = config.layoutAdsId,
            )
        }

        val helper = NativeAdHelper(container.context, lifecycleOwner, nativeAdConfig)

        // With a non-null root, View.inflate attaches the layout to container and returns
        // container itself. The cast below therefore succeeds, and children.first() is the
        // container's first child, which is the loading view only if the container started empty.
        val loadingLayout = View.inflate(container.context, config.layoutLoadingId, container)
        val shimmerView = (loadingLayout as FrameLayout).children.first()

        helper.setNativeContentView(container)
        if (shimmerView !is ShimmerFrameLayout) {
            throw IllegalArgumentException("layoutLoadingId must be ShimmerFrameLayout")
        }
        helper.setShimmerLayoutView(shimmerView)

        // Reuse a preloaded ad, wait for a pending load, or request a new ad
        lifecycleOwner.lifecycleScope.launch {
            // Only the first replayed value is read. An empty replay cache gives null, which falls
            // to the else branch and requests a new ad.
            when (val nativeAdsState = config.nativeAds.replayCache.firstOrNull()) {
                is AdNativeState.Loaded -> {
                    handleLoadedAd(nativeAdsState, shimmerView, helper)
                }

                is AdNativeState.Loading -> {
                    shimmerView.visibility = View.VISIBLE
                    // Collection lasts as long as the lifecycle scope. Any later state other than
                    // Loaded or Loading hides the whole container.
                    config.nativeAds.collect { adState ->
                        if (adState is AdNativeState.Loaded) {
                            handleLoadedAd(adState, shimmerView, helper)
                        } else if (adState !is AdNativeState.Loading) {
                            container.visibility = View.GONE
                        }
                    }
                }

                else -> {
                    helper.registerAdListener(object : ElrinoAdCallback() {
                        override fun onAdFailedToLoad(adError: ApAdError?) {
                            super.onAdFailedToLoad(adError)
                            container.visibility = View.GONE
                        }
                    })
                    helper.requestAds(NativeAdParam.Request.create())
                }
            }
        }
    }

    private fun handleLoadedAd(state: AdNativeState.Loaded, shimmerView: View, helper: NativeAdHelper) {
        shimmerView.visibility = View.GONE
        helper.requestAds(
            NativeAdParam.Ready(state.nativeResult)
        )
        config.onAdsImpression()
    }
}
