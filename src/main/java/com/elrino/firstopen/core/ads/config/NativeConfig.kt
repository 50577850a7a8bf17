package com.elrino.firstopen.core.ads.config

import com.elrino.firstopen.core.ads.AdUnitId

/**
 * One native ad slot of the first-open flow: its unit id(s), layout and the preload buffer key it
 * is loaded into. Templates spell the remote on/off flag [enableAdsRequest] or [isEnableNative];
 * both must be on for the slot to request ads.
 */
data class NativeConfig(
    val adUnitId: AdUnitId,
    val layoutId: Int,
    val preloadKey: String,
    val canReloadAds: Boolean = false,
    val isEnableNative: Boolean = true,
    val enableAdsRequest: Boolean = isEnableNative,
) {
    /**
     * Either flag off hides the slot. Because enableAdsRequest defaults to isEnableNative, passing
     * only isEnableNative = false turns both off.
     */
    val canShowAd: Boolean
        get() = enableAdsRequest && isEnableNative

    /** A slot with a preload key takes its ad from that shared preload buffer. */
    val canPreloadAd: Boolean
        get() = preloadKey.isNotEmpty()
}
