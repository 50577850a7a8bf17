/*
 * Supplies the enhance module with its two reward ad unit ids and keeps a loaded reward ad in the
 * shared storage of RewardAdUtils. The get and set methods use the same slot, keyed by
 * getKeyRewardById over the high and normal ids. The choices for showing each tier are written to
 * SharedPref.
 */
package com.elrino.perfectme.utils.setupenhance.config

import com.ads.control.ads.wrapper.ApRewardAd
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.enhance.api.config.VslEnhanceAdsConfig
import com.elrino.perfectme.utils.RewardAdUtils
import org.koin.mp.KoinPlatform

class EnhanceAdsConfig : VslEnhanceAdsConfig{
    /**
     * Both dependencies are resolved from Koin when this object is built, so Koin must already be
     * started before SetupEnhance.init constructs it.
     */
    private val rewardAdUtils: RewardAdUtils = KoinPlatform.getKoin().get()
    private val sharedPref: SharedPref = KoinPlatform.getKoin().get()

    private val rewardGenEnhanceHigh: String = "ca-app-pub-0000000000000000/0000000001"

    private val rewardGenEnhanceNormal: String = "ca-app-pub-0000000000000000/0000000002"

    override fun getRewardGenEnhanceNormal(): String {
        return rewardGenEnhanceNormal
    }


    override fun getRewardGenEnhanceHigh(): String {
        return rewardGenEnhanceHigh
    }


    /**
     * A missing entry comes back as null, and so does an entry that was cleared by passing null to
     * setNewAdsRewardEnhance.
     */
    override fun getRewardAdEnhanceReLoaded(): ApRewardAd? {
        return rewardAdUtils.storageAdsReward[
            rewardAdUtils.getKeyRewardById(rewardGenEnhanceHigh, rewardGenEnhanceNormal)
        ] as ApRewardAd?
    }


    override fun setNewAdsRewardEnhance(rewardAdEnhanceLoaded: ApRewardAd?) {
        rewardAdUtils.storageAdsReward[
            rewardAdUtils.getKeyRewardById(rewardGenEnhanceHigh, rewardGenEnhanceNormal)
        ] = rewardAdEnhanceLoaded
    }

    /**
     * No ad is loaded here; the method only saves the two flags to SharedPref.
     */
    override fun shouldLoadRewardEnhanceAd(
        isShowRewardEnhanceHigh: Boolean,
        isShowRewardEnhanceNormal: Boolean
    ) {
        sharedPref.setShowRewardEnhanceHigh(isShowRewardEnhanceHigh)
        sharedPref.setShowRewardEnhanceNormal(isShowRewardEnhanceNormal)
    }

}
