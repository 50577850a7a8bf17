/*
 * Loads and shows the reward ad that gates a try-on, with both methods sharing rewardAd. load
 * skips loading when the user has purchased or when either its own ad or the host's cached ad is
 * ready. show prefers the host's cached ad, runs the callback only after a reward, and then loads
 * again.
 */
package com.elrino.fitting.ui.edit

import android.app.Activity
import android.widget.Toast
import com.ads.control.ads.ElrinoAd
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApRewardAd
import com.ads.control.ads.wrapper.ApRewardItem
import com.ads.control.billing.AppPurchase
import com.elrino.common.data.sharedpref.FittingAdConst
import com.elrino.fitting.R
import com.elrino.fitting.VslFittingModule
import java.lang.ref.WeakReference

/**
 * The reward ad that pays for a generation once the free times are used: loaded from the host's ids (high floor first,
 * as remote config allows), shown before generating; the generation runs only when the reward is earned (or the user
 * has purchased). No ad ready -> nothing is generated.
 */
class FittingHelper {
    private var rewardAd: ApRewardAd? = null

    /**
     * Any exception from the host's supplier is swallowed and treated as no cached ad.
     */
    private fun cachedAd() = runCatching { VslFittingModule.config.idAdsRewardConfig?.rewardAdFittingReLoaded?.invoke() }.getOrNull()

    fun load(weakActivity: WeakReference<Activity>) {
        val activity = weakActivity.get() ?: return
        val ids = VslFittingModule.config.idAdsRewardConfig ?: return
        if (AppPurchase.getInstance().isPurchased || rewardAd?.isReady == true || cachedAd()?.isReady == true) return
        val pref = VslFittingModule.container.prefs.sharedPreferences.value
        val id = when {
            // Both flags default to true, so before any sync the high-floor id is used. With both
            // flags false, nothing loads.
            pref.getBoolean(FittingAdConst.PRE_SHOW_REWARD_FITTING_GEN_RESULT_HIGH, true) -> ids.rewardIdPriorityFittingGenerate
            pref.getBoolean(FittingAdConst.PRE_SHOW_REWARD_FITTING_GEN_RESULT, true) -> ids.rewardIdDefaultFittingGenerate
            else -> return
        }
        rewardAd = ElrinoAd.getInstance().getRewardAd(activity, id, object : ElrinoAdCallback() {
            // The loaded ad is also passed to the host's setter.
            override fun onAdLoaded() { rewardAd?.let(ids.setNewAdsRewardFitting) }
            override fun onAdFailedToLoad(adError: ApAdError?) { rewardAd = null }
        })
    }

    fun show(weakActivity: WeakReference<Activity>, onRewarded: () -> Unit) {
        val activity = weakActivity.get() ?: return
        if (AppPurchase.getInstance().isPurchased) return onRewarded()
        val ad = cachedAd()?.takeIf { it.isReady } ?: rewardAd?.takeIf { it.isReady }
        if (ad == null) {
            Toast.makeText(activity, R.string.vsl_fitting_reward_not_ready, Toast.LENGTH_SHORT).show()
            load(weakActivity)
            return
        }
        // Set only by the reward callback and read once the ad flow ends. If no reward callback
        // arrived, it stays false and onRewarded is not called.
        var earned = false
        ElrinoAd.getInstance().forceShowRewardAd(activity, ad, false, object : ElrinoAdCallback() {
            override fun onUserEarnedReward(rewardItem: ApRewardItem) { earned = true }
            override fun onNextAction() {
                // Cleared whichever ad was shown, and a fresh load then starts for the next
                // generation.
                rewardAd = null
                if (earned) onRewarded()
                load(weakActivity)
            }
        })
    }
}
