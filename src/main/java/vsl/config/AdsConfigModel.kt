/*
 * Holds four rewarded ad unit ids: a normal one and a high one for hair, and the same pair for
 * outfit.
 */
package vsl.config

data class AdsConfigModel(
    val idRewardHairNormal: String = "YOUR_REWARD_AD_UNIT_ID_NORMAL",
    val idRewardHairHigh: String = "YOUR_REWARD_AD_UNIT_ID_HIGH",
    val idRewardOutfitNormal: String = "YOUR_REWARD_AD_UNIT_ID_NORMAL",
    val idRewardOutfitHigh: String = "YOUR_REWARD_AD_UNIT_ID_HIGH",
) {
    override fun toString(): String =
        "VslAdsConfigModel(idRewardHairNormal=$idRewardHairNormal, idRewardHairHigh=$idRewardHairHigh, idRewardOutfitNormal=$idRewardOutfitNormal, idRewardOutfitHigh=$idRewardOutfitHigh)"
}
