package com.elrino.expand.utils

import android.app.Activity

import com.ads.control.ads.ElrinoAd
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApRewardAd
import com.ads.control.ads.wrapper.StatusAd
import com.ads.control.billing.AppPurchase
import com.elrino.expand.di.DIContainer
import com.elrino.expand.utils.pref.SharedPref

import java.lang.ref.WeakReference
import java.util.Calendar

class RewardAdUtils(
    private val pref: SharedPref
) {
    private var rewardAd: ApRewardAd? = null

    /**
     * Returns false for purchasers, or when either the local or the shared reload ad is already
     * loading or ready, which prevents duplicate requests.
     */
    private fun canRequestAd(): Boolean {
        // Case nếu purchased thì ko show
        if (AppPurchase.getInstance().isPurchased) return false

        // Ad thường đang được load
        val isLoadingRewardNormal = rewardAd?.status == StatusAd.AD_LOADING

        // Đã load xong Ad normal
        val isRewardReadyNormal = rewardAd?.isReady == true

        // Ad reLoad đang được load
        val isLoadingRewardReload =
            DIContainer.adsConfig.getRewardAdExpandReLoaded()?.status == StatusAd.AD_LOADING

        // Đã load xong Ad reload
        val isRewardReadyReload = DIContainer.adsConfig.getRewardAdExpandReLoaded()?.isReady == true

        // Nếu có Ad đang load hoặc đã load xong thì return lại luôn
        if (isLoadingRewardNormal || isRewardReadyNormal || isRewardReadyReload || isLoadingRewardReload) return false

        return true
    }

    private fun dateFormat(): String {
        val calendar = Calendar.getInstance()
        // Builds a D/M/YYYY string in local time, for example 5/3/2024; MONTH is zero-based, hence
        // the +1.
        return "${calendar.get(Calendar.DAY_OF_MONTH)}/${calendar.get(Calendar.MONTH) + 1}/${calendar.get(Calendar.YEAR)}"
    }

    fun checkDate() {
        val currentDay = dateFormat()
        // A date change resets the daily generation count to zero.
        if (pref.checkLastDay != currentDay) {
            pref.checkLastDay = currentDay
            pref.countExpandGenOfDay = 0
        }
    }

    private fun loadHighFloorRewardAd(
        activity: Activity,
        highId: String,
        normalId: String,
        firstNormal: Boolean
    ) {
        val weakActivity = WeakReference(activity)
        // Marks the shared slot as loading before the request, so other readers see a pending ad.
        DIContainer.adsConfig.setNewAdsRewardExpand(ApRewardAd(StatusAd.AD_LOADING))
        rewardAd =
            ElrinoAd.getInstance().getRewardAd(activity, highId, object : ElrinoAdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // The rewardAd assignment happens when getRewardAd returns, so the callback
                    // assumes it is already set when the load completes.
                    val adId = rewardAd!!
                    DIContainer.adsConfig.setNewAdsRewardExpand(adId)
                }

                override fun onAdFailedToLoad(adError: ApAdError?) {
                    super.onAdFailedToLoad(adError)

                    DIContainer.adsConfig.setNewAdsRewardExpand(null)

                    // Falls back to the normal floor ad only when it is enabled and the activity
                    // is still alive.
                    if (firstNormal) {
                        val activity = weakActivity.get()
                        if (activity == null || activity.isFinishing || activity.isDestroyed) return
                        loadNormalRewardAd(activity, normalId)
                    }
                }
            })
    }

    private fun loadNormalRewardAd(activity: Activity, normalId: String) {
        val weakActivity = WeakReference(activity)
        DIContainer.adsConfig.setNewAdsRewardExpand(ApRewardAd(StatusAd.AD_LOADING))
        rewardAd =
            ElrinoAd.getInstance().getRewardAd(activity, normalId, object : ElrinoAdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    val activity = weakActivity.get()
                    // A load that finishes after the activity is gone is not published to the
                    // shared slot.
                    if (activity == null || activity.isFinishing || activity.isDestroyed) return
                    val adId = rewardAd!!
                    DIContainer.adsConfig.setNewAdsRewardExpand(adId)
                }

                override fun onAdFailedToLoad(adError: ApAdError?) {
                    super.onAdFailedToLoad(adError)
                    rewardAd = null
                    DIContainer.adsConfig.setNewAdsRewardExpand(null)
                }
            })
    }

    private fun loadRewardAd(
        activity: Activity,
        highId: String,
        normalId: String,
        firstHigh: Boolean,
        firstNormal: Boolean
    ) {
        if (!canRequestAd()) return
        // With both floors disabled, nothing is requested.
        if (!firstHigh && !firstNormal) return

        if (firstHigh) {
            loadHighFloorRewardAd(activity, highId, normalId, firstNormal)
        } else {
            loadNormalRewardAd(activity, normalId)
        }
    }

    private fun showReward(
        activity: Activity,
        next: () -> Unit,
        reloadReward: () -> Unit
    ) {
        if (AppPurchase.getInstance().isPurchased) {
            return next()
        }
        val reward =
            DIContainer.adsConfig.getRewardAdExpandReLoaded()?.takeIf { it.isReady } ?: rewardAd
        val weakActivity = WeakReference(activity)

        // With no ready ad, the user continues without an ad and a reload starts.
        if (reward == null || !reward.isReady) {
            rewardAd = null
            next()
            reloadReward()
            return
        }
        ElrinoAd.getInstance().forceShowRewardAd(
            activity,
            reward,
            false,
            object : ElrinoAdCallback() {
                override fun onNextAction() {
                    super.onNextAction()
                    // Clears the local ad only if it was the one shown; a shown reload ad leaves
                    // the local ad intact.
                    if (reward == rewardAd) rewardAd = null
                    DIContainer.adsConfig.setNewAdsRewardExpand(null)
                    // next runs even when the activity is gone; only the reload depends on the
                    // activity being alive.
                    next()
                    val activity = weakActivity.get()
                    if (activity == null || activity.isFinishing || activity.isDestroyed) return
                    reloadReward()
                }

                override fun onAdFailedToShow(adError: ApAdError?) {
                    super.onAdFailedToShow(adError)
                    if (reward == rewardAd) rewardAd = null
                    DIContainer.adsConfig.setNewAdsRewardExpand(null)
                    next()
                    val activity = weakActivity.get()
                    if (activity == null || activity.isFinishing || activity.isDestroyed) return
                    reloadReward()
                }
            })
    }

    fun loadRewardGenExpand(weakActivity: WeakReference<Activity>) {
        val rewardAdLoad = DIContainer.adsConfig.getRewardAdExpandReLoaded()

        val isRewardReadyNormal = rewardAd?.isReady == true
        val isRewardReadyReload = rewardAdLoad?.isReady == true

        // Dùng reward reload nếu reward thường chưa sẵn sàng
        if (!isRewardReadyNormal && isRewardReadyReload) {
            // Adopts the ready reload ad as the local ad and skips a new request.
            rewardAd = rewardAdLoad
            return
        }

        if (rewardAd == null || !rewardAd!!.isReady) {
            val activity = weakActivity.get()
            if (activity == null || activity.isFinishing || activity.isDestroyed) return
            loadRewardAd(
                activity,
                DIContainer.adsConfig.rewardGenExpandHigh,
                DIContainer.adsConfig.rewardGenExpandNormal,
                pref.isShowRewardExpandHigh,
                pref.isShowRewardExpandNormal
            )
        }
    }

    fun setPreloadAds(idRewardPreload: String?, rewardPreload: ApRewardAd?) {
        // Both values must be non-null; otherwise the current ad is kept.
        if (idRewardPreload != null && rewardPreload != null) {
            rewardAd = rewardPreload
        }
    }

    fun showRewardGenExpand(
        weakActivity: WeakReference<Activity>,
        onNextAction: () -> Unit
    ) {
        val activity = weakActivity.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        // The reload lambda captures the activity strongly, but showReward re-checks it before
        // invoking the lambda.
        showReward(activity, onNextAction) {
            loadRewardAd(
                activity,
                DIContainer.adsConfig.rewardGenExpandHigh,
                DIContainer.adsConfig.rewardGenExpandNormal,
                pref.isShowRewardExpandHigh,
                pref.isShowRewardExpandNormal
            )
        }
    }
}
