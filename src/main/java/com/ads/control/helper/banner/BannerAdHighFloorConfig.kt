/*
 * Banner configuration holding two ad unit ids. It passes the all-price id up to BannerAdConfig,
 * along with the show, reload, type and size settings.
 */
package com.ads.control.helper.banner

import com.ads.control.helper.banner.params.BannerSize
import com.ads.control.helper.banner.params.BannerType
import kotlin.ReplaceWith

/**
BannerAdHighFloorConfig with canShowAds & canReloadAds configs
 */
data class BannerAdHighFloorConfig(
    val adUnitIdAllPrice: String,
    val adUnitIdHighFloor: String,
    override val canShowAds: Boolean,
    override val canReloadAds: Boolean,
    override val bannerType: BannerType = BannerType.Normal,
    override val bannerSize: BannerSize = BannerSize.ADAPTIVE,
) : BannerAdConfig(adUnitIdAllPrice, canShowAds, canReloadAds, bannerType, bannerSize) {

    @Deprecated(message = "",
        replaceWith = ReplaceWith("adUnitIdAllPrice"))
    /**
     * Returns adUnitIdAllPrice, the same id given to the BannerAdConfig constructor.
     */
    override val idAds: String
        get() = adUnitIdAllPrice

    @Deprecated(message = "",
        replaceWith = ReplaceWith("adUnitIdHighFloor"))
    val idAds2Floor: String get() = adUnitIdHighFloor

    /**
     * Declared in the body, so this flag is left out of data-class equality, hashCode and copy.
     */
    @Deprecated(message = "this function always return is true")
    var firstRequest2Floor: Boolean = false
}
