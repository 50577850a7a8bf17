/*
 * Host-side reward ad settings for the all-feature screen: two string values, an optional reloaded
 * reward ad with a setter to replace it, and a load request driven by two visibility flags.
 */
package com.elrino.beauty_full.api.config.ads

import com.ads.control.ads.wrapper.ApRewardAd

interface VslBeautyFullAllFeatureAdsConfig {
    val rewardGenAllFeatureNormal: String

    val rewardGenAllFeatureHigh: String

    val rewardAdAllFeatureReLoaded: ApRewardAd?

    fun setNewAdsRewardAllFeature(rewardAdAllFeatureLoaded: ApRewardAd?)

    fun shouldLoadRewardAllFeatureAd(isShowRewardAllFeatureHigh: Boolean, isShowRewardAllFeatureNormal: Boolean)
}
