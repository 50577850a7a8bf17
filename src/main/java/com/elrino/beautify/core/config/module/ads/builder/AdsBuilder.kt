/*
 * Collects reward ad identifiers and callbacks step by step, then build copies them into an
 * AdsConfig. Identifiers change only through setRewardBeauty and setRewardGenBeauty, which return
 * the builder for chaining, while setCallBackReward returns nothing. Both identifier pairs must
 * hold non-empty strings before build is called, because build reads every identifier getter.
 */
package com.elrino.beautify.core.config.module.ads.builder

import com.ads.control.ads.wrapper.ApRewardAd
import com.elrino.beautify.core.config.module.ads.AdsConfig

open class AdsBuilder {
    /**
     * Reading an identifier while it is still empty throws IllegalArgumentException, so an unset
     * value fails at build time instead of reaching AdsConfig.
     */
    var idRewardOptionNormal: String = ""
        get() = if (field.isEmpty()) throw IllegalArgumentException("idRewardOptionNormal is empty") else field
        private set
    var idRewardOptionHigh: String = ""
        get() = if (field.isEmpty()) throw IllegalArgumentException("idRewardOptionHigh is empty") else field
        private set

    var idRewardOptionGenHigh: String = ""
        get() = if (field.isEmpty()) throw IllegalArgumentException("idRewardAllFeatureHigh is empty") else field
        private set

    var idRewardOptionGenNormal: String = ""
        get() = if (field.isEmpty()) throw IllegalArgumentException("idRewardAllFeatureNormal is empty") else field
        private set

    /**
     * Callback properties have public setters and default to no-ops, so build succeeds even
     * without setCallBackReward, and this one then yields null.
     */
    var rewardAdBeautifyPlusReLoaded: () -> ApRewardAd? = { null }
    var setNewAdsRewardBeautifyPlus: (ApRewardAd) -> Unit = {}
        get() = field
    var shouldLoadRewardOptionAd: (Boolean, Boolean) -> Unit = { _, _ -> }
        get() = field

    var shouldLoadRewardGenOptionAd: (Boolean, Boolean) -> Unit = { _, _ -> }
        get() = field

    /**
     * For example, after only setRewardBeauty("a", "b") the gen identifiers stay empty, so this
     * call throws when it reads idRewardOptionGenNormal.
     */
    internal open fun build(): AdsConfig {
        return AdsConfig(
            idRewardOptionNormal = idRewardOptionNormal,
            idRewardOptionHigh = idRewardOptionHigh,
            idRewardOptionGenNormal = idRewardOptionGenNormal,
            idRewardOptionGenHigh = idRewardOptionGenHigh,
            rewardAdBeautifyPlusReLoaded = rewardAdBeautifyPlusReLoaded,
            setNewAdsRewardBeautifyPlus = setNewAdsRewardBeautifyPlus,
            shouldLoadRewardOptionAd = shouldLoadRewardOptionAd,
            shouldLoadRewardGenOptionAd = shouldLoadRewardGenOptionAd
        )
    }

    fun setCallBackReward(
        rewardAdBeautifyPlusReLoaded: () -> ApRewardAd?,
        setNewAdsRewardBeautifyPlus: (ApRewardAd) -> Unit,
        shouldLoadRewardOptionAd: (Boolean, Boolean) -> Unit,
        shouldLoadRewardGenOptionAd: (Boolean, Boolean) -> Unit
    ) {
        this.rewardAdBeautifyPlusReLoaded = rewardAdBeautifyPlusReLoaded
        this.setNewAdsRewardBeautifyPlus = setNewAdsRewardBeautifyPlus
        this.shouldLoadRewardOptionAd = shouldLoadRewardOptionAd
        this.shouldLoadRewardGenOptionAd = shouldLoadRewardGenOptionAd
    }

    /**
     * Takes the high identifier first and the normal one second; an empty string is accepted here
     * and only fails later in build.
     */
    fun setRewardBeauty(
        idRewardOptionHigh: String,
        idRewardOptionNormal: String
    ): AdsBuilder {
        this.idRewardOptionHigh = idRewardOptionHigh
        this.idRewardOptionNormal = idRewardOptionNormal
        return this
    }

    fun setRewardGenBeauty(
        idRewardOptionGenHigh: String,
        idRewardOptionGenNormal: String
    ): AdsBuilder {
        this.idRewardOptionGenHigh = idRewardOptionGenHigh
        this.idRewardOptionGenNormal = idRewardOptionGenNormal
        return this
    }
}
