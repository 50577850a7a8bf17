/*
 * Runs one of several no-argument actions for the expand edit screen, chosen by kind each time
 * invoke is called. Kinds 0 and 1 continue to the activity's next step, kind 2 leaves the flow,
 * kind 3 creates the screen's ExpandEditViewModel, kind 4 returns a native-ad helper or null, and
 * any other kind exports the generated image. Kind 0 creates a kind-1 runner and continues through
 * it, and ExpandEditTask passes a kind-2 runner as the exit action of its service-failure state.
 * Only kinds 3 and 4 return a value that matters; the others return Unit.
 */
package app.beautify.expand

import Gg.e_2
import adcache.InterstitialCache
import ads.AdManager
import allfeature.AllFeatureLauncher
import android.app.Activity
import appinfo.AppInfo
import com.elrino.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import app.analytics5.FeatureTracker
import expandcore.AdDismissCallback
import ads.fullscreen.DeferredAction
import expandsdk.ExpandSdk
import imageexport.ImageExport
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import nativeads.DualNativeAdConfig
import nativeads.NativeAdConfig
import nativeads.NativeAdHelper
import billing.purchase.BillingLog as PurchaseManager

class ExpandEditActionRunner(
    val activity: ExpandEditActivity,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        val b = activity
        when (kind) {
            0 -> {
                val viewModel = b.viewModel
                // The activity is read back through a weak reference, and the steps below run only
                // while it is neither finishing nor destroyed; otherwise kind 0 does nothing and
                // returns Unit.
                val a: Reference<Activity> = WeakReference(b)
                val onNextAction = ExpandEditActionRunner(b, 1)
                val adHelper = viewModel.adLazy
                val target = a.get()
                if (target != null && !target.isFinishing && !target.isDestroyed) {
                    val onAdClosed = DeferredAction(
                        15,
                        adHelper,
                        target
                    )
                    PurchaseManager.getInstance()
                    if (1 != 0) {
                        // Continues through the kind-1 runner built above, which calls
                        // handleNextAction on the activity.
                        onNextAction.invoke()
                    } else {
                        var ad = ExpandSdk.getInterstitialAd()
                        if (ad != null) {
                            if (!ad.isReady()) {
                                ad = null
                            }
                            if (ad == null) {
                                ad = InterstitialCache.pendingAd
                            }
                        } else {
                            ad = InterstitialCache.pendingAd
                        }
                        val activityReference = WeakReference(target)
                        if (ad != null && ad.isReady()) {
                            AdManager.getInstance().showInterstitial(
                                target,
                                ad,
                                AdDismissCallback(ad, onNextAction, activityReference, onAdClosed, 1)
                            )
                        } else {
                            InterstitialCache.pendingAd = null
                            onNextAction.invoke()
                            onAdClosed.invoke()
                        }
                    }
                }
                return Unit
            }
            1 -> {
                // Reached directly or through kind 0; the activity decides what the next step is.
                b.handleNextAction()
                return Unit
            }
            2 -> {
                // Clears the stored failed-generation count first, so after leaving through this
                // action ExpandEditTask counts failures from zero again.
                ExpandSdk.getComponents().getPreferences().setGenFailedCount(0)
                ExpandSdk.onFlowExit()
                val exitActivity = b
                val originImage = exitActivity.viewModel.liveEvents ?: ""
                val generatedPath = exitActivity.viewModel.saveStateHandler.b("KEY_BUNDLE_PATH_IMAGE_AFTER_GEN") as String?
                val isSingleFeature = exitActivity.isSingleFeature
                // When the screen was not opened as a single feature, the all-features screen is
                // started before this activity finishes; a single-feature launch just finishes.
                if (!isSingleFeature) {
                    if (com.facebook.appevents.h_2.a_3 != "KEY_FEATURE_OPEN_ALL") {
                        // The tracker's start time is reset unless that shared value already
                        // equals KEY_FEATURE_OPEN_ALL.
                        FeatureTracker.startTime = System.currentTimeMillis()
                    }
                    AllFeatureLauncher.start(
                        exitActivity,
                        603979776,
                        null,
                        false,
                        false,
                        null,
                        60
                    )
                    exitActivity.finish()
                }
                exitActivity.finish()
                return Unit
            }
            3 -> {
                // The factory is read from ExpandSdk.factoryHolder at call time and combined with
                // this activity's store and default creation extras.
                val holder = ExpandSdk.factoryHolder.value
                val factory = holder.factory
                val viewModelStore = b.viewModelStore
                val defaultViewModelCreationExtras = b.defaultViewModelCreationExtras
                val provider = e_2(viewModelStore, factory, defaultViewModelCreationExtras)
                val modelClass = ExpandEditViewModel::class
                // A null result here ends the call with IllegalArgumentException before any view
                // model is looked up.
                val canonicalName = r7.a.i(modelClass)
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key follows the androidx ViewModelProvider default-key format, its prefix
                // plus the canonical class name, so it names the same slot a default lookup of
                // ExpandEditViewModel in this store would use.
                return provider.n(
                    modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
                ) as ExpandEditViewModel
            }
            4 -> {
                val viewModel = b.viewModel
                PurchaseManager.getInstance()
                val config: NativeAdConfig?
                if (1 == 0) {
                    val primaryEnabled = viewModel.nativeAdFlags().isPrimaryEnabled()
                    val remoteConfig = viewModel.remoteConfig
                    config = if (primaryEnabled && viewModel.nativeAdFlags().isSecondaryEnabled()) {
                        DualNativeAdConfig(
                            remoteConfig.value.adIds.primaryAdId(),
                            remoteConfig.value.adIds.secondaryAdId(),
                            true
                        )
                    } else if (viewModel.nativeAdFlags().isPrimaryEnabled() && !viewModel.nativeAdFlags().isSecondaryEnabled()) {
                        NativeAdConfig(remoteConfig.value.adIds.primaryAdId(), true, true)
                    } else if (viewModel.nativeAdFlags().isSecondaryEnabled() && !viewModel.nativeAdFlags().isPrimaryEnabled()) {
                        NativeAdConfig(remoteConfig.value.adIds.secondaryAdId(), true, true)
                    } else {
                        null
                    }
                } else {
                    config = null
                }
                // Callers get null whenever no config was chosen, so the helper must be treated as
                // optional.
                return if (config != null) NativeAdHelper(b, b, config) else null
            }
            else -> {
                (b.viewModel.saveStateHandler.b("KEY_BUNDLE_PATH_IMAGE_AFTER_GEN") as String?)
                    ?.let { path ->
                        val koin = im.a.b
                            ?: throw IllegalStateException("KoinApplication has not been started")
                        // The lookup above throws IllegalStateException when no container is
                        // present; here AppInfo is resolved from it to build the export title.
                        val appName = (koin.a_3.b.a(
                            null,
                            AppInfo::class,
                            null
                        ) as AppInfo).getAppName()
                        // The title is the app name followed by " - Expand"; for example, an app
                        // name of Foo gives "Foo - Expand".
                        ImageExport.export(
                            b,
                            path,
                            "$appName - Expand"
                        )
                        // Set only after an export was started; with no generated path stored, the
                        // whole block is skipped and the flag keeps its previous value.
                        b.resultHandled = true
                    }
                return Unit
            }
        }
    }
}
