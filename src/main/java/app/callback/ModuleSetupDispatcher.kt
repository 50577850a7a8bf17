/*
 * Bundles thirty small callback bodies into one `Function1`, picking the body by the integer
 * `selector` fixed at construction and casting the untyped argument to the type that body expects.
 * The bodies format map entries as text, inflate layouts, log analytics events, register Koin
 * definitions on a `Module`, and build ViewModels from `CreationExtras`. The class keeps no state
 * besides `selector`. The ViewModel builders read their dependencies from
 * `FittingManager.container` or `VslEditLauncher.container` when they run. A caller must pair each
 * selector with an argument of the matching type, because a mismatch fails at the cast before any
 * body runs.
 */
package app.callback

import app.ads6.AdCallback
import app.analytics5.EventLogger
import app.analytics5.FeatureTracker
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import adsconfig.AdsConfig
import appversion.AppVersionProvider
import app.beauty4.BeautyViewModel
import cache.CacheManager
import config.CommonConfig
import config.ConfigOverride
import connectivity.ConnectivityChecker
import app.di.factories.CoreServiceFacade
import app.di.factories.DefinitionFactory
import app.di.DefinitionDispatcher
import injection.DownloadErrorHandler
import edit.FittingEditViewModel
import encoding.Encoder
import entries.Defaults
import entries.NamedValue
import factories.FactoryDefinitions
import features.FeatureToggle
import fitting.FittingViewModel
import app.config3.FittingManager
import hairstyle.HairStyleCache
import app.hairstyle.HairStyleSource
import app.home2.HomeViewModel
import image.BitmapCache
import image.ImageResizer
import image.ImageStore
import app.image.ImageLoader
import app.info.AppInfo
import info.DeviceInfo
import app.info.Labeled
import app.launcher.VslEditLauncher
import layout.SystemConfig
import locale.LocaleProvider
import logging.ScreenLogger
import monetization.AdUnitStore
import monetization.SubscriptionStore
import navigation.FeatureNavigator
import navigation.ImageBean
import network.NetworkClient
import org.koin.core.module.Module
import org.koin.dsl.bind
import photopick.PhotoPicker
import prefs.LocaleStore
import prefs.PrefsStore
import prefs.UserStore
import remoteconfig.RemoteConfigSource
import reminder.ReminderConfig
import removebg.RemoveBgConfig
import removebg.RemoveBgStore
import app.render.PainterProvider
import resources.ResourceLoader
import retry.RetryConfigSource
import reward.RewardAdUtils
import session.Session
import settings.AppSettings
import app.config.values.ValueSource
import store.SessionStore
import style.StyleViewModel
import subscription.Subscription
import tracking.EventTracker
import app.fitting.tutorial.FittingPrefViewModel

/**
 * One instance serves one selector for its whole life, so a separate instance is made for each
 * distinct callback.
 */
