/*
 * Receives the outcome of a rewarded ad load and records it in the owner's adCache. It serves
 * either AdFlowController or RewardAdUtils, chosen by the private type tag that each public
 * constructor sets. On failure it clears the cache entry and, when showAd is set, loads placement
 * through the owner's loadAd. On completion it stores the AdResult held in resultRef.
 */
package app.ads.reward

import admodel.AdResult
import android.app.Activity
import app.ads6.AdCallback
import kotlin.jvm.internal.J_2
import rewardads.RewardAdUtils
import sg.bigo.ads.ad.interstitial.e.k_2
import v4.AdError

class RewardLoadTask private constructor(
    private val type: Int,
    private val manager: Any,
    val adId: String,
    val placement: String,
    val resultRef: J_2<AdResult?>,
    val showAd: Boolean,
    val activity: Activity
) : AdCallback() {

    // Constructor used by AdFlowController (type 0)
    constructor(
        manager: AdFlowController,
        adId: String,
        placement: String,
        resultRef: J_2<AdResult?>,
        showAd: Boolean,
        activity: Activity
    ) : this(0, manager, adId, placement, resultRef, showAd, activity)

    // Constructor used by RewardAdUtils (type 1)
    constructor(
        adId: String,
        manager: RewardAdUtils,
        placement: String,
        resultRef: J_2<AdResult?>,
        showAd: Boolean,
        activity: Activity
    ) : this(1, manager, adId, placement, resultRef, showAd, activity)

    override fun onAdLoadFailed(error: AdError) {
        when (type) {
            0 -> {
                val processor = manager as AdFlowController
                // joinKey(adId, placement) matches the high-then-normal key used when the load
                // began, so the placeholder entry becomes null.
                processor.adCache[AdFlowController.joinKey(adId, placement)] = null
                if (showAd) {
                    resultRef.a = processor.loadAd(activity, placement, adId)
                }
            }
            else -> {
                val rewardUtils = manager as RewardAdUtils
                rewardUtils.adCache[RewardAdUtils.joinKey(adId, placement)] = null
                if (showAd) {
                    resultRef.a = rewardUtils.loadAd(activity, placement, adId)
                }
            }
        }
    }

    override fun onAdCompleted() {
        when (type) {
            0 -> {
                val processor = manager as AdFlowController
                // resultRef.a holds the AdResult the caller stored from loadRewardAd; it replaces
                // the placeholder in the cache.
                processor.adCache[AdFlowController.joinKey(adId, placement)] = resultRef.a!!
            }
            else -> {
                k_2.l(StringBuilder("Ad reward high floor loaded "), adId, "DEMOSTUDIO_TESTER_REWARD")
                val rewardUtils = manager as RewardAdUtils
                rewardUtils.adCache[RewardAdUtils.joinKey(adId, placement)] = resultRef.a!!
            }
        }
    }
}
