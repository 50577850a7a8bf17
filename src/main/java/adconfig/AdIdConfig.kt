/*
 * Immutable holder of eight ad unit ids: high and normal variants for four reward and banner
 * placements.
 */
package adconfig

class AdIdConfig(
    val idRewardOptionNormal: String,
    val idRewardOptionHigh: String,
    val idRewardOptionGenHigh: String,
    val idRewardOptionGenNormal: String,
    val idBannerOptionHigh: String,
    val idBannerOptionNormal: String,
    val idBannerStyleHigh: String,
    val idBannerStyleNormal: String,
)
