/*
 * Supplies the remove-object module's two reward ad unit ids and one slot in RewardAdUtils' shared
 * storage for keeping a loaded reward ad between uses. The getter and setter build the storage key
 * from the same high and normal ids, so they always address the same slot. The module's load
 * choices are saved to SharedPref through the eraser-named setters.
 */
package com.elrino.perfectme.utils.setupremoveobject.config

import com.ads.control.ads.wrapper.ApRewardAd
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.perfectme.utils.RewardAdUtils
import com.elrino.removeobject.api.config.VslRemoveObjectAdsConfig
import org.koin.mp.KoinPlatform

class RemoveObjectAdsConfig : VslRemoveObjectAdsConfig {
    /**
     * Both fields are resolved from Koin when the object is constructed, so constructing it before
     * Koin starts fails at that point.
     */
    private val rewardAdUtils: RewardAdUtils = KoinPlatform.getKoin().get()
    private val sharedPref: SharedPref = KoinPlatform.getKoin().get()

    override fun getRewardGenRemoveObjectHigh(): String {
        return "ca-app-pub-XXXXXXXXXXXXXXXX/REWARD_GEN_REMOVE_OBJECT_HIGH"
    }

    override fun getRewardGenRemoveObjectNormal(): String {
        return "ca-app-pub-XXXXXXXXXXXXXXXX/REWARD_GEN_REMOVE_OBJECT_NORMAL"
    }

    override fun getRewardAdRemoveObjectReLoaded(): ApRewardAd? {
        return rewardAdUtils.storageAdsReward[rewardAdUtils.getKeyRewardById(
            "ca-app-pub-XXXXXXXXXXXXXXXX/REWARD_GEN_REMOVE_OBJECT_HIGH",
            "ca-app-pub-XXXXXXXXXXXXXXXX/REWARD_GEN_REMOVE_OBJECT_NORMAL"
        )] as ApRewardAd?
    }

    override fun setNewAdsRewardRemoveObject(rewardAdRemoveObjectLoaded: ApRewardAd?) {
        rewardAdUtils.storageAdsReward[
            rewardAdUtils.getKeyRewardById(
                "ca-app-pub-XXXXXXXXXXXXXXXX/REWARD_GEN_REMOVE_OBJECT_HIGH",
                "ca-app-pub-XXXXXXXXXXXXXXXX/REWARD_GEN_REMOVE_OBJECT_NORMAL"
            )
        ] = rewardAdRemoveObjectLoaded
    }

    override fun shouldLoadRewardRemoveObjectAd(
        isShowRewardRemoveObjectHigh: Boolean,
        isShowRewardRemoveObjectNormal: Boolean
    ) {
        sharedPref.setShowRewardGenEraserHigh(isShowRewardRemoveObjectHigh)
        sharedPref.setShowRewardGenEraserNormal(isShowRewardRemoveObjectNormal)
    }
}
