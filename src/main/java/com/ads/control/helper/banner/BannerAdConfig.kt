package com.ads.control.helper.banner

import com.ads.control.helper.IAdsConfig
import com.ads.control.helper.banner.params.BannerSize
import com.ads.control.helper.banner.params.BannerType

/** Banner unit and how the helper treats it (auto reload, detaching on stop). */
open class BannerAdConfig(
    override val idAds: String,
    override val canShowAds: Boolean,
    override val canReloadAds: Boolean,
    open val bannerType: BannerType = BannerType.Normal,
    open val bannerSize: BannerSize = BannerSize.ADAPTIVE,
) : IAdsConfig {
    /** Reload [autoReloadTime] ms after each impression while the screen stays resumed. */
    var enableAutoReload: Boolean = false
    /**
     * In milliseconds: 15_000 means a reload 15 seconds after an impression.
     */
    var autoReloadTime: Long = 15_000L

    /** Take the ad view out of its container on stop and put it back on start. */
    var remoteAdWhenStop: Boolean = false
}
