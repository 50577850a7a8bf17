/*
 * Loads a banner from a single ad unit: the stored id, type and size go straight to the base
 * class's loadBannerAd, and its result is returned with no retry or fallback.
 */
package com.ads.control.helper.banner.strategy

import android.app.Activity
import com.ads.control.helper.banner.params.BannerResult
import com.ads.control.helper.banner.params.BannerSize
import com.ads.control.helper.banner.params.BannerType

class BannerLoadSingleStrategy(
    private val adUnitId: String,
    private val bannerType: BannerType = BannerType.Normal,
    private val bannerSize: BannerSize = BannerSize.ADAPTIVE
) : BannerLoadStrategy() {
    override suspend fun loadAdWithStrategy(activity: Activity): BannerResult {
        return loadBannerAd(activity, adUnitId, bannerType, bannerSize)
    }
}
