package com.ads.control.helper.adnative.highfloor

import androidx.annotation.LayoutRes
import com.ads.control.helper.adnative.NativeAdConfig

/** Tries the high-floor unit first and falls back to the normal (all price) one. */
class NativeAdHighFloorConfig(
    adIdHigh: String,
    adIdNormal: String,
    autoReloadAdIfFail: Boolean = false,
    isRequestOnAttach: Boolean = true,
    @LayoutRes layoutAdsId: Int,
    canShowAds: Boolean = true,
    canReloadAds: Boolean = true,
) : NativeAdConfig(adIdNormal, autoReloadAdIfFail, isRequestOnAttach, layoutAdsId, canShowAds, canReloadAds) {
    /**
     * idAds is the normal unit, while the default preload key joins both ids.
     */
    val idAdHighFloor: String = adIdHigh
    val idAdAllPrice: String = adIdNormal
}
