/*
 * Ads settings for template 2 in which every field has a default: empty ad unit ids, a reloader
 * that returns null, and setters and load triggers that do nothing. This allows AdsConfigV2() to
 * be built with no arguments.
 */
package com.elrino.beautify.template2.config.module.ads

import com.ads.control.ads.wrapper.ApRewardAd
import com.elrino.beautify.core.config.module.ads.AdsConfig

/**
 * Each property overrides an AdsConfig member and is also passed to the AdsConfig constructor.
 */
class AdsConfigV2(
    override val idRewardOptionNormal: String = "",
    override val idRewardOptionHigh: String = "",
    override val idRewardOptionGenHigh: String = "",
    override val idRewardOptionGenNormal: String = "",
    override val rewardAdBeautifyPlusReLoaded: () -> ApRewardAd? = { null },
    override val setNewAdsRewardBeautifyPlus: (ApRewardAd) -> Unit = {},
    override val shouldLoadRewardOptionAd: (Boolean, Boolean) -> Unit = { _, _ -> },
    override val shouldLoadRewardGenOptionAd: (Boolean, Boolean) -> Unit = { _, _ -> },
) : AdsConfig(
    idRewardOptionNormal,
    idRewardOptionHigh,
    idRewardOptionGenNormal,
    idRewardOptionGenHigh,
    rewardAdBeautifyPlusReLoaded,
    setNewAdsRewardBeautifyPlus,
    shouldLoadRewardOptionAd,
    shouldLoadRewardGenOptionAd
)
