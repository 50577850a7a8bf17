/*
 * Holds reward ad unit ids as plain strings and ad behaviour as lambdas, so holders call back into
 * the supplying code.
 */
package com.elrino.vslclothes.config.modelconfig

import com.ads.control.ads.wrapper.ApRewardAd

data class VslAdsConfigModel(
    val idRewardHairNormal: String,
    val idRewardHairHigh: String,
    val idRewardOutfitNormal: String,
    val idRewardOutfitHigh: String,
    val getNumberGenFailureShowPopup: () -> Int,
    val rewardAdClothesReLoaded: () -> ApRewardAd?,
    val setNewAdsRewardClothes: (ApRewardAd?) -> Unit,
    val shouldLoadRewardHairAd: (Boolean, Boolean) -> Unit,
    val shouldLoadRewardOutfitAd: (Boolean, Boolean) -> Unit
)
