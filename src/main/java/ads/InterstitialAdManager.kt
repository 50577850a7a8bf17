/*
 * Decides whether to request a reward ad, using state shared through RewardAdHolder.loadedAd and
 * the session kept by AppServiceLocator. tryShowAd is the entry point. Depending on the loaded ad
 * and the retained session, it either calls showInterstitial with ad unit ids from the ads config
 * and flags from ExpandPreferences, or puts the retained session back into RewardAdHolder.
 * showInterstitial reads the same shared state again and returns early when any of its gates
 * holds.
 */
package ads

import adresult.AdResult
import ads.fullscreen.CloseAdAction
import ads.fullscreen.ShowAdTask
import app.module.AppServiceLocator
import app.prefs3.ExpandPreferences
import rewardads.RewardAdHolder
import android.app.Activity
import java.lang.ref.WeakReference
import billing.purchase.BillingLog

class InterstitialAdManager(
    val pref: ExpandPreferences,
) {

    fun showInterstitial(
        activity: Activity,
        adUnitIdHigh: String,
        adUnitIdNormal: String,
        preload: Boolean,
        showImmediately: Boolean,
    ) {
        BillingLog.getInstance()

        // Always true, so this method never requests an ad.
        val adsDisabled = true

        val isLoadedAdTypeTwo = RewardAdHolder.loadedAd?.type == 2
        val isLoadedAdValid = RewardAdHolder.loadedAd?.isValid() == true

        val session = AppServiceLocator.getSession()
        val isSessionValid = session?.isValid() == true
        val isSessionTypeTwo = (session?.type ?: 0) == 2

        // Returns when any gate holds. A missing loaded ad counts as neither type 2 nor valid, and
        // a missing session counts as type 0 and not valid.
        if (adsDisabled
            || isLoadedAdTypeTwo
            || isLoadedAdValid
            || isSessionValid
            || isSessionTypeTwo
        ) {
            return
        }

        if (!preload && !showImmediately) {
            return
        }

        if (preload) {
            val weakReferenceActivity = WeakReference(activity)
            AppServiceLocator.saveSession(AdResult())
            RewardAdHolder.loadedAd = app.ads6.AdManager.getInstance().loadRewardAd(
                activity,
                adUnitIdHigh,
                ShowAdTask(
                    showImmediately,
                    weakReferenceActivity,
                    this,
                    adUnitIdNormal,
                )
            )
        } else {
            AppServiceLocator.saveSession(AdResult())
            RewardAdHolder.loadedAd =
                app.ads6.AdManager.getInstance()
                    .loadRewardAd(activity, adUnitIdNormal, CloseAdAction(activity))
        }
    }

    /**
     * Either re-requests an ad or restores the retained session into the holder. The activity
     * arrives in a WeakReference and is only used if it can still be reached.
     */
    fun tryShowAd(
        weakActivity: WeakReference<Activity>,
    ) {
        val retainedResult = AppServiceLocator.getSession()
        val loadedAd = RewardAdHolder.loadedAd

        // Takes the request path when the holder already has a valid ad, or when there is no valid
        // retained session. For example, a valid session with a null or invalid loaded ad skips
        // this block and reaches the assignment below.
        if (loadedAd?.isValid() == true || retainedResult == null || !retainedResult.isValid()) {
            // A cleared reference, or an activity that is finishing or destroyed, ends the call
            // without requesting anything.
            weakActivity.get()?.takeIf {
                !it.isFinishing && !it.isDestroyed
            }?.let {

                val adIdHigh = AppServiceLocator.getAdsConfig().adIds.getMediaInterstitialView()
                val adIdNormal = AppServiceLocator.getAdsConfig().adIds.getGenInter()
                // The high-tier preference feeds preload, and the reward-ad preference feeds
                // showImmediately.
                val isPreload = pref.isShowRewardHigh()
                val showImmediately = pref.isShowRewardAd()

                showInterstitial(
                    activity = it,
                    adUnitIdHigh = adIdHigh,
                    adUnitIdNormal = adIdNormal,
                    preload = isPreload,
                    showImmediately = showImmediately
                )
            }
            // Returns even when the activity was gone, so the holder is left unchanged on this
            // path.
            return
        }

        // The valid retained session becomes the loaded ad.
        RewardAdHolder.loadedAd = retainedResult
    }
}
