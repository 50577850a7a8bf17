package com.elrino.beauty_full.utils

import android.app.Activity
import com.ads.control.ads.ElrinoAd
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApRewardAd
import com.ads.control.ads.wrapper.StatusAd
import com.ads.control.billing.AppPurchase
import com.elrino.beauty_full.api.config.ads.VslBeautyFullAllFeatureAdsConfig
import com.elrino.beauty_full.utils.pref.SharePref
import java.lang.ref.WeakReference
import java.util.Calendar

/** The all-feature screen's rewarded ad: the daily free-download count, loading (high floor first) and showing. */
class RewardAdUtils(private val pref: SharePref, private val adsConfig: VslBeautyFullAllFeatureAdsConfig) {
    private var rewardAd: ApRewardAd? = null

    /** A new day starts the free downloads over. */
    fun checkDate() {
        val cal = Calendar.getInstance()
        // Unpadded local day/month/year; MONTH counts from 0, hence + 1.
        val today = "${cal.get(Calendar.DATE)}/${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.YEAR)}"
        if (pref.checkLastDay != today) {
            pref.checkLastDay = today
            pref.countAllFeatureDownOfDay = 0
        }
    }

    /** Loads the reward unless the user purchased or one is loading or ready; the normal unit is tried when the high one fails. */
    fun loadRewardGenAllFeature(weakActivity: WeakReference<Activity>) {
        // No request is made for a finishing or destroyed activity.
        val activity = weakActivity.get()?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        // A non-null shared ad wins even if it failed or was shown; the local one is checked only
        // when the shared slot is null.
        val current = adsConfig.rewardAdAllFeatureReLoaded ?: rewardAd
        if (AppPurchase.getInstance().isPurchased || current?.isReady == true || current?.status == StatusAd.AD_LOADING) return
        when {
            // High first, with normal as fallback only if enabled; with high off, normal is tried
            // alone.
            pref.isShowRewardAllFeatureHigh -> load(activity, adsConfig.rewardGenAllFeatureHigh, pref.isShowRewardAllFeatureNormal)
            pref.isShowRewardAllFeatureNormal -> load(activity, adsConfig.rewardGenAllFeatureNormal, false)
        }
    }

    private fun load(activity: Activity, adId: String, thenNormal: Boolean) {
        val weakActivity = WeakReference(activity)
        rewardAd = ElrinoAd.getInstance().getRewardAd(activity, adId, object : ElrinoAdCallback() {
            override fun onAdLoaded() {
                // Published to the shared slot so later checks see it ready.
                rewardAd?.let { adsConfig.setNewAdsRewardAllFeature(it) }
            }

            override fun onAdFailedToLoad(i: ApAdError?) {
                rewardAd = null
                // The fallback passes false, so at most two units are tried.
                weakActivity.get()?.takeIf { thenNormal && !it.isFinishing }?.let { load(it, adsConfig.rewardGenAllFeatureNormal, false) }
            }
        })
    }

    /** Shows a ready reward, then runs [onNextAction]; a purchaser, or no ready ad, goes on straight away. */
    fun showRewardGenAllFeature(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        val activity = weakActivity.get() ?: return
        // Same rule as loading: a non-null shared ad that is not ready hides a ready local one.
        val ad = (adsConfig.rewardAdAllFeatureReLoaded ?: rewardAd)?.takeIf { it.isReady }
        if (AppPurchase.getInstance().isPurchased || ad == null) {
            onNextAction()
            return
        }
        val next = onNextAction
        ElrinoAd.getInstance().forceShowRewardAd(activity, ad, false, object : ElrinoAdCallback() {
            override fun onAdFailedToShow(p0: ApAdError?) = done()
            override fun onNextAction() = done()
            // Failing to show and closing both clear the local ad, run the action, then request
            // the next ad.
            private fun done() {
                rewardAd = null
                next()
                loadRewardGenAllFeature(weakActivity)
            }
        })
    }
}
