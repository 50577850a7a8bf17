/*
 * A () -> Unit that asks RewardAdHelper to show its reward dialog, with a high/normal ad id pair
 * and two show flags. kind 0 uses the art-gen ids and the flags from AdFlagPrefs. kind 1 uses the
 * elnonex ids and gates the dialog on several conditions. Any other kind uses the
 * remove-background ids.
 */
package app.ads.reward

import admanager.AdManager
import android.app.Activity
import billing.purchase.BillingLog

class RewardDialogCheck(
    val helper: RewardAdHelper,
    val activity: Activity,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val adIds = helper.adUnitConfig.artGenRewardHighId() to helper.adUnitConfig.artGenRewardId()
                val flagPrefs = helper.adFlagPrefs
                val showHigh = flagPrefs.showArtGenRewardHigh()
                val show = flagPrefs.showArtGenReward()
                helper.showRewardDialog(activity, adIds, showHigh, show)
            }
            1 -> {
                val highId = helper.adUnitConfig.elnoNexRewardHighId()
                val config = helper.adUnitConfig
                val normalId = config.elnoNexRewardId()
                val prefs = helper.adFlagPrefs.prefs
                // Flags missing from preferences default to true.
                val showHigh = prefs.getBoolean("show_elnonex_gen_o_reward_high", true)
                val show = prefs.getBoolean("show_elnonex_gen_o_reward", true)
                BillingLog.getInstance()
                // A null rewardAd makes both checks false.
                val rewardAdLoading = AdManager.rewardAd?.status == 2
                val rewardAdReady = AdManager.rewardAd?.isReady() == true
                // The cached ad is looked up by the key rewardKey builds from the art-gen high and
                // normal ids.
                val cachedAd = helper.rewardAds[RewardAdHelper.rewardKey(config.artGenRewardHighId(), config.artGenRewardId())]
                val cachedAdReady = cachedAd != null && cachedAd.isReady()
                val cachedAdLoading = (cachedAd?.status ?: 0) == 2
                // Fixed to true, so the dialog is never shown from here.
                val isPurchased = true
                // Every listed check must be false and at least one show flag true. showHigh false
                // with show true still passes the flag test.
                if (!isPurchased && !rewardAdLoading && !rewardAdReady && !cachedAdReady && !cachedAdLoading && (showHigh || show)) {
                    helper.showRewardDialog(activity, highId to normalId, showHigh, show)
                }
            }
            else -> {
                val adIds = helper.adUnitConfig.removeBgRewardHighId() to helper.adUnitConfig.removeBgRewardId()
                val prefs = helper.adFlagPrefs.prefs
                // As for elnonex, these flags default to true when unset.
                val showHigh = prefs.getBoolean("show_removebg_gen_o_reward_high", true)
                val show = prefs.getBoolean("show_removebg_gen_o_reward", true)
                helper.showRewardDialog(activity, adIds, showHigh, show)
            }
        }
    }
}
