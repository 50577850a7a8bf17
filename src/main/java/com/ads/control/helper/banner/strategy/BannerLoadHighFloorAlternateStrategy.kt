/*
 * Loads a banner from the high-floor unit first and, only when that result is not Loaded, makes a
 * second request on the all-price unit and returns that result as is; both requests go through the
 * base class's loadBannerAd.
 */
package com.ads.control.helper.banner.strategy

import android.app.Activity
import com.ads.control.helper.banner.params.BannerResult
import com.ads.control.helper.banner.params.BannerSize
import com.ads.control.helper.banner.params.BannerType

class BannerLoadHighFloorAlternateStrategy(
    private val adUnitIdHighFloor: String,
    private val adUnitIdAllPrice: String,
    private val bannerType: BannerType = BannerType.Normal,
    private val bannerSize: BannerSize = BannerSize.ADAPTIVE
) : BannerLoadStrategy() {
    override suspend fun loadAdWithStrategy(activity: Activity): BannerResult {
        // Try the high-floor unit first, fall back to the all-price unit
        val resultHighPrice = loadBannerAd(activity, adUnitIdHighFloor, bannerType, bannerSize, ignoreCallbackFailToLoad = true)
        return if (resultHighPrice is BannerResult.Loaded) {
            resultHighPrice
        } else {
            // Uses the default ignoreCallbackFailToLoad of false, unlike the first request.
            loadBannerAd(activity, adUnitIdAllPrice, bannerType, bannerSize)
        }
    }
}