class ModuleSetupDispatcher(val selector: Int) : Function1<Any?, Any?> {
    /**
     * Bodies declared as returning nothing still hand back `Unit`, so every branch returns a value
     * that fits the `Any?` result.
     */
    override fun invoke(p1: Any?): Any? {
        // Selectors 0 to 28 each have their own branch, and every other value, including
        // negatives, falls to `invoke_29`.
        when(selector) {
            0 -> {
                // A non-null cast like this fails when `p1` is null or of another type, while the
                // casts in branches 3 and 5 let null through.
                invoke_0(p1 as AdCallback); return Unit
            }
            1 -> {
                // Because of erasure the cast checks only that `p1` is a `Map.Entry`, not the
                // types of its key or value.
                return invoke_1(p1 as Map.Entry<String, Any?>)
            }
            2 -> {
                return invoke_2(p1 as Map.Entry<String, Any?>)
            }
            3 -> {
                return invoke_3(p1 as PainterProvider?)
            }
            4 -> {
                return invoke_4(p1 as Context)
            }
            5 -> {
                invoke_5(p1 as Subscription?); return Unit
            }
            6 -> {
                invoke_6(p1 as View); return Unit
            }
            7 -> {
                invoke_7(p1 as SystemConfig); return Unit
            }
            8 -> {
                return invoke_8(p1 as Map.Entry<String, Any?>)
            }
            9 -> {
                return invoke_9(p1 as NamedValue)
            }
            10 -> {
                return invoke_10(p1 as NamedValue)
            }
            11 -> {
                invoke_11(p1 as Module); return Unit
            }
            12 -> {
                invoke_12(p1 as Module); return Unit
            }
            13 -> {
                invoke_13(p1 as Session); return Unit
            }
            14 -> {
                invoke_14(p1 as String); return Unit
            }
            15 -> {
                invoke_15(p1 as Context); return Unit
            }
            16 -> {
                invoke_16(p1 as Boolean); return Unit
            }
            17 -> {
                return invoke_17(p1 as Map.Entry<String, Any?>)
            }
            18 -> {
                return invoke_18(p1 as Context)
            }
            19 -> {
                invoke_19(p1 as View); return Unit
            }
            20 -> {
                return invoke_20(p1 as CreationExtras)
            }
            21 -> {
                return invoke_21(p1 as CreationExtras)
            }
            22 -> {
                return invoke_22(p1 as CreationExtras)
            }
            23 -> {
                return invoke_23(p1 as CreationExtras)
            }
            24 -> {
                invoke_24(p1 as Module); return Unit
            }
            25 -> {
                invoke_25(p1 as Module); return Unit
            }
            26 -> {
                invoke_26(p1 as Module); return Unit
            }
            27 -> {
                invoke_27(p1 as Module); return Unit
            }
            28 -> {
                return invoke_28(p1 as CreationExtras)
            }
            else -> return invoke_29(p1 as Map.Entry<String, Any?>)
        }
    }

    private fun invoke_0(it: AdCallback) {
        // Forwards the ad callback's left-app notice and produces no value of its own.
        it.onAdLeftApp()
    }

    /**
     * Joins key and value with a colon, so the entry ("lang", "en") gives "lang:en" and a null
     * value gives "lang:null".
     */
    private fun invoke_1(it: Map.Entry<String, Any?>) = "${it.key}:${it.value}"

    private fun invoke_2(it: Map.Entry<String, Any?>) = "${it.key}:${it.value}"

    /**
     * Returns the provider unchanged, so a null input gives a null result.
     */
    private fun invoke_3(it: PainterProvider?) = it

    /**
     * Inflates with no parent and without attaching, so the caller receives a detached root view
     * and must add it to a hierarchy itself.
     */
    private fun invoke_4(it: Context) = LayoutInflater.from(it).inflate(2131558962, null, false)

    /**
     * Ignores its argument, so selector 5 only yields `Unit`.
     */
    private fun invoke_5(it: Subscription?) {
    }

    private fun invoke_6(it: View) {
    }

    /**
     * Changes the config object passed in rather than returning a new one, turning both the status
     * bar and navigation bar flags on.
     */
    private fun invoke_7(it: SystemConfig) {
        it.statusBarEnabled = true
        it.navigationBarEnabled = true
    }

    private fun invoke_8(it: Map.Entry<String, Any?>) = "${it.key}:${it.value}"

    /**
     * Encodes only the entry's `value`, so the name plays no part in the result.
     */
    private fun invoke_9(it: NamedValue): Any? {
        // loads the shared defaults before encoding
        val codec = Defaults.codec
        return Encoder.encode(it.value)
    }

    /**
     * Returns true for every entry, so a filter built on selector 10 keeps all items.
     */
    private fun invoke_10(it: NamedValue): Boolean {
        return true
    }

