/*
 * Loads and shows the rewarded ads that gate hair and outfit generation, sharing one ad slot with
 * the rest of the app through the adsConfig holder. A load tries the high-floor unit first and
 * falls back to the normal unit if that fails. It adopts a ready shared ad instead of making a new
 * request when this instance has no ready ad of its own. A show prefers the shared ready ad over
 * the local one, clears the shown ad from both slots and starts a fresh load. When no ad is ready,
 * the action runs at once with no ad, and purchased users skip ads entirely. checkDate resets the
 * daily free-generation counters when the stored day string changes.
 */
package com.elrino.vslclothes.util

import android.app.Activity
import android.widget.Toast
import com.ads.control.ads.ElrinoAd
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApRewardAd
import com.ads.control.ads.wrapper.StatusAd
import com.ads.control.billing.AppPurchase
import com.elrino.vslclothes.VslClothesConfig
import com.elrino.vslclothes.VslClothesManager
import java.lang.ref.WeakReference
import java.util.Calendar

class RewardAdUtils {
    /**
     * Holds the ad this instance requested or adopted from the shared slot; it is nulled after its
     * ad is shown, fails to show or load, or when a show finds nothing ready.
     */
    private var rewardAd: ApRewardAd? = null
    private val pref = VslClothesConfig.container.sharePref

    // A new request is only allowed when no local or shared reward ad is loading or ready
    private fun canRequestAd(): Boolean {
        // The shared slot is read through a nullable provider, so with no provider cachedAd is
        // null and both cached checks pass; e.g. a local ad in AD_LOADING makes the result false.
        val cachedAd = VslClothesManager.config.adsConfig.rewardAdClothesReLoaded?.invoke()
        return !AppPurchase.getInstance().isPurchased &&
                !(rewardAd?.status == StatusAd.AD_LOADING) &&
                !(rewardAd?.isReady == true) &&
                !(cachedAd?.isReady == true) &&
                !(cachedAd?.status == StatusAd.AD_LOADING)
    }

    private fun getKeyRewardById(vararg ids: String) = ids.joinToString("_")

    private fun dateFormat(): String {
        val c = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so month index 2 is written as 3; the day string has no
        // padding and is compared as plain text.
        return "${c[Calendar.DAY_OF_MONTH]}/${c[Calendar.MONTH] + 1}/${c[Calendar.YEAR]}"
    }

    /**
     * Any mismatch with the stored day, including the first run, saves today and zeroes both free
     * counters, so the reset happens at most once per day string.
     */
    fun checkDate() {
        val curentDate = dateFormat()
        val lastDate = pref.checkLastDay
        if (lastDate != curentDate) {
            pref.checkLastDay = curentDate
            pref.countNumberGenHairFree = 0
            pref.countNumberGenOutfitFree = 0
        }

    }

    private fun showMessageForTester(activity: Activity, id: String) {
        if (ElrinoAd.getInstance().isShowMessageTester) {
            Toast.makeText(activity, "Load reward ad $id", Toast.LENGTH_SHORT).show()
        }
    }


    fun loadRewardGenHair(weakActivity: WeakReference<Activity>) {
        val adCached = VslClothesManager.config.adsConfig.rewardAdClothesReLoaded?.invoke()
        // The shared ad is adopted only when the local ad is absent or not ready; otherwise
        // control falls to loadRewardAd, where canRequestAd still blocks a request if the local ad
        // is ready.
        if ((rewardAd == null || !rewardAd!!.isReady) && (adCached?.isReady == true)) {
            rewardAd = adCached
        } else {
            // If the activity has been collected, nothing is adopted or loaded.
            val activity = weakActivity.get() ?: return
            loadRewardAd(
                activity,
                VslClothesManager.config.adsConfig.idRewardHairHigh, VslClothesManager.config.adsConfig.idRewardHairNormal,
                pref.isShowRewardHairHigh,
                pref.isShowRewardHairNormal
            )
        }
    }

    /**
     * Same flow as loadRewardGenHair, using the outfit unit ids and outfit enable flags.
     */
    fun loadRewardGenOutfit(weakActivity: WeakReference<Activity>) {
        val adCached = VslClothesManager.config.adsConfig.rewardAdClothesReLoaded?.invoke()
        if ((rewardAd == null || !rewardAd!!.isReady) && (adCached?.isReady == true)) {
            rewardAd = adCached
        } else {
            val activity = weakActivity.get() ?: return
            loadRewardAd(
                activity,
                VslClothesManager.config.adsConfig.idRewardOutfitHigh,
                VslClothesManager.config.adsConfig.idRewardOutfitNormal,
                pref.isShowRewardOutfitHigh,
                pref.isShowRewardOutfitNormal
            )
        }
    }


    private fun loadRewardAd(
        activity: Activity,
        idRewardHigh: String,
        idRewardNormal: String,
        isEnableHigh: Boolean,
        isEnableNormal: Boolean
    ) {
        // Purchase and in-flight checks come first; when both units are disabled, no request is
        // made.
        if (!canRequestAd()) return

        if (!isEnableHigh && !isEnableNormal) {
            return
        }
        if (isEnableHigh) {
            loadHighFloorRewardAd(activity, idRewardHigh, idRewardNormal, isEnableNormal)
        } else {
            loadNormalRewardAd(activity, idRewardNormal)
        }
    }

