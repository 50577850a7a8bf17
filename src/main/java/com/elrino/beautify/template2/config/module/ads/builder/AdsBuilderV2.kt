/*
 * Builds the template-2 ads configuration by copying the reward ad ids and the load and reload
 * flags from the inherited AdsBuilder into a new AdsConfigV2.
 */
package com.elrino.beautify.template2.config.module.ads.builder

import com.elrino.beautify.core.config.module.ads.builder.AdsBuilder
import com.elrino.beautify.template2.config.module.ads.AdsConfigV2

class AdsBuilderV2 : AdsBuilder() {
    /**
     * Narrowing the return type to AdsConfigV2 lets callers skip a cast. Each call creates a fresh
     * config from the builder's current values.
     */
    override fun build(): AdsConfigV2 {
        return AdsConfigV2(
            idRewardOptionNormal = idRewardOptionNormal,
            idRewardOptionHigh = idRewardOptionHigh,
            idRewardOptionGenHigh = idRewardOptionGenHigh,
            idRewardOptionGenNormal = idRewardOptionGenNormal,
            rewardAdBeautifyPlusReLoaded = rewardAdBeautifyPlusReLoaded,
            setNewAdsRewardBeautifyPlus = setNewAdsRewardBeautifyPlus,
            shouldLoadRewardOptionAd = shouldLoadRewardOptionAd,
            shouldLoadRewardGenOptionAd = shouldLoadRewardGenOptionAd,
        )
    }
}