    private fun invoke_11(module: Module) {
        // A factory builds a new `ScreenLogger` on each lookup, and `bind` lets the same
        // definition also resolve requests for `EventTracker`.
        module.factory<ScreenLogger>(definition = FactoryDefinitions(2, 13)) bind EventTracker::class
    }

    private fun invoke_12(module: Module) {
        // Both registrations are factories, so each injection of the error handler or connectivity
        // checker gets a fresh instance.
        module.factory<DownloadErrorHandler>(definition = FactoryDefinitions(2, 14))
        module.factory<ConnectivityChecker>(definition = FactoryDefinitions(2, 15))
    }

    private fun invoke_13(it: Session) {
    }

    /**
     * Logs "style_view" with the chosen option name from the argument; unlike `invoke_15`, its
     * `sdk_version` is a fixed literal instead of `FeatureTracker.sdkVersion`.
     */
    private fun invoke_14(it: String) {
        EventLogger.logEvent("style_view", "feature_name" to FeatureTracker.getFeatureName(), "sdk_version" to "1.3.1-alpha08", "source" to "option", "option_name" to it)
    }

    /**
     * The context is not read. Two events are logged in this order, "all_feature_view" and then
     * "back", each with the same three parameters built fresh.
     */
    private fun invoke_15(it: Context) {
        val eventList = hashMapOf("feature_name" to FeatureTracker.getFeatureName(), "sdk_version" to FeatureTracker.sdkVersion, "source" to "option")
        EventLogger.logEventWithParams(eventList, "all_feature_view")
        val backParams = hashMapOf("feature_name" to FeatureTracker.getFeatureName(), "sdk_version" to FeatureTracker.sdkVersion, "source" to "option")
        EventLogger.logEventWithParams(backParams, "back")
    }

    private fun invoke_16(it: Boolean) {
    }

    private fun invoke_17(it: Map.Entry<String, Any?>) = "${it.key}:${it.value}"

    private fun invoke_18(it: Context) = LayoutInflater.from(it).inflate(2131558972, null, false)

    private fun invoke_19(it: View) {
    }

    /**
     * Ignores the extras and builds from the shared fitting container, so it has no saved state.
     */
    private fun invoke_20(extras: CreationExtras): StyleViewModel {
        return StyleViewModel(FittingManager.container.styleRepository.value, FittingManager.container.apiKeyStore())
    }

    private fun invoke_21(extras: CreationExtras): FittingPrefViewModel {
        return FittingPrefViewModel(FittingManager.container.apiKeyStore())
    }

    /**
     * Draws all four constructor arguments from the fitting container, reading each at the moment
     * the ViewModel is created.
     */
    private fun invoke_22(extras: CreationExtras): FittingViewModel {
        return FittingViewModel(FittingManager.container.context.value, FittingManager.container.styleRepository.value, FittingManager.container.contextHolder.value, FittingManager.container.fittingRepository.value)
    }

    /**
     * `createSavedStateHandle` needs the extras to carry the saved-state registry owner and
     * view-model store owner keys, as the default ViewModel factories provide, and it throws when
     * they are missing.
     */
    private fun invoke_23(extras: CreationExtras): FittingEditViewModel {
        return FittingEditViewModel(extras.createSavedStateHandle(), FittingManager.container.styleRepository.value, FittingManager.container.fittingRepository.value, FittingManager.container.contextHolder.value, FittingManager.container.apiKeyStore(), FittingManager.container.fittingAdManager.value)
    }

    /**
     * `single` keeps one shared instance per Koin scope, created on first request by the given
     * definition.
     */
    private fun invoke_24(module: Module) {
        module.single<ImageBean>(definition = DefinitionDispatcher(21)) bind ImageBean::class
        module.single<FeatureNavigator>(definition = DefinitionDispatcher(22)) bind FeatureNavigator::class
    }

