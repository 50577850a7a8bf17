package com.elrino.firstopen.core.ads

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.highfloor.NativeAdHighFloorConfig

/**
 * Turns a first-open ad unit id into the ad library's native config: one id loads alone, two or
 * three ids load the highest-priority id first and fall back to the lowest (all price) one. The
 * shimmer shows whenever the helper is given a shimmer view, so showShimmer needs no setting here.
 */
object NativeFactory {
    /**
     * The high-priority id is passed before the low one; swapping them changes which id is tried
     * first.
     */
    fun createNativeConfig(
        adUnitId: AdUnitId,
        showAd: Boolean,
        showShimmer: Boolean,
        layoutCustomNativeAd: Int,
    ): NativeAdConfig = when (adUnitId) {
        is AdUnitId.AdUnitIdSingle -> NativeAdConfig(adUnitId.adUnitId, layoutAdsId = layoutCustomNativeAd, canShowAds = showAd)
        is AdUnitId.AdUnitIdDouble -> NativeAdHighFloorConfig(adUnitId.adUnitIdHighPriority, adUnitId.adUnitIdLowPriority, layoutAdsId = layoutCustomNativeAd, canShowAds = showAd)
        is AdUnitId.AdUnitIdTriple -> NativeAdHighFloorConfig(adUnitId.adUnitIdHighPriority, adUnitId.adUnitIdLowPriority, layoutAdsId = layoutCustomNativeAd, canShowAds = showAd)
    }

    fun createNativeHelper(context: Context, lifecycleOwner: LifecycleOwner, config: NativeAdConfig): NativeAdHelper =
        NativeAdHelper(context, lifecycleOwner, config)
}
