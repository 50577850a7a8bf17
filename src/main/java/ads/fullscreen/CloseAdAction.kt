/*
 * Publishes the result of a reward ad load into one of two store slots: type 0 uses
 * ModuleRegistry, and any other type uses AppServiceLocator.
 */
package ads.fullscreen

import android.app.Activity
import app.ads6.AdCallback
import app.adstate.CurrentAdHolder
import app.module.AppServiceLocator
import app.modules.ModuleRegistry
import v4.AdError

class CloseAdAction(private val activity: Activity, private val type: Int) : AdCallback() {

    override fun onAdLoaded() {
        when (type) {
            0 -> {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // Publishes only while the activity is alive, and needs
                    // CurrentAdHolder.currentAd to be set, or the !! throws.
                    val adResult = CurrentAdHolder.currentAd!!; ModuleRegistry.putKoinService(adResult)
                }
            }
            else -> {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val adResult = CurrentAdHolder.currentAd!!; AppServiceLocator.putCachedAd(adResult)
                }
            }
        }
    }

    override fun onAdLoadFailed(error: AdError?) {
        when (type) {
            0 -> {
                // A failed load clears both the shared ad and the slot, whatever state the
                // activity is in.
                CurrentAdHolder.currentAd = null
                ModuleRegistry.putKoinService(null)
            }
            else -> {
                CurrentAdHolder.currentAd = null
                AppServiceLocator.putCachedAd(null)
            }
        }
    }
}
