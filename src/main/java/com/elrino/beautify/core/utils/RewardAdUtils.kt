package com.elrino.beautify.core.utils

import android.app.Activity
import com.ads.control.ads.ElrinoAd
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApRewardAd
import com.ads.control.ads.wrapper.StatusAd
import com.ads.control.billing.AppPurchase
import com.elrino.beautify.core.config.module.BaseModuleConfig
import com.elrino.beautify.core.config.module.ads.AdsConfig
import com.elrino.beautify.core.data.source.sharepref.SharedPref
import java.lang.ref.WeakReference
import java.util.Calendar
import org.koin.java.KoinJavaComponent

/**
 * Reward ads of the beautify module: the download ad and the generate ad, each with a high-floor
 * unit tried first and a normal unit as fallback. The loaded ad is shared with the host through
 * the ads config so that other screens can reuse it.
 */
class RewardAdUtils(private val pref: SharedPref) {
    /**
     * Handle from this class's own request; the shared slot in adsConfig may hold a different ad.
     */
    private var rewardAd: ApRewardAd? = null
    /**
     * Looked up from Koin on every access, so BaseModuleConfig must be registered before the first
     * call.
     */
    private val adsConfig: AdsConfig
        get() = KoinJavaComponent.get<BaseModuleConfig<*, *, *, *, *>>(BaseModuleConfig::class.java).adsConfig

    private fun dateFormat(): String {
        val c = Calendar.getInstance()
        // Local calendar day, unpadded; MONTH counts from 0, so month index 2 is written as 3.
        return "${c[Calendar.DAY_OF_MONTH]}/${c[Calendar.MONTH] + 1}/${c[Calendar.YEAR]}"
    }

    /** Resets the daily free counters on the first call of each calendar day. */
    fun checkDate() {
        val currentDate = dateFormat()
        // Any other stored value, including one after the clock is moved back, resets both
        // counters.
        if (pref.checkLastDay != currentDate) {
            pref.checkLastDay = currentDate
            pref.countOptionGenOfDay = 0
            pref.countOptionDownOfDay = 0
        }
    }

    // No request while purchased or while an ad, local or shared, is loading or ready.
    private fun canRequestAd(): Boolean {
        // Both the local and the shared ad are checked, so a load started by either side blocks a
        // second one.
        val cachedAd = adsConfig.rewardAdBeautifyPlusReLoaded()
        return !AppPurchase.getInstance().isPurchased &&
            rewardAd?.status != StatusAd.AD_LOADING && rewardAd?.isReady != true &&
            cachedAd?.isReady != true && cachedAd?.status != StatusAd.AD_LOADING
    }

    fun loadRewardDownOption(weakActivity: WeakReference<out Activity?>) = load(
        weakActivity, adsConfig.idRewardOptionHigh, adsConfig.idRewardOptionNormal,
        pref.isShowRewardOptionDownHigh, pref.isShowRewardOptionDownNormal
    )

    fun loadRewardGenOption(weakActivity: WeakReference<out Activity?>) = load(
        weakActivity, adsConfig.idRewardOptionGenHigh, adsConfig.idRewardOptionGenNormal,
        pref.isShowRewardGenOptionHigh, pref.isShowRewardGenOptionNormal
    )

    private fun load(
        weakActivity: WeakReference<out Activity?>, idHigh: String, idNormal: String,
        enableHigh: Boolean, enableNormal: Boolean
    ) {
        val cached = adsConfig.rewardAdBeautifyPlusReLoaded()
        // A ready shared ad is adopted instead of loading another; this runs before the activity
        // and purchase checks.
        if (rewardAd?.isReady != true && cached?.isReady == true) {
            rewardAd = cached
            return
        }
        val activity = weakActivity.get() ?: return
        // With both units turned off, nothing is requested.
        if (!canRequestAd() || (!enableHigh && !enableNormal)) return
        // Normal is the fallback only when both are enabled; with high off, normal is tried alone
        // with no fallback.
        if (enableHigh) requestAd(activity, idHigh, if (enableNormal) idNormal else null)
        else requestAd(activity, idNormal, null)
    }

    private fun requestAd(activity: Activity, adUnitId: String, fallbackId: String?) {
        val weak = WeakReference(activity)
        // The shared slot is marked loading before the request, so a second call is refused by
        // canRequestAd.
        adsConfig.setNewAdsRewardBeautifyPlus(ApRewardAd(StatusAd.AD_LOADING))
        rewardAd = ElrinoAd.getInstance().getRewardAd(activity, adUnitId, object : ElrinoAdCallback() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                rewardAd?.let { adsConfig.setNewAdsRewardBeautifyPlus(it) }
            }

            override fun onAdFailedToLoad(adError: ApAdError?) {
                super.onAdFailedToLoad(adError)
                // The fallback gets a null fallback of its own, so at most two units are tried per
                // load.
                rewardAd = null
                adsConfig.setNewAdsRewardBeautifyPlus(ApRewardAd(StatusAd.AD_LOAD_FAIL))
                // If the activity is gone by the time the load fails, the fallback is skipped.
                val a = weak.get()
                if (fallbackId != null && a != null) requestAd(a, fallbackId, null)
            }
        })
    }

    fun showRewardDownOption(weakActivity: WeakReference<out Activity?>, onNextAction: () -> Unit) =
        show(weakActivity, onNextAction) { loadRewardDownOption(weakActivity) }

    fun showRewardGenOption(weakActivity: WeakReference<out Activity?>, onNextAction: () -> Unit) =
        show(weakActivity, onNextAction) { loadRewardGenOption(weakActivity) }

    /**
     * Shows the ready ad and continues when it is done (or fails to show). With no ad ready the
     * action does not run: the user is told nothing is available and a new ad is requested.
     */
    private fun show(weakActivity: WeakReference<out Activity?>, onNextAction: () -> Unit, reload: () -> Unit) {
        // Purchasers skip the ad and go on immediately.
        if (AppPurchase.getInstance().isPurchased) {
            onNextAction()
            return
        }
        val activity = weakActivity.get() ?: return
        // The shared ad is used only when ready; otherwise the local one is checked.
        val ad = adsConfig.rewardAdBeautifyPlusReLoaded()?.takeIf { it.isReady } ?: rewardAd
        if (ad == null || !ad.isReady) {
            // Dropping the local handle lets reload request anew unless the shared slot is still
            // loading.
            rewardAd = null
            android.widget.Toast.makeText(activity, com.elrino.beautify.R.string.beautify_ad_not_ready, android.widget.Toast.LENGTH_SHORT).show()
            reload()
            return
        }
        ElrinoAd.getInstance().forceShowRewardAd(activity, ad, false, object : ElrinoAdCallback() {
            override fun onAdFailedToShow(adError: ApAdError?) {
                super.onAdFailedToShow(adError)
                consumed(ad)
                // A failed show still runs the action, so the user is never stuck.
                onNextAction()
                reload()
            }

            override fun onNextAction() {
                super.onNextAction()
                consumed(ad)
                onNextAction()
                reload()
            }
        })
    }

    private fun consumed(ad: ApRewardAd) {
        // The local handle is cleared only if it is the ad just shown; the shared slot is always
        // replaced with a showed marker.
        if (ad == rewardAd) rewardAd = null
        adsConfig.setNewAdsRewardBeautifyPlus(ApRewardAd(StatusAd.AD_SHOWED))
    }
}