    /**
     * Registers the app's core configuration, storage, network, cache, image and monetization
     * services as singletons. Each `DefinitionFactory` or `DefinitionDispatcher` index selects the
     * builder for that type. Koin resolves these definitions lazily, so the order of the lines
     * does not decide creation order.
     */
    private fun invoke_25(module: Module) {
        module.single<CommonConfig>(definition = DefinitionFactory(3))
        module.single<AppSettings>(definition = DefinitionDispatcher(25))
        module.single<ConfigOverride>(definition = DefinitionFactory(2))
        module.single<DeviceInfo>(definition = DefinitionFactory(4))
        module.single<Labeled>(definition = DefinitionFactory(5))
        module.single<AppInfo>(definition = DefinitionFactory(6))
        module.single<PrefsStore>(definition = DefinitionFactory(7))
        module.single<LocaleStore>(definition = DefinitionFactory(8))
        module.single<UserStore>(definition = DefinitionFactory(9))
        module.single<RetryConfigSource>(definition = DefinitionFactory(10))
        module.single<RemoteConfigSource>(definition = DefinitionFactory(11))
        module.single<NetworkClient>(definition = DefinitionFactory(12))
        module.single<CacheManager>(definition = DefinitionFactory(13))
        module.single<SessionStore>(definition = DefinitionFactory(14))
        module.single<AdsConfig>(definition = DefinitionFactory(15))
        module.single<ResourceLoader>(definition = DefinitionFactory(16))
        module.single<BitmapCache>(definition = DefinitionFactory(17))
        module.single<ImageResizer>(definition = DefinitionFactory(18))
        module.single<ImageStore>(definition = DefinitionDispatcher(23))
        module.single<AdUnitStore>(definition = DefinitionDispatcher(24))
        module.single<ValueSource>(definition = DefinitionDispatcher(26))
        module.single<ReminderConfig>(definition = DefinitionDispatcher(27))
        module.single<RemoveBgConfig>(definition = DefinitionDispatcher(28))
        module.single<RemoveBgStore>(definition = DefinitionDispatcher(29))
        module.single<SubscriptionStore>(definition = DefinitionFactory(0))
        module.single<CoreServiceFacade>(definition = DefinitionFactory(1))
    }

    private fun invoke_26(module: Module) {
        // Image loading, hair-style source and cache, and reward-ad helpers are each shared as one
        // instance.
        module.single<ImageLoader>(definition = DefinitionFactory(19))
        module.single<HairStyleSource>(definition = DefinitionFactory(20))
        module.single<HairStyleCache>(definition = DefinitionFactory(21))
        module.single<RewardAdUtils>(definition = DefinitionFactory(22))
    }

    private fun invoke_27(module: Module) {
        // Mixes three kinds of definition builders, but all five types are factories, so every
        // request yields a new object.
        module.factory<HomeViewModel>(definition = FactoryDefinitions(2, 16))
        module.factory<PhotoPicker>(definition = FactoryDefinitions(2, 17))
        module.factory<AppVersionProvider>(definition = FactoryDefinitions(2, 18))
        module.factory<FeatureToggle>(definition = DefinitionFactory(23))
        module.factory<LocaleProvider>(definition = DefinitionFactory(24))
    }

    /**
     * Same pattern as `invoke_23`, but it draws its dependencies from `VslEditLauncher.container`,
     * and its saved-state handle has the same requirements on the extras.
     */
    private fun invoke_28(extras: CreationExtras): BeautyViewModel {
        return BeautyViewModel(
            extras.createSavedStateHandle(),
            VslEditLauncher.container.styleDependencies.value,
            VslEditLauncher.container.clothesRepository.value,
            VslEditLauncher.container.adHelper.value,
            VslEditLauncher.container.clothesPrefs()
        )
    }

    /**
     * Handles every selector above 28 or below 0. It formats the entry the same way as selectors
     * 1, 2, 8 and 17, giving "key:value".
     */
    private fun invoke_29(it: Map.Entry<String, Any?>) = "${it.key}:${it.value}"
}
