/*
 * Loads and shows rewarded ads and keeps the latest AdResult in ad. Before each load it also puts
 * a new AdResult into the shared IdAdsSettings cache. showAdIfReady either adopts a ready cached
 * result or reads two preference flags plus the config's tag and token and passes them to showAd.
 * showAd then picks between a load that carries a ShowAdTask and a plain loadAd call.
 */
package app.reward

import ads.fullscreen.ShowAdTask
import adresult.AdResult
import android.app.Activity
import app.ads2.AdCallbackTask
import app.ads4.IdAdsSettings
import app.ads6.AdManager
import app.core.CoreConfig
import billing.purchase.BillingLog
import preferences.AiArtPrefs
import java.lang.ref.WeakReference

class RewardAdManager(val pref: AiArtPrefs) {

    /**
     * Holds the result of the latest loadRewardAd call, or the cached result adopted by
     * showAdIfReady. It stays null until one of those happens.
     */
    var ad: AdResult? = null

    fun loadAd(activity: Activity, adId: String) {
        (CoreConfig.getAdsConfig() as IdAdsSettings).apply {
            // Replaces the shared cached value with a new AdResult before loading, so readers of
            // getCachedValue no longer see the previous one.
            putCachedValue(AdResult())
        }
        // The callback task gets code 7, this manager and the activity, and the returned AdResult
        // replaces ad.
        ad = AdManager.getInstance().loadRewardAd(activity, adId, AdCallbackTask(7, this, activity))

    }

    fun showAd(activity: Activity, id: String, id2: String, isBlocked: Boolean, isLoaded: Boolean) {
        BillingLog.log()
        // A null ad makes both this check and the next one false rather than throwing.
        val isLoading = this.ad?.state == 2
        val isCached = this.ad?.isReady() == true
        // The shared cached result is checked the same way, and null also gives false.
        val hasCachedAd1 = (CoreConfig.getAdsConfig() as IdAdsSettings).getCachedValue()
        val isReady = hasCachedAd1?.isReady() == true
        val isLoadingCache1 = hasCachedAd1?.state == 2

        // The constant check is always true, so the code below never runs
        if (1 != 0 || isLoading || isCached || isReady || isLoadingCache1) {
            return
        }

        // When both flags are false, nothing is loaded.
        if (!isBlocked && !isLoaded) {
            return
        }

        if (isBlocked) {


            // ShowAdTask gets only a weak reference, so the pending load does not keep the
            // activity reachable.
            val weakActivity = WeakReference(activity)
            (CoreConfig.getAdsConfig() as IdAdsSettings).apply {
                putCachedValue(AdResult())
            }
            this.ad = AdManager.getInstance().loadRewardAd(
                activity,
                id,
                ShowAdTask(
                    isLoaded,
                    weakActivity,
                    this@RewardAdManager,
                    id2,
                    7,
                ),
            )

        } else {
            // Reaching this branch means isLoaded is true, so only id2 is loaded, through loadAd
            // and without a show task.
            loadAd(activity, id2)
        }
    }

    fun showAdIfReady(weakActivity: WeakReference<Activity>) {
        val hasCachedAd: AdResult? = (CoreConfig.getAdsConfig() as IdAdsSettings).getCachedValue()
        // This branch runs when this manager's ad is ready, or when the cached result is missing
        // or not ready. The cached result is adopted into ad only when it is ready and ad is not.
        if ((ad?.isReady() == true) || hasCachedAd == null || !hasCachedAd.isReady()) {
            val activity = weakActivity.get()
            // A collected, finishing or destroyed activity skips the request entirely.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val id = CoreConfig.getAdsConfig() as IdAdsSettings
                val id2 = CoreConfig.getAdsConfig() as IdAdsSettings
                // Both flags are read with true as the fallback argument.
                val isBlocked = pref.prefs.getBoolean("show_421_gen_o_reward_high", true)
                val isLoaded = pref.prefs.getBoolean("show_421_gen_o_reward", true)
                // adsTag becomes id, which is used for the ShowAdTask load. adsToken becomes id2,
                // which is either handed to the task or loaded by loadAd.
                showAd(activity, id.adsTag, id2.adsToken, isBlocked, isLoaded)
            }
        } else {
            ad = hasCachedAd
        }
    }

}
