package app.activity

import android.app.Activity
import app.ads6.OnlyId
import app.banner.BannerLoadResult
import app.banner.BannerSize
import app.banner.BannerType
import app.banner.LoadedBanner

/**
 * Loads a banner from the high floor ad unit first and falls back to
 * the all price ad unit when that does not load.
 */
class HighFloorBannerLoader(
    private val adUnitIdHighFloor: OnlyId,
    private val adUnitIdAllPrice: OnlyId,
    private val bannerType: BannerType,
    private val bannerSize: BannerSize,
) : AdLoaderHolder() {


    /**
     * Only the high floor attempt uses showOnLoad = true. Any result other than LoadedBanner,
     * including a failure, starts the all price attempt, and that result is returned unchanged.
     */
    override suspend fun load(activity: Activity): BannerLoadResult {
        val result =
            loadBanner(activity, adUnitIdHighFloor, bannerType, bannerSize, showOnLoad = true)
        if (result is LoadedBanner)
            return result
        return loadBanner(
            activity,
            adUnitIdAllPrice,
            bannerType,
            bannerSize,
            showOnLoad = false
        )
    }
}
