/*
 * Reacts to the events of one full-screen ad, with type choosing both the branch each callback
 * runs and how the four untyped fields are cast. Types 0, 1 and 5 tear down an ad after a failed
 * show or on the next action. In that teardown the ad is dropped from CurrentAdHolder if it is
 * still current, one store slot is cleared, callback runs, and then extra runs if the activity is
 * still reachable. Type 3 serves an interstitial held by InterstitialAdManager, and types 2 and 4
 * write the loaded ad, or null on failure, into a keyed cache.
 */
package ads.fullscreen

import ads.manager.InterstitialAdManager
import android.app.Activity
import android.util.Log
import app.admodel.AdResult
import app.ads.reward.AdFlowController
import app.ads6.AdCallback
import app.adstate.CurrentAdHolder
import app.module.AppServiceLocator
import app.modules.ModuleRegistry
import app.rewardutils.RewardAdUtils
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import org.koin.core.context.GlobalContext
import v4.AdError

/**
 * Field roles vary by type: the key parts are callback and source for type 2 and source and target
 * for type 4, while for types 0, 1 and 5 source is a WeakReference to the activity.
 */
class AdCallbackTask(private val target: Any, private val callback: Any, private val source: Any, private val extra: Any, private val type: Int) : AdCallback() {

    override fun onAdClosed() {
        // Only type 3 reacts to the close, and it does so by running extra.
        when (type) {
            3 -> {
                Log.d("SAMPLE_TESTER_INTERSTITIAL", "Interstitial ad closed")
                (extra as Function0<Unit>).invoke()
            }
        }
    }

    override fun onAdLoadFailed(error: AdError?) {
        when (type) {
            // Writes null under the same key onAdLoaded uses, so a failed load overwrites the
            // entry for that pair of ids.
            2 -> {
                (target as AdFlowController).adCache.put(AdFlowController.joinKey(callback as String, source as String), null)
            }
            4 -> {
                (callback as RewardAdUtils).cache.put(RewardAdUtils.buildKey(source as String, target as String), null)
            }
        }
    }

    override fun onAdFailedToShow(error: AdError?) {
        when (type) {
            0 -> {
                val current = CurrentAdHolder.currentAd
                // Clears the shared ad only if it is still this one, so a newer ad set in the
                // meantime survives.
                if ((target as AdResult) == current) {
                    CurrentAdHolder.currentAd = null
                }
                // Empties the slot that CloseAdAction type 0 fills, before callback runs.
                ModuleRegistry.putKoinService(null)
                (callback as Function0<Unit>).invoke()
                // callback always runs, but extra runs only while the activity is alive.
                val activity = (source as WeakReference<*>).get() as Activity?
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    (extra as Function0<Unit>).invoke()
                }
            }
            1 -> {
                val current = CurrentAdHolder.currentAd
                if ((target as AdResult) == current) {
                    CurrentAdHolder.currentAd = null
                }
                // Type 1 clears the slot that CloseAdAction type 1 fills.
                AppServiceLocator.putCachedAd(null)
                (callback as Function0<Unit>).invoke()
                val activity = (source as WeakReference<*>).get() as Activity?
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    (extra as Function0<Unit>).invoke()
                }
            }
            5 -> {
                val current = CurrentAdHolder.currentAd
                if ((target as AdResult) == current) {
                    CurrentAdHolder.currentAd = null
                }
                // GlobalContext.get() throws if Koin has not been started.
                val controller = GlobalContext.get().get<AdFlowController>()
                // Reads the ad config holder; the unit ids are passed as constants
                com.bumptech.glide.d.k().g
                com.bumptech.glide.d.k().g
                controller.putCachedAd(null, AdFlowController.joinKey("ca-app-pub-0000000000000000/1111111111", "ca-app-pub-0000000000000000/2222222222"))
                (callback as Function0<Unit>).invoke()
                // Unlike types 0 and 1, this only checks that the reference is not cleared, so
                // extra can run on a finishing or destroyed activity.
                if ((source as WeakReference<*>).get() != null) {
                    (extra as Function0<Unit>).invoke()
                }
            }
        }
    }

    override fun onNextAction() {
        when (type) {
            3 -> {
                Log.d("SAMPLE_TESTER_INTERSTITIAL", "Interstitial ad next action triggered")
                (target as InterstitialAdManager).loadedAd = null
                (callback as Function0<Unit>).invoke()
                (target as InterstitialAdManager).preloadAd(source as Activity)
            }
            // The next action tears down types 0, 1 and 5 exactly as a failed show does.
            0 -> {
                val current = CurrentAdHolder.currentAd
                if ((target as AdResult) == current) {
                    CurrentAdHolder.currentAd = null
                }
                ModuleRegistry.putKoinService(null)
                (callback as Function0<Unit>).invoke()
                val activity = (source as WeakReference<*>).get() as Activity?
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    (extra as Function0<Unit>).invoke()
                }
            }
            1 -> {
                val current = CurrentAdHolder.currentAd
                if ((target as AdResult) == current) {
                    CurrentAdHolder.currentAd = null
                }
                AppServiceLocator.putCachedAd(null)
                (callback as Function0<Unit>).invoke()
                val activity = (source as WeakReference<*>).get() as Activity?
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    (extra as Function0<Unit>).invoke()
                }
            }
            5 -> {
                val current = CurrentAdHolder.currentAd
                if ((target as AdResult) == current) {
                    CurrentAdHolder.currentAd = null
                }
                val controller = GlobalContext.get().get<AdFlowController>()
                // Reads the ad config holder; the unit ids are passed as constants
                com.bumptech.glide.d.k().g
                com.bumptech.glide.d.k().g
                controller.putCachedAd(null, AdFlowController.joinKey("ca-app-pub-0000000000000000/1111111111", "ca-app-pub-0000000000000000/2222222222"))
                (callback as Function0<Unit>).invoke()
                if ((source as WeakReference<*>).get() != null) {
                    (extra as Function0<Unit>).invoke()
                }
            }
        }
    }

    override fun onAdLoaded() {
        when (type) {
            4 -> {
                val stringBuilder = StringBuilder("Ad reward normal loaded ")
                val adId = target as String
                // Helper called with the message, the ad id and the log tag
                sg.bigo.ads.ad.interstitial.e.k_2.l(stringBuilder, adId, "SAMPLE_TESTER_REWARD")
                val cache = (callback as RewardAdUtils).cache
                val key = RewardAdUtils.buildKey(source as String, adId)
                // extra must hold the loaded ad by now; an unset element throws
                // NullPointerException before the cache is touched.
                val ad = (extra as Ref.ObjectRef<*>).element!!
                cache.put(key, ad)
            }
            2 -> {
                val cache = (target as AdFlowController).adCache
                val key = AdFlowController.joinKey(callback as String, source as String)
                // Keyed as in onAdLoadFailed, callback then source, so success and failure land on
                // the same entry.
                val ad = (extra as Ref.ObjectRef<*>).element!!
                cache.put(key, ad)
            }
        }
    }
}
