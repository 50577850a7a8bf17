/*
 * Bridges the beauty-full module's all-feature reward ad to the app's RewardAdUtils cache and to
 * SharedPref. Reads and writes use the same cache key, built from the high and normal unit IDs. So
 * the ad stored by setNewAdsRewardAllFeature is the one that rewardAdAllFeatureReLoaded returns.
 */
package com.elrino.perfectme.utils.all_feature.config

import com.ads.control.ads.wrapper.ApRewardAd
import com.elrino.beauty_full.api.config.ads.VslBeautyFullAllFeatureAdsConfig
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.perfectme.utils.RewardAdUtils

import org.koin.mp.KoinPlatform

class VslBeautyFullAdsConfig : VslBeautyFullAllFeatureAdsConfig {
    /**
     * Both dependencies are fetched from Koin at construction, so Koin must be started before this
     * class is created.
     */
    private val rewardAdUtils: RewardAdUtils = KoinPlatform.getKoin().get()
    private val sharedPref: SharedPref = KoinPlatform.getKoin().get()

    override val rewardGenAllFeatureNormal: String
        get() = "ca-app-pub-REWARD_ALL_FEATURE_NORMAL_ID"
    override val rewardGenAllFeatureHigh: String
        get() = "ca-app-pub-REWARD_ALL_FEATURE_HIGH_ID"
    override val rewardAdAllFeatureReLoaded: ApRewardAd?
        get() = rewardAdUtils.storageAdsReward[rewardAdUtils.getKeyRewardById(
            idHigh = rewardGenAllFeatureHigh,
            idNormal = rewardGenAllFeatureNormal,
        )] as ApRewardAd?

    override fun setNewAdsRewardAllFeature(rewardAdAllFeatureLoaded: ApRewardAd?) {
        rewardAdUtils.storageAdsReward[rewardAdUtils.getKeyRewardById(
            idHigh = rewardGenAllFeatureHigh,
            idNormal = rewardGenAllFeatureNormal,
        )] = rewardAdAllFeatureLoaded
    }

    override fun shouldLoadRewardAllFeatureAd(
        isShowRewardAllFeatureHigh: Boolean,
        isShowRewardAllFeatureNormal: Boolean,
    ) {
        // Loads nothing itself; it only stores the two visibility flags in SharedPref.
        sharedPref.setShowRewardAllFeatureDownAi(isShowRewardAllFeatureNormal)
        sharedPref.setShowRewardAllFeatureDownAiHigh(isShowRewardAllFeatureHigh)
    }

}
