/*
 * Handles the outcome of a reward ad load for one of eight owners, picked by type, with target
 * cast to that owner's class. On success it stores the ad in the owner's store. On failure it
 * clears that store and, if showOnLoad is set and an activity is reachable, starts a second load
 * for adUnitId. Types 0, 1, 3 and 5 issue that load here through AdLoader, while types 2, 4, 6 and
 * the default branch hand it to a method on target. Any type number not listed falls to the
 * default branch, which treats target as a RewardAdManager.
 */
package ads.fullscreen

import android.app.Activity
import app.admodel.AdResult
import app.ads2.FittingAdCallback
import app.ads2.FittingAdManager
import app.ads4.IdAdsSettings
import app.ads6.AdCallback
import app.ads6.AdLoader
import app.adsettings.AdsSettingsProvider
import app.adslot.AdSlotProvider
import app.adstate.CurrentAdHolder
import app.di5.BillingHolder
import app.module.AppServiceLocator
import app.modules.ModuleRegistry
import app.purchase.flow.PurchaseFlow
import app.reward.RewardAdManager
import app.startup.DailyQuotaResetter
import app.ui.AdDisplayHelper
import app.unlock.UnlockRewardAd
import v4.AdError
import java.lang.ref.WeakReference

/**
 * activityRef is the only link to the screen, so once the activity is collected a failed load is
 * not retried.
 */
class ShowAdTask(private val target: Any, private val showOnLoad: Boolean, private val activityRef: WeakReference<Activity>, private val adUnitId: String, private val type: Int) : AdCallback() {

    /**
     * The argument order differs from the primary constructor. AdManager passes (preferLow, ref,
     * itself, lowFloorId, 0), which makes preferLow the retry flag and lowFloorId the retry id.
     */
    constructor(showOnLoad: Boolean, activityRef: WeakReference<Activity>, target: Any, adUnitId: String, type: Int) : this(target, showOnLoad, activityRef, adUnitId, type)

    override fun onAdLoadFailed(error: AdError?) {
        when (type) {
            0 -> {
                // The slot is cleared before any retry, so it stays empty if the retry is skipped.
                ModuleRegistry.putKoinService(null)
                if (showOnLoad) {
                    val activity = activityRef.get()
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        ModuleRegistry.putKoinService(AdResult())
                        // The retry reports through CloseAdAction type 0, which never retries, so
                        // there is at most one fallback load.
                        CurrentAdHolder.currentAd = AdLoader.getInstance().loadRewardAd(activity, adUnitId, CloseAdAction(activity, 0))
                    }
                }
            }
            3 -> {
                (target as AdDisplayHelper).setLoadedAd(null)
                if (showOnLoad) {
                    val activity = activityRef.get()
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        (target as AdDisplayHelper).setLoadedAd(AdResult())
                        CurrentAdHolder.currentAd = AdLoader.getInstance().loadRewardAd(activity, adUnitId, FittingAdCallback(2, target as AdDisplayHelper, activity))
                    }
                }
            }
            5 -> {
                AppServiceLocator.putCachedAd(null)
                if (showOnLoad) {
                    val activity = activityRef.get()
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        AppServiceLocator.putCachedAd(AdResult())
                        CurrentAdHolder.currentAd = AdLoader.getInstance().loadRewardAd(activity, adUnitId, CloseAdAction(activity, 1))
                    }
                }
            }
            2 -> {
                (target as DailyQuotaResetter).setRewardAd(null)
                if (showOnLoad) {
                    val activity = activityRef.get()
                    // Only null is checked here, so type 2 retries even on a finishing or
                    // destroyed activity.
                    if (activity != null) {
                        (target as DailyQuotaResetter).showRewardAd(activity, adUnitId)
                    }
                }
            }
            6 -> {
                AdSlotProvider.getStore().saveAd(null)
                if (showOnLoad) {
                    val activity = activityRef.get()
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        (target as UnlockRewardAd).showAd(activity, adUnitId)
                    }
                }
            }
            4 -> {
                BillingHolder.getAdStore().putAd(null)
                if (showOnLoad) {
                    val activity = activityRef.get()
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        (target as PurchaseFlow).loadAndShow(activity, adUnitId)
                    }
                }
            }
            1 -> {
                (target as FittingAdManager).storeAd(null)
                if (showOnLoad) {
                    val activity = activityRef.get()
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val unitId = adUnitId
                        (target as FittingAdManager).storeAd(AdResult())
                        CurrentAdHolder.currentAd = AdLoader.getInstance().loadRewardAd(activity, unitId, FittingAdCallback(0, target as FittingAdManager, activity))
                    }
                }
            }
            else -> {
                (AdsSettingsProvider.get() as IdAdsSettings).putCachedValue(null)
                if (showOnLoad) {
                    val activity = activityRef.get()
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        (target as RewardAdManager).loadAd(activity, adUnitId)
                    }
                }
            }
        }
    }

    override fun onAdLoaded() {
        when (type) {
            0 -> {
                // Types 0, 1, 2, 3 and 5 take the ad from CurrentAdHolder, which the caller sets
                // from loadRewardAd's return; if it is null here, the !! throws.
                val adResult = CurrentAdHolder.currentAd!!
                ModuleRegistry.putKoinService(adResult)
            }
            3 -> {
                val adResult = CurrentAdHolder.currentAd!!
                (target as AdDisplayHelper).setLoadedAd(adResult)
            }
            5 -> {
                val adResult = CurrentAdHolder.currentAd!!
                AppServiceLocator.putCachedAd(adResult)
            }
            2 -> {
                val adResult = CurrentAdHolder.currentAd!!
                (target as DailyQuotaResetter).setRewardAd(adResult)
            }
            6 -> {
                val store = AdSlotProvider.getStore()
                // Types 6, 4 and the default branch take the value from target instead, and throw
                // if that field is still null.
                val value = (target as UnlockRewardAd).value!!
                store.saveAd(value)
            }
            4 -> {
                val store = BillingHolder.getAdStore()
                val purchaseClient = (target as PurchaseFlow).purchaseClient!!
                store.putAd(purchaseClient)
            }
            1 -> {
                val adResult = CurrentAdHolder.currentAd!!
                (target as FittingAdManager).storeAd(adResult)
            }
            else -> {
                val settings = AdsSettingsProvider.get()
                val ad = (target as RewardAdManager).ad!!
                (settings as IdAdsSettings).putCachedValue(ad)
            }
        }
    }
}
