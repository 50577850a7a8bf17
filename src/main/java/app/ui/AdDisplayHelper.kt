/*
 * Decides whether to start a reward ad load for an activity and records a fresh AdResult for it.
 * showAdIfNeeded first checks the ad in InterstitialHolder and the stored AdResult, then picks an
 * ID and callback pair from the two floor flags. loadState and saveState build one key from the
 * facade's two IDs and go through the PreviewDialogListener resolved from Koin.
 */
package app.ui

import ads.fullscreen.ShowAdTask
import adstate.AdResult
import android.app.Activity
import app.ads.reward.PreviewDialogListener
import app.ads6.AdManager
import app.aigenerate.di.AiGenerateModule
import app.di.factories.CoreServiceFacade
import app.removeobject2.RemoveObjectPrefs
import billing.purchase.BillingLog
import app.ads2.AdCallbackTask
import interstitial.InterstitialHolder
import java.lang.ref.WeakReference
import org.koin.core.context.GlobalContext

class AdDisplayHelper(val preferences: RemoveObjectPrefs) {

    /**
     * Nothing loads while the current ad or the stored AdResult is loaded or has status 2. Nothing
     * loads either when both floor flags are false.
     */
    fun showAdIfNeeded(activity: Activity, interstitialId: String, rewardedId: String, isHighFloor: Boolean, isHighFloor2: Boolean) {
        BillingLog.log()
        val isInterstitialShowing = InterstitialHolder.current?.status == 2
        val isInterstitialReady = InterstitialHolder.current?.isLoaded() == true
        val adResult = loadState()
        // The leading constant keeps ad loading switched off, so this always returns here.
        if (1 != 0 || isInterstitialShowing || isInterstitialReady || adResult?.isLoaded() == true || adResult?.status == 2) return
        if (!isHighFloor && !isHighFloor2) return
        // isHighFloor takes precedence: it loads with interstitialId and hands rewardedId and
        // isHighFloor2 to ShowAdTask. The else branch runs only for isHighFloor2 and loads
        // rewardedId directly.
        if (isHighFloor) {
            val contextRef = WeakReference(activity)
            // Storing an empty AdResult before loading replaces whatever state an earlier call
            // left under the same key.
            saveState(AdResult())
            // The returned ad becomes InterstitialHolder.current, which the next call's status and
            // loaded checks read.
            InterstitialHolder.current = AdManager.getInstance().loadRewardAd(activity, interstitialId, ShowAdTask(this, isHighFloor2, contextRef, rewardedId, 3))
        } else {
            saveState(AdResult())
            InterstitialHolder.current = AdManager.getInstance().loadRewardAd(activity, rewardedId, AdCallbackTask(2, this, activity))
        }
    }

    companion object {
        @JvmStatic
        fun loadState(): AdResult? {
            // The key is stateKey of primaryId and secondaryId from the facade that
            // AiGenerateModule provides. Koin's global context must already be started, or
            // GlobalContext.get() throws.
            return (GlobalContext.get().get<PreviewDialogListener>().getState(PreviewDialogListener.stateKey((AiGenerateModule.provide() as CoreServiceFacade).intSource.primaryId(), (AiGenerateModule.provide() as CoreServiceFacade).intSource.secondaryId())))
        }
        @JvmStatic
        fun saveState(state: AdResult) {
            // Writes under the same key that loadState reads, so both address one entry while the
            // facade IDs stay unchanged.
            GlobalContext.get().get<PreviewDialogListener>().putState(state, PreviewDialogListener.stateKey((AiGenerateModule.provide() as CoreServiceFacade).intSource.primaryId(), (AiGenerateModule.provide() as CoreServiceFacade).intSource.secondaryId()))
        }
    }
}
