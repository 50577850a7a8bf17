package ads.banner

import app.ads6.OnlyId
import app.banner.BannerSize
import app.banner.BannerType
import app.reload.BannerConfigBase

/**
 * The type Banner config.
 */
open class BannerConfig(
    val adUnit: OnlyId,
    private val preloadEnabled: Boolean,
    private val autoRefresh: Boolean
) : BannerConfigBase {

    /**
     * Fixed per instance with no constructor input; subclasses that need other values override the
     * open getters instead.
     */
    private val bannerType = BannerType.DEFAULT
    private val bannerSize = BannerSize.ADAPTIVE

    /**
     * Delay in milliseconds applied to lifecycle events before reacting to a resume
     */
    val retryDelayMillis: Long = 500L

    /**
     * Secondary constructor wraps the raw id string in OnlyId, so both forms end up with the same
     * adUnit.
     */
    constructor(
        idAds: String,
        preloadEnabled: Boolean,
        autoRefresh: Boolean
    ) :
            this(OnlyId(idAds), preloadEnabled, autoRefresh)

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
    open fun getBannerSize() = bannerSize

    /**
     * Gets banner type.
     *
     * @return the banner type
     */
    open fun getBannerType() = bannerType

    /**
     * Gets ad unit id.
     *
     * @return the ad unit id
     */
    open fun getAdUnitId() = adUnit.adUnitId
}