    private fun loadHighFloorRewardAd(
        activity: Activity,
        idRewardHigh: String,
        idRewardNormal: String,
        isEnableNormal: Boolean
    ) {
        val context = WeakReference(activity)
        // A placeholder AD_LOADING ad is published to the shared slot before the request, so every
        // canRequestAd call sees a load in progress and does not start a duplicate.
        VslClothesManager.config.adsConfig.setNewAdsRewardClothes(ApRewardAd(StatusAd.AD_LOADING))
        rewardAd = ElrinoAd.getInstance().getRewardAd(
            activity,
            idRewardHigh,
            object : ElrinoAdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Publishes whatever rewardAd holds when the load completes, which is the
                    // object returned by getRewardAd below.
                    VslClothesManager.config.adsConfig.setNewAdsRewardClothes(rewardAd!!)
                }

                override fun onAdFailedToLoad(adError: ApAdError?) {
                    super.onAdFailedToLoad(adError)
                    // Clears the shared slot. Unlike the normal path, the local rewardAd is not
                    // cleared here, and the fallback load immediately replaces it.
                    VslClothesManager.config.adsConfig.setNewAdsRewardClothes(null)
                    // Fall back to the normal ad unit when the high floor one fails
                    if (isEnableNormal) {
                        // The activity is held weakly so the pending callback does not keep it
                        // alive; if it is gone, no fallback load is made.
                        val activity = context.get()
                        if (activity != null) {
                            loadNormalRewardAd(activity, idRewardNormal)
                        }
                    }
                }
            })
    }

    private fun loadNormalRewardAd(activity: Activity, idRewardNormal: String) {
        val context = WeakReference(activity)
        VslClothesManager.config.adsConfig.setNewAdsRewardClothes(ApRewardAd(StatusAd.AD_LOADING))
        rewardAd = ElrinoAd.getInstance().getRewardAd(
            activity,
            idRewardNormal,
            object : ElrinoAdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // The loaded ad is published only while the activity that requested it is
                    // still alive.
                    if (context.get() != null) {
                        VslClothesManager.config.adsConfig.setNewAdsRewardClothes(rewardAd!!)
                    }
                }

                override fun onAdFailedToLoad(adError: ApAdError?) {
                    super.onAdFailedToLoad(adError)
                    // Clearing both slots lets the next canRequestAd pass, so a later load can
                    // retry.
                    rewardAd = null
                    VslClothesManager.config.adsConfig.setNewAdsRewardClothes(null)
                }
            })
    }

    fun showRewardGenHair(
        weakActivity: WeakReference<Activity>,
        onNextAction: () -> Unit
    ) {
        val activity = weakActivity.get() ?: return
        // The trailing lambda reloads the hair units after the ad flow ends.
        showReward(
            activity,
            onNextAction
        ) {
            loadRewardAd(
                activity,
                VslClothesManager.config.adsConfig.idRewardHairHigh,
                VslClothesManager.config.adsConfig.idRewardHairNormal,
                pref.isShowRewardHairHigh,
                pref.isShowRewardHairNormal
            )
        }
    }

    fun showRewardGenOutfit(
        weakActivity: WeakReference<Activity>,
        onNextAction: () -> Unit
    ) {
        val activity = weakActivity.get() ?: return
        showReward(
            activity,
            onNextAction
        ) {
            loadRewardAd(
                activity,
                VslClothesManager.config.adsConfig.idRewardOutfitHigh,
                VslClothesManager.config.adsConfig.idRewardOutfitNormal,
                pref.isShowRewardOutfitHigh,
                pref.isShowRewardOutfitNormal
            )
        }
    }

    private fun showReward(
        activity: Activity,
        onNextAction: () -> Unit,
        onReloadNewReward: () -> Unit
    ) {
        // Purchased users get the action straight away, with no ad and no reload.
        if (AppPurchase.getInstance().isPurchased) {
            onNextAction()
            return
        }
        // A ready shared ad wins; otherwise this falls back to the local rewardAd, which may still
        // be loading and is checked again below.
        val ad = VslClothesManager.config.adsConfig.rewardAdClothesReLoaded?.invoke()?.takeIf {
            it.isReady
        } ?: rewardAd
        val context = WeakReference(activity)
        if (ad != null && ad.isReady) {
            val adReady: ApRewardAd = ad
            ElrinoAd.getInstance().forceShowRewardAd(
                activity,
                adReady,
                false,
                object : ElrinoAdCallback() {
                    override fun onAdFailedToShow(adError: ApAdError?) {
                        super.onAdFailedToShow(adError)
                        // The local ad is cleared only if it is the one that was shown, so a
                        // different local ad survives.
                        if (adReady == rewardAd) {
                            rewardAd = null
                        }
                        VslClothesManager.config.adsConfig.setNewAdsRewardClothes(null)

                        onNextAction()
                        val activity=context.get()
                        if (activity != null){
                            // A reload is requested only while the activity is still alive.
                            onReloadNewReward()
                        }
                    }

                    override fun onNextAction() {
                        super.onNextAction()
                        if (adReady == rewardAd) {
                            rewardAd = null
                        }
                        // After the ad flow finishes, the shared slot is emptied so the next load
                        // is not blocked by a used ad.
                        VslClothesManager.config.adsConfig.setNewAdsRewardClothes(null)
                        onNextAction()
                        val activity=context.get()
                        if (activity != null){
                            onReloadNewReward()
                        }
                    }
                }
            )
        } else {
            // No ready ad: the local one is dropped, the action runs without an ad, and a new load
            // is started right away.
            rewardAd = null
            onNextAction()
            onReloadNewReward()
        }
    }
}
