/*
 * Loads and shows a rewarded ad for the remove-object feature and resets a daily free-use counter.
 * loadRewardAd prefers the high-priority unit and can fall back to the normal one. Each load first
 * puts a loading placeholder into the shared slot in DIContainer.adsConfig. Together, the
 * instance's own rewardAd and that shared slot decide whether a new request may start and which ad
 * is shown. After a show ends or fails, both are cleared and a reload starts if the activity is
 * still usable.
 */
package com.elrino.removeobject.utils

import android.app.Activity
import com.ads.control.ads.ElrinoAd
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApRewardAd
import com.ads.control.ads.wrapper.StatusAd
import com.ads.control.billing.AppPurchase
import com.elrino.removeobject.di.DIContainer
import com.elrino.removeobject.utils.pref.SharedPref
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * Manages RemoveObject rewarded ads: loading, date checks, and display flow.
 */
internal class RewardAdUtils(private val pref: SharedPref) {
    /**
     * Holds either the ad this instance requested or the shared ad adopted in
     * loadRewardGenRemoveObject.
     */
    private var rewardAd: ApRewardAd? = null

    /**
     * Denies a request for purchased users, or when this instance's ad or the shared one is
     * already loading or ready; the placeholder from a pending request therefore blocks a
     * duplicate load.
     */
    private fun checkAllowRequestReward(): Boolean {
        return !(AppPurchase.getInstance().isPurchased ||
                rewardAd?.status == StatusAd.AD_LOADING ||
                rewardAd?.isReady == true ||
                DIContainer.adsConfig.getRewardAdRemoveObjectReLoaded()?.isReady == true ||
                DIContainer.adsConfig.getRewardAdRemoveObjectReLoaded()?.status == StatusAd.AD_LOADING)
    }

    private fun getDateFormat(): String {
        val cal = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the + 1. The result is an unpadded day/month/year
        // string that checkDate compares as text.
        return "${cal.get(Calendar.DATE)}/${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.YEAR)}"
    }

