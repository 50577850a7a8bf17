/*
 * Manages the reward ad for the fitting feature. It keeps that ad in the Koin-provided
 * AdFlowController cache under a key joined from a high and a normal ad unit ID. Both IDs depend
 * only on whether the lazily built config is present, so buildAdRequest and storeAd resolve the
 * same key. tryShowAd promotes a ready cached ad into AdManager.currentAd. Otherwise it passes the
 * two IDs and two preference flags on to showAd, which first checks whether any ad is already
 * available.
 */
package app.ads2

import billing.purchase.BillingLog
import ads.fullscreen.ServiceFactory2
import ads.fullscreen.ShowCallback
import ads.model.AdResult
import ads.state.AdManager
import android.app.Activity
import app.ads.reward.AdFlowController
import app.ads6.AdLoader
import app.apikey2.ServiceApiKeyStore
import app.config3.IdAdsRewardConfig
import org.koin.core.context.GlobalContext
import java.lang.ref.WeakReference

class FittingAdManager(
    val fittingPref: ServiceApiKeyStore
) {
    /**
     * Initialised by ServiceFactory2(1) on the first getAdConfig call and kept for the life of
     * this object. getAdConfig casts it to IdAdsRewardConfig?, so a non-null value of another type
     * throws there.
     */
    val lazyAdUnit = lazy(ServiceFactory2(1))

    fun buildAdRequest(): AdResult? {
        val service = GlobalContext.get().get<AdFlowController>()
        val included = if (getAdConfig() != null) "YOUR_HIGH_REWARD_AD_UNIT_ID" else null
        val inters = if (getAdConfig() != null) "YOUR_REWARD_AD_UNIT_ID" else null
        val traceKey = AdFlowController.joinKey(
            included ?: "",
            inters ?: ""
        )
        // Returns whatever the controller has cached under the key, or null when nothing is stored
        // there.
        val adRequestBuilder = service.getCachedAd(traceKey)
        return adRequestBuilder
    }

    fun getAdConfig(): IdAdsRewardConfig? {
        val value = lazyAdUnit.value
        val config = value as IdAdsRewardConfig?
        return config
    }

    fun showAd(activity: Activity, includedTag: String, intersTag: String, showHighReward: Boolean, showTraceReward: Boolean) {
        BillingLog.getInstance()
        val rewardCheck = AdManager.currentAd
        // An ad counts as available when its status is 2 or isReady() returns true. Both the
        // global AdManager.currentAd and the cached ad are checked, and a null ad counts as
        // unavailable.
        val rewardInter = rewardCheck?.status == 2
        val adRequestCheck = AdManager.currentAd
        val adRequestInter = adRequestCheck?.isReady() == true
        val buildRequest = buildAdRequest()
        val adRequestHighReward = buildRequest?.isReady() == true
        val adRequestInters = buildRequest?.status == 2
        val source = rewardInter || adRequestInter || adRequestHighReward || adRequestInters
        // The condition starts with false, so no ad is ever loaded from here.
        if (false && !source && (showHighReward || showTraceReward)) {
            if (showHighReward) {
                val weakActivity = WeakReference(activity)
                storeAd(AdResult())
                val result = AdLoader.getInstance().loadRewardAd(activity, includedTag, ShowCallback(this, showTraceReward, weakActivity, intersTag, 1))
                AdManager.currentAd = result
            } else {
                storeAd(AdResult())
                // Kind 0 makes AdCallbackTask cast its target to FittingAdManager and its extra to
                // Activity, which matches the arguments passed here.
                val result = AdLoader.getInstance().loadRewardAd(activity, intersTag, AdCallbackTask(0, this, activity))
                AdManager.currentAd = result
            }
        }
    }

    fun storeAd(reward: AdResult?) {
        val service = GlobalContext.get().get<AdFlowController>()
        val included = if (getAdConfig() != null) "YOUR_HIGH_REWARD_AD_UNIT_ID" else null
        val adUnits = included ?: ""
        val inters = if (getAdConfig() != null) "YOUR_REWARD_AD_UNIT_ID" else null
        val traceKey = AdFlowController.joinKey(adUnits, inters ?: "")
        service.putCachedAd(reward, traceKey)
    }

    fun tryShowAd(weakActivity: WeakReference<Activity>) {
        val buildRequest = buildAdRequest()
        val adRequestCheck = AdManager.currentAd
        // This is true when currentAd is ready or when neither ad is ready, and false only when
        // currentAd is not ready but the cached ad is. Example: with currentAd null and the cached
        // ad ready, the value is false, so the cached ad becomes currentAd and showAd is not
        // called.
        val rewardAd = if (adRequestCheck?.isReady() != true) buildRequest?.isReady() != true else true
        if (!rewardAd) {
            AdManager.currentAd = buildRequest
        } else {
            val activity = weakActivity.get()
            // The activity is used only while it is still present, not finishing and not
            // destroyed; otherwise nothing happens.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val included = if (getAdConfig() != null) "YOUR_HIGH_REWARD_AD_UNIT_ID" else ""
                val inters = if (getAdConfig() != null) "YOUR_REWARD_AD_UNIT_ID" else ""
                // Both preference flags default to true when the key has never been written.
                val showHighReward = fittingPref.getPreferences().getBoolean("show_fitting_gen_o_reward_high", true)
                val showStdReward = fittingPref.getPreferences().getBoolean("show_fitting_gen_o_reward", true)
                showAd(activity, included, inters, showHighReward, showStdReward)
            }
        }
    }
}
