/*
 * Connects the expand module to the app's shared reward-ad cache and its load flags. The getter
 * and the setter both index RewardAdUtils.storageAdsReward with the key that getKeyRewardById
 * derives from the high and normal unit ids. An ad stored by one is therefore the ad the other
 * returns.
 */
package com.elrino.perfectme.utils.setupexpand.config

import com.ads.control.ads.wrapper.ApRewardAd
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.expand.api.config.VslExpandAdsConfig
import com.elrino.perfectme.utils.RewardAdUtils
import org.koin.mp.KoinPlatform

class ExpandAdsConfig : VslExpandAdsConfig {
    private val rewardAdUtils: RewardAdUtils = KoinPlatform.getKoin().get()
    private val sharedPref: SharedPref = KoinPlatform.getKoin().get()
    override val rewardGenExpandHigh: String = "YOUR_REWARD_AD_UNIT_ID_HIGH"

    override val rewardGenExpandNormal: String = "YOUR_REWARD_AD_UNIT_ID_NORMAL"

    /**
     * The nullable cast yields null when the slot is empty, so the module sees no cached ad rather
     * than an exception.
     */
    override fun getRewardAdExpandReLoaded(): ApRewardAd? =
        rewardAdUtils.storageAdsReward[
                rewardAdUtils.getKeyRewardById(
                    rewardGenExpandHigh, rewardGenExpandNormal
                )
        ] as ApRewardAd?

    override fun setNewAdsRewardExpand(rewardAdExpandLoaded: ApRewardAd?) {
        rewardAdUtils.storageAdsReward[
                rewardAdUtils.getKeyRewardById(
                    rewardGenExpandHigh, rewardGenExpandNormal
                )
        ] =
            rewardAdExpandLoaded
    }

    /**
     * This only persists the two flags into SharedPref and loads no ad itself.
     */
    override fun shouldLoadRewardExpandAd(
        isShowRewardExpandHigh: Boolean,
        isShowRewardExpandNormal: Boolean
    ) {
        sharedPref.setShowRewardExpandHigh(isShowRewardExpandHigh)
        sharedPref.setShowRewardExpandNormal(isShowRewardExpandNormal)
    }
}
