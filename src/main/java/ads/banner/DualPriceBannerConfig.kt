package ads.banner

import app.ads6.OnlyId
import app.banner.BannerSize
import app.banner.BannerType

/**
 * Preload is always passed as true to the base, so a dual price banner can never be configured
 * without preload.
 */
class DualPriceBannerConfig(adUnitIdAllPrice: String,
                            adUnitIdHighFloor: String,
                            autoRefresh: Boolean
) : BannerConfig(OnlyId(adUnitIdAllPrice), true, autoRefresh) {

    /**
     * Same object as the inherited adUnit, so getAdUnitId and the base adUnit both resolve to the
     * all price unit.
     */
    val allPriceAdUnit: OnlyId = adUnit
    val highFloorAdUnit: OnlyId = OnlyId(adUnitIdHighFloor)
    /**
     * These shadow the base class private fields with identical values; the overrides below read
     * these copies, not the base ones.
     */
    private val preloadEnabled = true
    private val autoRefresh = autoRefresh
    private val bannerType = BannerType.DEFAULT
    private val bannerSize = BannerSize.ADAPTIVE

    /**
     * Is auto refresh boolean
     *
     * @return the boolean
     */
    override fun isAutoRefresh() = autoRefresh


    /**
     * Is preload enabled boolean
     *
     * @return the boolean
     */
    override fun isPreloadEnabled() = preloadEnabled


    /**
     * Gets banner size.
     *
     * @return the banner size
     */
    override fun getBannerSize() = bannerSize

    /**
     * Gets banner type.
     *
     * @return the banner type
     */
    override fun getBannerType() = bannerType

    /**
     * Gets ad unit id.
     *
     * @return the ad unit id
     */
    override fun getAdUnitId() = allPriceAdUnit.adUnitId
}
