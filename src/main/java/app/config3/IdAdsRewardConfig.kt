/*
 * Pairs a priority and a default reward ad unit ID for fitting generation.
 */
package app.config3

data class IdAdsRewardConfig(
    val rewardIdPriorityFittingGenerate: String = "<REWARD_AD_UNIT_ID_PRIORITY>",
    val rewardIdDefaultFittingGenerate: String = "<REWARD_AD_UNIT_ID_DEFAULT>",
)
