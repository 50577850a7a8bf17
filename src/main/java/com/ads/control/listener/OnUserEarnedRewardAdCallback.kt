/*
 * Holds one reward item and, when applied to a callback, reports it through onUserEarnedReward, so
 * each callback it is invoked on gets the same reward.
 */
package com.ads.control.listener

import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApRewardItem

internal class OnUserEarnedRewardAdCallback(private val rewardItem: ApRewardItem) :
    (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) {
        it.onUserEarnedReward(rewardItem)
    }
}
