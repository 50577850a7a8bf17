/*
 * Starts reward ad loads whose callbacks fill the shared ad slots. showIfAllowed either promotes a
 * ready cached ad to CurrentAdHolder or passes ids from the ads config and two preferences to
 * showInterstitial. showInterstitial returns early when the current or cached ad is ready or has
 * status 2. Otherwise it loads the high-floor id with a low-floor fallback, or the low-floor id
 * alone.
 */
package ads.fullscreen

import android.app.Activity
import app.admodel.AdResult
import app.ads6.AdLoader
import app.adstate.CurrentAdHolder
import billing.purchase.BillingLog
import app.di.factories.CoreServiceFacade
import app.modules.ModuleRegistry
import app.prefs.EnhancePreferences
import java.lang.ref.WeakReference

class AdManager(private val pref: EnhancePreferences) {

    fun showIfAllowed(weakActivity: WeakReference<Activity>) {
        val cachedAd = ModuleRegistry.getKoinService()
        val declaredAd = CurrentAdHolder.currentAd
        // Example: with no current ad and a ready cached ad, every part is false, so the else
        // branch promotes the cached ad instead of loading.
        if ((declaredAd != null && declaredAd.isReady()) || cachedAd == null || !cachedAd.isReady()) {
            val activity = weakActivity.get()
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val highFloor = (ModuleRegistry.getAdsConfig() as CoreServiceFacade).intSource.highFloorRewardId()
                val lowFloor = (ModuleRegistry.getAdsConfig() as CoreServiceFacade).intSource.rewardId()
                // Both flags default to true when the key is absent.
                val highReward = pref.prefs.getBoolean("show_432_gen_o_reward_high", true)
                val anyReward = pref.prefs.getBoolean("show_432_gen_o_reward", true)
                showInterstitial(activity, highFloor, lowFloor, highReward, anyReward)
            }
        } else {
            CurrentAdHolder.currentAd = cachedAd
        }
    }

    fun showInterstitial(activity: Activity, highFloorId: String, lowFloorId: String, preferHigh: Boolean, preferLow: Boolean) {
        BillingLog.ensureInitialized()
        val declaredReady = (CurrentAdHolder.currentAd?.status == 2)
        val declaredOnScreen = CurrentAdHolder.currentAd?.isReady() ?: false
        val cachedAd = ModuleRegistry.getKoinService()
        val cachedOnScreen = cachedAd?.isReady() ?: false
        val cachedReady = (cachedAd?.status ?: 0) == 2
        // Always set in this build, so no ad is requested from here
        val adsDisabled = true
        if (adsDisabled || declaredReady || declaredOnScreen || cachedOnScreen || cachedReady) {
            return
        }
        if (preferLow || preferHigh) {
            if (preferHigh) {
                val actRef = WeakReference(activity)
                ModuleRegistry.putKoinService(AdResult())
                // If this load fails, ShowAdTask type 0 retries with lowFloorId, but only when
                // preferLow is set.
                CurrentAdHolder.currentAd = AdLoader.getInstance().loadRewardAd(activity, highFloorId, ShowAdTask(preferLow, actRef, this, lowFloorId, 0))
            } else {
                ModuleRegistry.putKoinService(AdResult())
                CurrentAdHolder.currentAd = AdLoader.getInstance().loadRewardAd(activity, lowFloorId, CloseAdAction(activity, 0))
            }
        }
    }
}
