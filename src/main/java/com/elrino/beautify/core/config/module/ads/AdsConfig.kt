package com.elrino.beautify.core.config.module.ads

import com.ads.control.ads.wrapper.ApRewardAd

/**
 * Every field defaults to an empty id or a no-op callback, so a config built without setup never
 * fails here; the empty-id check lives only in AdsBuilder.
 */
class AdsConfig (
    val idRewardOptionNormal: String = "",
    val idRewardOptionHigh: String = "",
    val idRewardOptionGenNormal: String = "",
    val idRewardOptionGenHigh: String = "",
    val rewardAdBeautifyPlusReLoaded: () -> ApRewardAd? = { null },
    val setNewAdsRewardBeautifyPlus: (ApRewardAd) -> Unit = {},
    val shouldLoadRewardOptionAd: (Boolean, Boolean) -> Unit = { _, _ -> },
    val shouldLoadRewardGenOptionAd: (Boolean, Boolean) -> Unit = { _, _ -> }
)
