/*
 * Cleans up after a full-screen ad that either failed to show or moved on to its next action, with
 * kind choosing which holder and which cache are reset. Each branch clears its holder only when
 * that holder still refers to this task's ad. It then always clears a cache slot and calls
 * onShown, and calls onFinished only if the activity behind activityRef is still usable (for kind
 * 1, merely not yet collected). The kind numbers do not line up with AdCallbackTask. Here 3 is
 * PurchaseFlow, 4 AdFlowController, 5 RewardAdFlow, and every other value RewardAdManagerImpl,
 * while AdCallbackTask uses 4, 6 and 7 for PurchaseFlow, RewardAdFlow and RewardAdManagerImpl.
 */
package app.ads2

import ads.error.AdError
import ads.flow.RewardAdFlow
import ads.model.AdResult
import ads.provider.AdsProvider
import ads.registry.AdServiceHolder
import ads.state.AdManager
import android.app.Activity
import app.ads.reward.AdFlowController
import app.ads4.IdAdsSettings
import app.ads6.AdCallback
import app.di5.BillingHolder
import app.purchase.flow.PurchaseFlow
import app.reward.RewardAdManagerImpl
import app.startup.DailyQuotaResetter
import app.ui.AdDisplayHelper
import java.lang.ref.WeakReference

// Drops the finished ad from its holder and runs the follow-up actions; [kind] selects the flow.
class AdDismissTask(
    val ad: AdResult?,
    val target: Any?,
    val onShown: () -> Unit,
    val activityRef: WeakReference<Activity>,
    val onFinished: () -> Unit,
    val kind: Int,
) : AdCallback() {

    override fun onAdShowFailed(error: AdError) {
        when (kind) {
            0 -> {
                val currentAd = AdManager.currentAd
                // Comparing with == means that if AdManager.currentAd has since been replaced by
                // another ad, that ad survives this cleanup.
                if (ad == currentAd) {
                    AdManager.currentAd = null
                }
                (target as FittingAdManager).storeAd(null)
                // onShown fires on every pass through this branch, before and independently of the
                // activity check that guards onFinished.
                onShown()
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onFinished()
                }
            }
            1 -> {
                val currentAd = AdManager.currentAd
                if (ad == currentAd) {
                    AdManager.currentAd = null
                }
                (target as DailyQuotaResetter).setPendingAd(null)
                onShown()
                val activity = activityRef.get()
                if (activity != null) {
                    onFinished()
                }
            }
            2 -> {
                val currentAd = AdManager.currentAd
                if (ad == currentAd) {
                    AdManager.currentAd = null
                }
                (target as AdDisplayHelper).setRewardAd(null)
                onShown()
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onFinished()
                }
            }
            3 -> {
                // For PurchaseFlow, RewardAdFlow and RewardAdManagerImpl the comparison is against
                // the flow's own rewardAd, so AdManager.currentAd is never touched in those
                // branches.
                val flow = target as PurchaseFlow
                if (ad == flow.rewardAd) {
                    flow.rewardAd = null
                }
                // The billing cache is cleared unconditionally, unlike flow.rewardAd. It ends up
                // empty even when the flow already holds a different ad.
                BillingHolder.getService().setCachedAd(null)
                onShown()
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onFinished()
                }
            }
            4 -> {
                val currentAd = AdManager.currentAd
                if (ad == currentAd) {
                    AdManager.currentAd = null
                }
                (target as AdFlowController).putCachedAd(
                    null,
                    AdFlowController.joinKey(target.adConfig.getHighAdUnitId(), target.adConfig.getAdUnitId()),
                )
                onShown()
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onFinished()
                }
            }
            5 -> {
                val flow = target as RewardAdFlow
                if (ad == flow.rewardAd) {
                    flow.rewardAd = null
                }
                AdServiceHolder.getService().setBackupAd(null)
                onShown()
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onFinished()
                }
            }
            else -> {
                // Any kind other than 0 to 5 lands here, so an unexpected value fails at this cast
                // instead of being ignored.
                val flow = target as RewardAdManagerImpl
                if (ad == flow.rewardAd) {
                    flow.rewardAd = null
                }
                (AdsProvider.get() as IdAdsSettings).setLoadedAd(null)
                onShown()
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onFinished()
                }
            }
        }
    }

    /**
     * Runs the same steps as onAdShowFailed for every kind. A change to one kind's cleanup has to
     * be made in both methods to keep them in step.
     */
    override fun onNextAction2() {
        when (kind) {
            0 -> {
                val currentAd = AdManager.currentAd
                if (ad == currentAd) {
                    AdManager.currentAd = null
                }
                (target as FittingAdManager).storeAd(null)
                onShown()
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onFinished()
                }
            }
            1 -> {
                val currentAd = AdManager.currentAd
                if (ad == currentAd) {
                    AdManager.currentAd = null
                }
                (target as DailyQuotaResetter).setPendingAd(null)
                onShown()
                val activity = activityRef.get()
                if (activity != null) {
                    onFinished()
                }
            }
            2 -> {
                val currentAd = AdManager.currentAd
                if (ad == currentAd) {
                    AdManager.currentAd = null
                }
                (target as AdDisplayHelper).setRewardAd(null)
                onShown()
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onFinished()
                }
            }
            3 -> {
                val flow = target as PurchaseFlow
                if (ad == flow.rewardAd) {
                    flow.rewardAd = null
                }
                BillingHolder.getService().setCachedAd(null)
                onShown()
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onFinished()
                }
            }
            4 -> {
                val currentAd = AdManager.currentAd
                if (ad == currentAd) {
                    AdManager.currentAd = null
                }
                (target as AdFlowController).putCachedAd(
                    null,
                    AdFlowController.joinKey(target.adConfig.getHighAdUnitId(), target.adConfig.getAdUnitId()),
                )
                onShown()
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onFinished()
                }
            }
            5 -> {
                val flow = target as RewardAdFlow
                if (ad == flow.rewardAd) {
                    flow.rewardAd = null
                }
                AdServiceHolder.getService().setBackupAd(null)
                onShown()
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onFinished()
                }
            }
            else -> {
                val flow = target as RewardAdManagerImpl
                if (ad == flow.rewardAd) {
                    flow.rewardAd = null
                }
                (AdsProvider.get() as IdAdsSettings).setLoadedAd(null)
                onShown()
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    onFinished()
                }
            }
        }
    }
}
