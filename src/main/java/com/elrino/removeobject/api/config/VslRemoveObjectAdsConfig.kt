/*
 * Lets the host own the reward ads: the module stores and reads back a loaded ApRewardAd, fetches
 * two ad strings and signals which variants to load.
 */
package com.elrino.removeobject.api.config

import com.ads.control.ads.wrapper.ApRewardAd

interface VslRemoveObjectAdsConfig {

    fun setNewAdsRewardRemoveObject(
        rewardAdRemoveObjectLoaded: ApRewardAd?,
    )

    fun getRewardAdRemoveObjectReLoaded(): ApRewardAd?

    fun getRewardGenRemoveObjectHigh(): String

    fun getRewardGenRemoveObjectNormal(): String

    fun shouldLoadRewardRemoveObjectAd(
        isShowRewardRemoveObjectHigh: Boolean,
        isShowRewardRemoveObjectNormal: Boolean
    )

}
