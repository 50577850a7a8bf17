/*
 * Passes ad events on in one of two modes, fixed by the constructor. In mode 0, built by
 * LoadCallback.createForwarder, each event goes first to an optional AdCallback delegate, then to
 * every listener of the LoadCallback. Mode 1 holds a weak activity reference and an AdHelper, and
 * acts only on load failure and completion. On those two events it fetches AdFlowController from
 * the Koin root scope and stores a value under a key joined from two ad unit ids. All other events
 * are ignored in mode 1.
 */
package app.callback

import android.app.Activity
import app.ads.reward.AdFlowController
import app.ads6.AdCallback
import app.ads7.AdHelper
import app.analytics.DispatchLambda
import app.onboarding.flow.ClickCallbackFactory
import app.upload.AnalyticsTracker
import app.util.media.AdManager
import im.KoinContext
import r5.NativeAd
import r5.PickedImage
import v4.AdError
import java.lang.ref.WeakReference

class RequestCallback : AdCallback {

    /**
     * Since delegate and target are untyped, each method casts them by mode; a cast that does not
     * match its mode throws ClassCastException.
     */
    val mode: Int
    val delegate: Any?
    val target: Any?
    val showOnLoad: Boolean

    constructor(
        delegate: AdCallback?,
        target: LoadCallback,
        showOnLoad: Boolean,
    ) : super() {
        mode = 0
        this.delegate = delegate
        this.target = target
        this.showOnLoad = showOnLoad
    }

    constructor(
        showOnLoad: Boolean,
        delegate: WeakReference<*>?,
        target: AdHelper,
    ) : super() {
        mode = 1
        this.showOnLoad = showOnLoad
        this.delegate = delegate
        this.target = target
    }

    /**
     * In mode 0 the delegate is always told of the failure, but listeners are told only when
     * showOnLoad is false.
     */
    override fun onAdLoadFailed(error: AdError?) {
        when (mode) {
            0 -> {
                (delegate as AdCallback?)?.onAdLoadFailed(error)
                if (!showOnLoad) {
                    (target as LoadCallback).dispatch(AdCallbackAction(error, 0))
                }
            }

            else -> {
                // Throws IllegalStateException unless Koin is started before a mode-1 load
                // failure.
                val koinApplication = KoinContext.application
                    ?: throw IllegalStateException("KoinApplication has not been started")
                val adFlowController =
                    koinApplication.koin.rootScope.get(null, AdFlowController::class, null) as AdFlowController
                // Ad unit config lookups; the ids themselves are constants
                com.bumptech.glide.d.k().g
                com.bumptech.glide.d.k().g
                // Passes null, not a result, under the same joined key that onAdCompleted uses for
                // a stored result.
                adFlowController.putCachedAd(
                    null,
                    AdFlowController.joinKey(
                        "ca-app-pub-0000000000000000/1111111111",
                        "ca-app-pub-0000000000000000/2222222222",
                    )
                )

                // Resumes the AdHelper flow only when showOnLoad is set and the activity still
                // exists. The weak reference lets a finished activity be collected, in which case
                // nothing continues.
                if (showOnLoad) {
                    val activity = (delegate as WeakReference<*>).get() as Activity?
                    if (activity != null) {
                        (target as AdHelper).continueFlow(activity)
                    }
                }
            }
        }
    }

    /**
     * Mode 1 ignores load success, as it ignores every event except failure and completion.
     */
    override fun onAdLoaded(image: PickedImage?) {
        when (mode) {
            0 -> {
                (delegate as AdCallback?)?.onAdLoaded(image)
                (target as LoadCallback).dispatch(ClickCallbackFactory(image, 10))
            }
        }
    }

    override fun onAdShowFailed(error: AdError?) {
        when (mode) {
            0 -> {
                (delegate as AdCallback?)?.onAdShowFailed(error)
                (target as LoadCallback).dispatch(AdCallbackAction(error, 1))
            }
        }
    }

    override fun onPaidEvent(rewardItem: AnalyticsTracker) {
        when (mode) {
            0 -> {
                (delegate as AdCallback?)?.onPaidEvent(rewardItem)
                (target as LoadCallback).dispatch(ClickCallbackFactory(rewardItem, 11))
            }
        }
    }

    override fun onAdReward(nativeAd: NativeAd) {
        when (mode) {
            0 -> {
                (delegate as AdCallback?)?.onAdReward(nativeAd)
                (target as LoadCallback).dispatch(ClickCallbackFactory(nativeAd, 12))
            }
        }
    }

    override fun onAdClosed() {
        when (mode) {
            0 -> {
                (delegate as AdCallback?)?.onAdClosed()
                (target as LoadCallback).dispatch(DispatchLambda(27))
            }
        }
    }

    override fun onAdShown() {
        when (mode) {
            0 -> {
                (delegate as AdCallback?)?.onAdShown()
                (target as LoadCallback).dispatch(DispatchLambda(29))
            }
        }
    }

    override fun onAdImpression2() {
        when (mode) {
            0 -> {
                (delegate as AdCallback?)?.onAdImpression2()
                (target as LoadCallback).dispatch(DispatchLambda(25))
            }
        }
    }

    override fun onNextAction2() {
        when (mode) {
            0 -> {
                (delegate as AdCallback?)?.onNextAction2()
                (target as LoadCallback).dispatch(DispatchLambda(28))
            }
        }
    }

    /**
     * Mode 0 forwards completion. Mode 1 stores the cached result under the joined key.
     */
    override fun onAdCompleted() {
        when (mode) {
            0 -> {
                (delegate as AdCallback?)?.onAdCompleted()
                (target as LoadCallback).dispatch(DispatchLambda(26))
            }

            else -> {
                // Throws NullPointerException if AdManager has no cached result, so one must exist
                // before mode-1 completion.
                val artTaskResult = AdManager.cachedResult!!
                val koinApplication = KoinContext.application
                    ?: throw IllegalStateException("KoinApplication has not been started")
                val adFlowController =
                    koinApplication.koin.rootScope.get(null, AdFlowController::class, null) as AdFlowController
                // Ad unit config lookups; the ids themselves are constants
                com.bumptech.glide.d.k().g
                com.bumptech.glide.d.k().g
                adFlowController.putCachedAd(
                    artTaskResult,
                    AdFlowController.joinKey(
                        "ca-app-pub-0000000000000000/1111111111",
                        "ca-app-pub-0000000000000000/2222222222",
                    )
                )
            }
        }
    }

    /**
     * Like the other events, leaving the app is forwarded only in mode 0.
     */
    override fun onAdLeftApp() {
        when (mode) {
            0 -> {
                (delegate as AdCallback?)?.onAdLeftApp()
                (target as LoadCallback).dispatch(ModuleSetupDispatcher(0))
            }
        }
    }
}
