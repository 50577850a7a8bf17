/*
 * Loads a banner from one ad unit by delegating to the shared loadBanner, with no fallback unit.
 */
package app.activity

import android.app.Activity
import app.ads6.OnlyId
import app.banner.BannerLoadResult
import app.banner.BannerSize
import app.banner.BannerType

/**
 * Loads a banner from a single ad unit.
 */
class SingleBannerLoader(
    private val adUnit: OnlyId,
    private val bannerType: BannerType,
    private val bannerSize: BannerSize
) : AdLoaderHolder() {

    override suspend fun load(activity: Activity): BannerLoadResult {
        // showOnLoad is false here, so the forwarder is created without showing on load.
        return loadBanner(activity, adUnit, bannerType, bannerSize, showOnLoad = false)
    }
}
