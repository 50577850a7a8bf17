/*
 * Carries the reward ad identifiers and reward ad callbacks as read-only values, filled in by
 * AdsBuilder.build.
 */
package com.elrino.beautify.core.config.module.ads

import com.ads.control.ads.wrapper.ApRewardAd

/**
 * Every property defaults to an empty string or a no-op lambda, and subclasses may override any of
 * them.
 */
open class AdsConfig (
    open val idRewardOptionNormal: String = "",
    open val idRewardOptionHigh: String = "",
    open val idRewardOptionGenNormal: String = "",
    open val idRewardOptionGenHigh: String = "",
    open val rewardAdBeautifyPlusReLoaded: () -> ApRewardAd? = { null },
    open val setNewAdsRewardBeautifyPlus: (ApRewardAd) -> Unit = {},
    open val shouldLoadRewardOptionAd: (Boolean, Boolean) -> Unit = { _, _ -> },
    open val shouldLoadRewardGenOptionAd: (Boolean, Boolean) -> Unit = { _, _ -> }
)
