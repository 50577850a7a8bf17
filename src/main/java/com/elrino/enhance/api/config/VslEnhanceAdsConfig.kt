/*
 * Host-supplied reward-ad hooks: two String getters, a trigger taking two show flags, and a getter
 * and setter for an ApRewardAd.
 */
package com.elrino.enhance.api.config

import com.ads.control.ads.wrapper.ApRewardAd

interface VslEnhanceAdsConfig {
    fun shouldLoadRewardEnhanceAd(
        isShowRewardEnhanceHigh: Boolean,
        isShowRewardEnhanceNormal: Boolean
    )

    fun getRewardGenEnhanceHigh(): String
    fun getRewardGenEnhanceNormal(): String
    fun getRewardAdEnhanceReLoaded(): ApRewardAd?
    fun setNewAdsRewardEnhance(rewardAdEnhanceLoaded: ApRewardAd?)
}
