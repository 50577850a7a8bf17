/*
 * Preloads and shows rewarded ads for the enhance generation flow, and resets a per-day generation
 * count in shared preferences. Ads live in two places: the rewardAd field held here and a shared
 * slot in DIContainer.adsConfig, which each load first fills with an AD_LOADING placeholder and
 * later with the loaded ad or null. A load tries the high-floor id first and may fall back to the
 * normal id, and it is skipped while the user has purchased or any ad is ready or loading.
 * showReward prefers the shared ad, clears it after use, continues the caller's action and then
 * asks for a reload.
 */
package com.elrino.enhance.utils

import android.app.Activity
import com.ads.control.ads.ElrinoAd
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApRewardAd
import com.ads.control.ads.wrapper.StatusAd
import com.ads.control.billing.AppPurchase
import com.elrino.enhance.di.DIContainer
import com.elrino.enhance.utils.pref.SharedPref
import java.lang.ref.WeakReference
import java.util.Calendar

class RewardAdUtils(private val pref: SharedPref) {
    private var rewardAd: ApRewardAd? = null

    /**
     * Returns true only when the user has not purchased and neither the held ad nor the shared ad
     * is loading or ready; each load marks the shared slot as loading first, so a second request
     * is refused while one is in flight.
     */
    private fun canRequestAd(): Boolean {
        val isPurchased = AppPurchase.getInstance().isPurchased
        val isLoading = rewardAd?.status == StatusAd.AD_LOADING
        val isOldAdReady = rewardAd?.isReady == true
        val newAds = DIContainer.adsConfig.getRewardAdEnhanceReLoaded()
        val isNewAdReady = newAds != null && newAds.isReady
        val isNewAdLoading = newAds?.status == StatusAd.AD_LOADING

        return !(isPurchased || isLoading || isOldAdReady || isNewAdReady || isNewAdLoading)
    }

    /**
     * Builds day/month/year without zero padding; Calendar.MONTH starts at zero, hence the +1.
     * checkDate compares this string with the stored one, so the format must stay the same between
     * runs.
     */
    private fun dateFormat(): String {
        val calendar = Calendar.getInstance()
        val day = calendar[Calendar.DAY_OF_MONTH]
        val month = calendar[Calendar.MONTH] + 1
        val year = calendar[Calendar.YEAR]
        return "$day/$month/$year"
    }

    /* Preload reward*/

