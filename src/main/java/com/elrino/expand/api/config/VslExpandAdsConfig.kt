/*
 * Host reward ad hooks, held by DIContainer as adsConfig, covering ad handoff, reload decisions
 * and high and normal reward strings.
 */
package com.elrino.expand.api.config

import com.ads.control.ads.wrapper.ApRewardAd

interface VslExpandAdsConfig {

    fun setNewAdsRewardExpand(rewardAdExpandLoaded: ApRewardAd?)

    fun shouldLoadRewardExpandAd(isShowRewardExpandHigh: Boolean, isShowRewardExpandNormal: Boolean)

    fun getRewardAdExpandReLoaded(): ApRewardAd?

    val rewardGenExpandHigh: String
    val rewardGenExpandNormal: String
}
