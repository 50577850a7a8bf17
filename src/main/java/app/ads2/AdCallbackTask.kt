/*
 * Implements one ad callback whose reaction to each event is chosen by the integer kind. For each
 * kind, target and extra are cast to whatever that kind expects, so a caller must pass matching
 * objects or the cast throws. Load failures clear the ad from the holder that kind writes to:
 * either the shared AdManager.currentAd together with the target's slot, or the target's own
 * rewardAd plus a service-level cache. Completion copies the ad into that same holder, but only
 * while the activity is still usable. Kind 3 hands a loaded interstitial, or null on failure, to
 * resumeIfActive with extra; kind 5 requests further native ads; kind 8 runs a deferred action
 * when the ad closes. An event whose kind is missing from its when is ignored.
 */
package app.ads2

import ads.error.AdError
import ads.flow.RewardAdFlow
import ads.model.PickedImage
import ads.nativead.NativeAdManager
import ads.provider.AdsProvider
import ads.registry.AdServiceHolder
import ads.state.AdManager
import ads.tester.ActivityHelper
import android.app.Activity
import android.util.Log
import app.ads4.IdAdsSettings
import app.ads6.AdCallback
import app.beautify.template.DeferredActionRunner
import app.di5.BillingHolder
import app.interstitial.InterstitialAdLoader
import app.interstitial.resumeIfActive
import app.onboarding.fragment2.OnboardingContentFragment
import app.purchase.flow.PurchaseFlow
import app.reward.RewardAdManagerImpl
import app.startup.DailyQuotaResetter
import app.ui.AdDisplayHelper
import pl.l_2
import java.lang.ref.WeakReference

// Ad callback shared by several ad flows; [kind] selects the flow.
class AdCallbackTask(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : AdCallback() {

    override fun onAdLoaded(ad: PickedImage) {
        when (kind) {
            3 -> {
                val tag = target as String
                Log.d("FO_loadInterstitial", "$tag inters inters loaded")
                // InterstitialAdLoader.interstitialAd is assigned before resumeIfActive receives
                // the same ad. On failure the field is left unchanged and null is passed instead.
                InterstitialAdLoader.interstitialAd = ad
                resumeIfActive(extra as l_2<PickedImage?>, ad)
            }
        }
    }

    override fun onAdLoadFailed(error: AdError) {
        when (kind) {
            0 -> {
                // For kinds 0 to 2, a failure wipes the shared AdManager.currentAd whatever ad it
                // holds at that moment, and also clears the target's slot.
                AdManager.currentAd = null
                (target as FittingAdManager).storeAd(null)
            }
            1 -> {
                AdManager.currentAd = null
                (target as DailyQuotaResetter).setPendingAd(null)
            }
            2 -> {
                AdManager.currentAd = null
                (target as AdDisplayHelper).setRewardAd(null)
            }
            3 -> {
                val tag = target as String
                Log.d("FO_loadInterstitial", "$tag onAdFailedToLoad")
                resumeIfActive(extra as l_2<PickedImage?>, null)
            }
            // Kinds 4, 6 and 7 leave AdManager.currentAd untouched and instead clear the flow's
            // own rewardAd and a service-level cache.
            4 -> {
                (target as PurchaseFlow).rewardAd = null
                BillingHolder.getService().setCachedAd(null)
            }
            5 -> {
                val nativeAdManager = extra as NativeAdManager
                // The native load is retried only when the manager has no ad yet. With an ad
                // already loaded, the failure is ignored.
                if (!nativeAdManager.isLoaded()) {
                    val ad = nativeAdManager.adUnitId
                    OnboardingContentFragment.loadNativeAd(target as OnboardingContentFragment, ad)
                }
            }
            6 -> {
                (target as RewardAdFlow).rewardAd = null
                AdServiceHolder.getService().setBackupAd(null)
            }
            7 -> {
                (target as RewardAdManagerImpl).rewardAd = null
                (AdsProvider.get() as IdAdsSettings).setLoadedAd(null)
            }
        }
    }

    override fun onAdImpression2() {
        when (kind) {
            // On impression, another native ad is requested for the same ad unit without the
            // isLoaded check that the failure path makes.
            5 -> {
                val nativeAdManager = extra as NativeAdManager
                val ad = nativeAdManager.adUnitId
                OnboardingContentFragment.loadNativeAd(target as OnboardingContentFragment, ad)
            }
        }
    }

    override fun onAdClosed() {
        when (kind) {
            8 -> {
                Log.d("ACME_TESTER_INTERSTITIAL", "Interstitial ad next action triggered")
                // The order is fixed: the pending ad is cleared first, then the deferred action
                // runs, and only then is ActivityHelper.onNextAction given the activity from
                // extra.
                ActivityHelper.pendingAd = null
                val next = target as DeferredActionRunner
                next.invoke()
                val activity = extra as Activity
                ActivityHelper.onNextAction(activity)
            }
        }
    }

    override fun onAdCompleted() {
        when (kind) {
            // The ad is stored only if the activity is neither finishing nor destroyed; otherwise
            // completion is dropped. AdManager.currentAd must be non-null here, or the !! throws a
            // NullPointerException.
            0 -> {
                val activity = extra as Activity
                if (!activity.isFinishing) {
                    if (!activity.isDestroyed) {
                        val ad = AdManager.currentAd!!
                        val fittingAdManager = target as FittingAdManager
                        fittingAdManager.storeAd(ad)
                        return
                    }
                }
            }
            1 -> {
                // Kind 1 holds the activity weakly, so it checks only that the activity has not
                // been collected, not whether it is finishing or destroyed.
                val activityRef = extra as WeakReference<*>
                val activity = activityRef.get() as Activity?
                if (activity != null) {
                    val ad = AdManager.currentAd!!
                    val remoteResetter = target as DailyQuotaResetter
                    remoteResetter.setPendingAd(ad)
                }
            }
            2 -> {
                val activity = extra as Activity
                if (!activity.isFinishing) {
                    if (!activity.isDestroyed) {
                        val ad = AdManager.currentAd!!
                        val displayHelper = target as AdDisplayHelper
                        displayHelper.setRewardAd(ad)
                        return
                    }
                }
            }
            // Kinds 4, 6 and 7 take the ad from the target's own rewardAd rather than
            // AdManager.currentAd, which therefore must be non-null when completion fires.
            4 -> {
                val activity = extra as Activity
                if (!activity.isFinishing) {
                    if (!activity.isDestroyed) {
                        val traceServiceImpl = BillingHolder.getService()
                        val purchaseFlow = target as PurchaseFlow
                        val ad = purchaseFlow.rewardAd!!
                        traceServiceImpl.setCachedAd(ad)
                        return
                    }
                }
            }
            6 -> {
                val activity = extra as Activity
                if (!activity.isFinishing) {
                    if (!activity.isDestroyed) {
                        val singletonRegistry = AdServiceHolder.getService()
                        val ad = (target as RewardAdFlow).rewardAd!!
                        singletonRegistry.setBackupAd(ad)
                    }
                }
            }
            7 -> {
                val activity = extra as Activity
                if (!activity.isFinishing) {
                    if (!activity.isDestroyed) {
                        val adsManager = AdsProvider.get()
                        val ad = (target as RewardAdManagerImpl).rewardAd!!
                        (adsManager as IdAdsSettings).setLoadedAd(ad)
                    }
                }
            }
        }
    }
}