    private fun loadHighFloorRewardAd(
        activity: Activity,
        reloadIdHigh: String,
        reloadIdNormal: String,
        isLoadNormal: Boolean
    ) {
        // Weak reference tới Activity - dùng để gọi loadNormalRewardAd
        val weakActivity = WeakReference(activity)
        // Set in the also block to the object getRewardAd returns, so onAdLoaded can publish that
        // same instance to the shared slot.
        var loadingAd: ApRewardAd? = null
        // The placeholder makes canRequestAd report loading while the request is in flight.
        DIContainer.adsConfig.setNewAdsRewardEnhance(ApRewardAd(StatusAd.AD_LOADING))

        rewardAd =
            ElrinoAd.getInstance()
                .getRewardAd(activity, reloadIdHigh, object : ElrinoAdCallback() {
                    // Clears the shared slot, then falls back to the normal id when that is
                    // allowed and the Activity is still alive; the high-floor object stays in
                    // rewardAd.
                    override fun onAdFailedToLoad(adError: ApAdError) {
                        super.onAdFailedToLoad(adError)
                        (DIContainer.adsConfig.setNewAdsRewardEnhance(null))

                        if (isLoadNormal) {
                            val activity = weakActivity.get()
                            if (activity != null) {
                                if (activity.isFinishing || activity.isDestroyed) return
                                loadNormalRewardAd(activity, reloadIdNormal)
                            }
                        }
                    }

                    // Publishes the value that getRewardAd returned.
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        (DIContainer.adsConfig.setNewAdsRewardEnhance(loadingAd ?: return))
                    }
                }).also { loadingAd = it }
    }

    private fun loadNormalRewardAd(
        activity: Activity,
        adId: String,
    ) {
        // Held weakly so the load callback does not keep a finished Activity alive.
        val weakActivity = WeakReference(activity)
        var loadingAd: ApRewardAd? = null
        DIContainer.adsConfig.setNewAdsRewardEnhance(ApRewardAd(StatusAd.AD_LOADING))

        rewardAd = ElrinoAd.getInstance()
            .getRewardAd(activity, adId, object : ElrinoAdCallback() {
                // Clears both the held ad and the shared slot, so the next canRequestAd call
                // allows a new request.
                override fun onAdFailedToLoad(adError: ApAdError) {
                    super.onAdFailedToLoad(adError)

                    rewardAd = null
                    DIContainer.adsConfig.setNewAdsRewardEnhance(null)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    val activity = weakActivity.get()
                    if (activity == null) return
                    if (activity.isFinishing || activity.isDestroyed) return
                    // If the Activity has gone, nothing is published and the shared slot keeps the
                    // loading placeholder, while rewardAd already holds the loaded object.
                    DIContainer.adsConfig.setNewAdsRewardEnhance(loadingAd ?: return)
                }
            }).also { loadingAd = it }
    }

    private fun loadRewardAd(
        activity: Activity,
        adIdHighFloor: String,
        adIdNormal: String,
        isLoadHighFloor: Boolean,
        isLoadNormal: Boolean
    ) {
        // 1. Kiểm tra điều kiện cơ bản (Purchase, Loading, Exist Old/New Ad)
        if (!canRequestAd()) return
        // 2. Kiểm tra xem có bật ít nhất 1 trong 2 loại Ad không
        if (!isLoadHighFloor && !isLoadNormal) return

        // The normal id is requested directly only when high floor is off; with both on, it serves
        // as the fallback inside loadHighFloorRewardAd.
        if (isLoadHighFloor) {
            loadHighFloorRewardAd(activity, adIdHighFloor, adIdNormal, isLoadNormal)
        } else {
            loadNormalRewardAd(activity, adIdNormal)
        }
    }

    /**
     * Purchased users skip the ad and get onNextAction with no reload request.
     */
    private fun <T> showReward(
        activity: T,
        onNextAction: () -> Unit,
        onReloadRequested: () -> Unit
    ) where T : Activity {
        //1. Kiểm tra Purchase
        if (AppPurchase.getInstance().isPurchased) {
            onNextAction()
            return
        }

        // 2. Kiểm tra Ad live
        var ads = DIContainer.adsConfig.getRewardAdEnhanceReLoaded()?.takeIf { it.isReady } ?: rewardAd

        // 3. Tạo Weak Reference để tránh Memory Leak khi Activity bị hủy
        val weakActivity = WeakReference(activity)

        // The shared ad is used when ready; otherwise the held rewardAd is tried, and it too must
        // be ready to be shown.
        if (ads != null && ads.isReady) {
            ElrinoAd.getInstance()
                .forceShowRewardAd(activity, ads, false, object : ElrinoAdCallback() {
                    override fun onAdFailedToShow(adError: ApAdError) {
                        super.onAdFailedToShow(adError)

                        // rewardAd is cleared only when it is the ad that failed, so a different
                        // held ad survives; the shared slot is cleared in any case. The user still
                        // proceeds, and a reload is asked for only if the Activity is alive.
                        if (ads == rewardAd) rewardAd = null
                        DIContainer.adsConfig.setNewAdsRewardEnhance(null)
                        onNextAction.invoke()

                        // Gọi reload (Hàm callback)
                        val acti = weakActivity.get()
                        if (acti == null) return
                        if (acti.isFinishing || acti.isDestroyed) return
                        onReloadRequested()
                    }

                    // Runs when the ad flow ends; .invoke() calls the onNextAction parameter, not
                    // this callback's own override of the same name.
                    override fun onNextAction() {
                        super.onNextAction()

                        // Dọn dẹp quảng cáo
                        if (ads == rewardAd) rewardAd = null
                        DIContainer.adsConfig.setNewAdsRewardEnhance(null)
                        onNextAction.invoke()

                        // Gọi reload (Hàm callback)
                        val acti = weakActivity.get()
                        if (acti == null) return
                        if (acti.isFinishing || acti.isDestroyed) return
                        onReloadRequested()
                    }
                })
        } else {
            // With no ready ad the user proceeds without one and a load is started at once.
            rewardAd = null
            onNextAction()
            onReloadRequested()
        }
    }

    /* Func Check Date in shared pref using gen enhance */
    fun checkDate() {
        // On the first call of a new day, stores the date and resets the day's generation count to
        // 0; on the same day nothing changes.
        val currentDay = dateFormat()
        val lastDay = pref.checkLastDay
        if (lastDay != currentDay) {
            pref.checkLastDay = currentDay
            pref.countEnhanceGenOfDay = 0
        }
    }

    /* Func lấy preload */

    fun loadRewardEnhanceGenerate(weakActivity: WeakReference<Activity>) {
        val newAds = DIContainer.adsConfig.getRewardAdEnhanceReLoaded()
        val oldAds = rewardAd

        //Nếu oldAds và newAds có 1 trong 2 sẵn sàng thì không load
        val checkLoadNew = oldAds != null && oldAds.isReady
        val checkLoadOld = newAds == null || !newAds.isReady
        if (checkLoadNew || checkLoadOld) {
            val actualActivity = weakActivity.get()
            if (actualActivity != null && !actualActivity.isFinishing && !actualActivity.isDestroyed) {
                loadRewardAd(
                    activity = actualActivity,
                    adIdHighFloor = DIContainer.adsConfig.getRewardGenEnhanceHigh(),
                    adIdNormal = DIContainer.adsConfig.getRewardGenEnhanceNormal(),
                    isLoadHighFloor = pref.isShowRewardEnhanceHigh,
                    isLoadNormal = pref.isShowRewardEnhanceNormal
                )
            }
        }else{
            rewardAd = newAds
        }
    }

    fun setPreloadAds(idRewardPreload : String?, rewardPreload :  ApRewardAd?){
        // Does nothing when either argument is null; the id is only checked, not stored.
        if(idRewardPreload == null || rewardPreload == null) return
        rewardAd = rewardPreload
    }

    /**
     * If the Activity is gone, finishing or destroyed, nothing runs, not even onNextAction.
     */
    fun showRewardEnhanceGenerate(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        val actualActivity = weakActivity.get()
        if (actualActivity != null && !actualActivity.isFinishing && !actualActivity.isDestroyed) {
            showReward(
                activity = actualActivity,
                onNextAction = { onNextAction() },
                onReloadRequested = {
                    loadRewardAd(
                        activity = actualActivity,
                        adIdHighFloor = DIContainer.adsConfig.getRewardGenEnhanceHigh(),
                        adIdNormal = DIContainer.adsConfig.getRewardGenEnhanceNormal(),
                        isLoadHighFloor = pref.isShowRewardEnhanceHigh,
                        isLoadNormal = pref.isShowRewardEnhanceNormal
                    )
                }
            )
        }

    }
}