    private fun loadRewardAdHigh(
        activity: Activity,
        adHighId: String,
        adNormalId: String,
        showAdsNormal: Boolean
    ) {
        val weakActivity = WeakReference(activity)
        // Marks the shared slot as loading before the request starts, so checkAllowRequestReward
        // sees AD_LOADING for its whole duration.
        DIContainer.adsConfig.setNewAdsRewardRemoveObject(ApRewardAd(StatusAd.AD_LOADING))
        rewardAd = ElrinoAd.getInstance().getRewardAd(
            activity,
            adHighId,
            object : ElrinoAdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    DIContainer.adsConfig.setNewAdsRewardRemoveObject(rewardAd!!)
                }

                // On failure the shared slot is emptied. The normal unit is then tried only if
                // showAdsNormal is set and the activity is still usable; otherwise nothing more is
                // loaded.
                override fun onAdFailedToLoad(i: ApAdError?) {
                    super.onAdFailedToLoad(i)
                    DIContainer.adsConfig.setNewAdsRewardRemoveObject(null)
                    if (showAdsNormal) {
                        weakActivity.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.also {
                            loadNormalRewardAd(it, adNormalId)
                        }
                    }
                }
            })
    }

    fun loadNormalRewardAd(activity: Activity, adNormalId: String) {
        val weakActivity = WeakReference(activity)
        DIContainer.adsConfig.setNewAdsRewardRemoveObject(ApRewardAd(StatusAd.AD_LOADING))
        rewardAd = ElrinoAd.getInstance().getRewardAd(
            activity,
            adNormalId,
            object : ElrinoAdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // A load that finishes after the activity is gone clears the shared slot
                    // instead of storing the ad.
                    weakActivity.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.also {
                        DIContainer.adsConfig.setNewAdsRewardRemoveObject(rewardAd!!)
                    } ?: DIContainer.adsConfig.setNewAdsRewardRemoveObject(null)
                }

                override fun onAdFailedToLoad(i: ApAdError?) {
                    super.onAdFailedToLoad(i)
                    rewardAd = null
                    DIContainer.adsConfig.setNewAdsRewardRemoveObject(null)
                }
            })
    }

    private fun loadRewardAd(
        activity: Activity,
        adHighId: String,
        adNormalId: String,
        showAdsHigh: Boolean,
        showAdsNormal: Boolean
    ) {
        // Both guards return silently, so when the prefs enable neither unit no ad is requested.
        if (!checkAllowRequestReward()) return

        if (!showAdsHigh && !showAdsNormal) return

        if (showAdsHigh) {
            loadRewardAdHigh(activity, adHighId, adNormalId, showAdsNormal)
        } else {
            loadNormalRewardAd(activity, adNormalId)
        }
    }

    private fun showReward(
        activity: Activity,
        onClose: () -> Unit,
        reloadAds: () -> Unit,
    ) {
        // Purchased users skip the ad and go straight to onClose, with no reload.
        if (AppPurchase.getInstance().isPurchased) {
            onClose.invoke()
            return
        }

        // Prefers the shared reloaded ad when it is ready, and otherwise uses this instance's own
        // ad, which may be null or still loading.
        val rewardReload = DIContainer.adsConfig.getRewardAdRemoveObjectReLoaded()?.takeIf { it.isReady }
            ?: rewardAd
        val weakActivity = WeakReference(activity)
        if (rewardReload?.isReady == true) {
            ElrinoAd.getInstance().forceShowRewardAd(
                activity,
                rewardReload,
                false,
                object : ElrinoAdCallback() {
                    override fun onAdFailedToShow(p0: ApAdError?) {
                        super.onAdFailedToShow(p0)
                        // The own reference is dropped only when it is the ad just shown, so an
                        // own ad still loading survives the shared ad being shown.
                        if (rewardReload == rewardAd) {
                            rewardAd = null
                        }
                        DIContainer.adsConfig.setNewAdsRewardRemoveObject(null)
                        onClose.invoke()
                        weakActivity.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.also {
                            reloadAds.invoke()
                        }
                    }

                    override fun onNextAction() {
                        super.onNextAction()
                        if (rewardReload == rewardAd) {
                            rewardAd = null
                        }
                        DIContainer.adsConfig.setNewAdsRewardRemoveObject(null)
                        onClose.invoke()
                        weakActivity.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.also {
                            reloadAds.invoke()
                        }
                    }
                })
        } else {
            // With no ready ad the user still proceeds: onClose runs, and then reloadAds starts a
            // fresh request.
            rewardAd = null
            onClose()
            reloadAds()
        }
    }

    fun checkDate() {
        val dateNow = getDateFormat()
        // On the first call with a new day string, the free counter resets to 0 and the new day is
        // stored.
        if (pref.checkLastDay != dateNow) {
            pref.checkLastDay = dateNow
            pref.countNumberRemoveObjectFree = 0
        }
    }

    fun loadRewardGenRemoveObject(
        weakActivity: WeakReference<Activity>,
    ) {
        val adsRewardRemoveObjectReLoaded =
            DIContainer.adsConfig.getRewardAdRemoveObjectReLoaded()
        // If this instance already holds a ready ad, or the shared slot has none ready,
        // loadRewardAd runs, and its own guard still returns early when any ad is ready or
        // loading. Otherwise the ready shared ad is adopted as rewardAd without a request.
        if ((rewardAd != null && rewardAd?.isReady == true) || adsRewardRemoveObjectReLoaded?.isReady != true) {
            weakActivity.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                loadRewardAd(
                    activity,
                    DIContainer.adsConfig.getRewardGenRemoveObjectHigh(),
                    DIContainer.adsConfig.getRewardGenRemoveObjectNormal(),
                    pref.isShowRewardGenEraserHigh,
                    pref.isShowRewardGenEraserNormal
                )
            }
        } else {
            rewardAd = adsRewardRemoveObjectReLoaded
        }
    }

    fun showRewardGenRemoveObject(
        weakActivity: WeakReference<Activity>,
        onNextAction: () -> Unit
    ) {
        // If the activity is gone or finishing, nothing runs and onNextAction is never called.
        weakActivity.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
            showReward(
                activity,
                onNextAction,
                reloadAds = {
                    loadRewardAd(
                        activity,
                        DIContainer.adsConfig.getRewardGenRemoveObjectHigh(),
                        DIContainer.adsConfig.getRewardGenRemoveObjectNormal(),
                        pref.isShowRewardGenEraserHigh,
                        pref.isShowRewardGenEraserNormal
                    )
                }
            )
        }
    }
}
