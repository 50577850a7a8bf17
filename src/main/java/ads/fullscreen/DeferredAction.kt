/*
 * Runs one of many deferred app actions, chosen by an integer kind and applied to a target object
 * and a payload stored when the action is built. invoke() casts target and payload to the types
 * the selected branch expects, so a wrong pairing fails with ClassCastException only when the
 * action runs, not when it is constructed. Most branches return Unit. Kinds 6, 9 and 16 return a
 * name map, a media cache and a list. Several branches build further DeferredAction instances as
 * follow-up steps, and kind 25 expects another DeferredAction as its payload.
 */
package ads.fullscreen

import adcache.InterstitialCache
import adflow.AdShowCallback
import adflow.ZalriToService
import ads.manager.InterstitialAdManager
import app.reward.RewardAdManager
import adscontrol.AdsController
import adtypes.ApInterstitialAd
import analyticsparams.AnalyticsParams
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.State
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import app.ads4.IdAdsSettings
import app.modules.ModuleRegistry as AiModuleRegistry
import app.upload.AnalyticsTracker
import app.analytics5.EventLogger
import app.analytics5.GenerateTimer
import app.beautify.template.BeautifyTemplateUiState
import app.beautify3.BeautifyEditActivity
import app.beauty.ui.ActionFunction
import app.beauty4.ClothesGenerateState
import app.beauty4.ClothesResultHandler
import app.beauty4.GenerateClothesAction
import app.di.factories.CoreServiceFacade
import app.module.AppServiceLocator
import app.modules.ModuleRegistry
import app.removebg2.GenerateRemoveBgSuspend
import app.restore.RestoreGenerateTask
import app.stylemodel.StyleItem
import app.user.UserBean
import art.ArtActionHolder
import artsdk.ArtModule
import beautytemplate.BeautyTemplateModule
import callbacks.CallbackAction
import channel.AddChannelDialog
import clickguard.MultipleEventsCutter
import clothesanalytics.ClothesAnalytics
import app.style3.StylesClothesModel
import com.elrino.art.internal.ui.activity.VslArtActivity
import com.elrino.beautify_template.internal.ui.activity.BeautifyTemplateActivity
import com.elrino.beauty_full.common.clothes.ui.editclothes.VslEditClothesActivity
import com.elrino.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity
import com.elrino.beauty_full.internal.ui.activity.art_premium.VslElnoNexActivity
import com.elrino.beauty_full.internal.ui.activity.remove_background.RemoveBgActivity
import com.elrino.billing.model.Monthly
import com.elrino.billing.model.Quarterly
import com.elrino.billing.model.VslBannerToolConfig
import com.elrino.billing.model.VslToolConfig
import com.elrino.billing.model.Yearly
import com.elrino.restore.internal.ui.activity.RestoreActivity
import completion.CompletionAction
import delegates.DelegatingAction
import dialogs.CommonDialogProgress
import editads.InterstitialDismissAction
import emitters.ObserverLifecycleEmitter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import launcher.AllFeatureLauncher
import paywall.PaywallViewModel
import permissions.StoragePermissionHandler
import premiumads.PremiumAdAction
import premiumads.PremiumInterstitialHelper
import billing.purchase.BillingLog as PurchaseManager
import removebgads.RemoveBgOneView
import restoreads.RestoreRewardAd
import restoreanalytics.RestoreAnalytics
import restoreanalytics.RestoreEvent
import restoreanalytics.RestoreTracker
import resultactions.ResultAction
import restoresdk.RestoreModule
import storage.StoragePermissionChecker
import style422.Style422RewardAd
import app.beauty4.GenerateEventAction
import typekeys.TypeKey
import videocache.VideoCacheConfig
import java.lang.ref.WeakReference

/**
 * Zero-argument function object, so instances can be passed wherever a () -> Any callback is taken
 * and run later.
 */
class DeferredAction : () -> Any {

    /**
     * Selects the branch in invoke(). Values 0 to 27 each have their own branch, and any other
     * value falls through to the yearly paywall purchase in the else branch.
     */
    val kind: Int
    /**
     * Receiver of the action, such as an activity, view model or ad helper. Its required type
     * depends on kind.
     */
    val target: Any?
    val payload: Any?

    constructor(activity: Activity, user: UserBean) : this(18, user, activity)

    /**
     * Stores the three values without checking them. The secondary constructor maps (activity,
     * user) to kind 18, with the user as target and the activity as payload.
     */
    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Each call re-runs the whole action. Nothing is cached between calls.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun invoke(): Any {
        return when (kind) {
            // Reward flow: reads the high and regular ad unit ids from the ads config, then lets
            // the ad manager decide which to show using two stored flags.
            0 -> {
                // The cast throws if the registry's config object is not a CoreServiceFacade.
                val baseIdAds = CoreServiceFacade::class.java.cast(ModuleRegistry.getAdsConfig()).adUnitIds.reward432HighId()
                val idAds = CoreServiceFacade::class.java.cast(ModuleRegistry.getAdsConfig()).adUnitIds.reward432Id()
                val preference = (target as AdManager)
                // An absent key reads as true, so both ad tiers count as enabled until something
                // writes false.
                val showHigh = preference.prefs.sharedPreferences.getBoolean("show_432_gen_o_reward_high", true)
                val show = preference.prefs.sharedPreferences.getBoolean("show_432_gen_o_reward", true)
                preference.showInterstitial(payload as Activity, baseIdAds, idAds, showHigh, show)
                Unit
            }

            1 -> {
                val preference = (target as ZalriToService)
                // Both keys depend only on whether adsConfig() is null. The config's contents are
                // not read here.
                val baseAdsKey = if (preference.adsConfig() != null) "ca-app-pub-0000000000000000/0000000000" else ""
                val adsKey = if (preference.adsConfig() != null) "ca-app-pub-0000000000000000/1111111111" else ""
                val showHigh = preference.fittingPref.sharedPreferences().getBoolean("show_fitting_gen_o_reward_high", true)
                val show = preference.fittingPref.sharedPreferences().getBoolean("show_fitting_gen_o_reward", true)
                preference.showAd(payload as Activity, baseAdsKey, adsKey, showHigh, show)
                Unit
            }

            2 -> {
                // Payload is the click action. The cutter's lastEventTime is shared by every
                // action built with the same cutter.
                val cutter = (target as MultipleEventsCutter)
                val action = (payload as Function0<*>)
                val event = CallbackAction(action, 0)
                // Ignores clicks that come within 700 ms of the last one
                if (System.currentTimeMillis() - cutter.lastEventTime >= 700L) {
                    event.invoke()
                    // The timestamp is taken after the action returns, so a slow action pushes the
                    // window forward. Example: last event at 1000 ms, clicks at 1500 and 1700 ms;
                    // the first is dropped (500 < 700), the second runs (700 >= 700).
                    cutter.lastEventTime = System.currentTimeMillis()
                }
                Unit
            }

            3 -> {
                val editActivity = (target as BeautifyEditActivity)
                val viewModel = editActivity.getViewModel3()
                // The local editActivity still holds a strong reference, so get() cannot return
                // null within this branch.
                val activityRef = WeakReference<Activity>(editActivity)
                val onNextAction = ResultAction(payload as ClothesResultHandler, 8)
                val adHelper = viewModel.adHelper
                val activity = activityRef.get()
                if (activity != null) {
                    // The result handler is wrapped as the next step, and a dismiss action bound
                    // to the same helper and activity is passed alongside it.
                    adHelper.show(activity, onNextAction, InterstitialDismissAction(adHelper, activity, 1))
                }
                Unit
            }

            4 -> {
                // Forwards the banner's feature flag and direction to the card click callback.
                val onCardClick = (target as ActionFunction)
                val config = (payload as VslBannerToolConfig)
                onCardClick.invoke(config.isFeature, config.bannerDirection)
                Unit
            }

            5 -> {
                // Same as kind 4, but takes the tool direction from a tool config.
                val onToolClick = (target as ActionFunction)
                val tool = (payload as VslToolConfig)
                onToolClick.invoke(tool.isFeature, tool.toolDirection)
                Unit
            }

            6 -> {
                // Maps JSON names of the descriptor's elements to their indexes
                val strings = LinkedHashMap<String, Int>()
                // Builds the table a JSON decoder can use to map alternative names back to element
                // indexes.
                val json = (payload as Json)
                val configuration = json.configuration
                val descriptor = (target as SerialDescriptor)
                // Case folding applies only to enum descriptors, and only when the Json
                // configuration asks for case-insensitive enums.
                val ignoreCase = configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
                Gl.g_2.o(descriptor, json)
                for (paramIndex in 0 until descriptor.elementsCount) {
                    // singleOrNull() skips aliases when an element has no @JsonNames annotation or
                    // has more than one.
                    val jsonNames = descriptor.getElementAnnotations(paramIndex).filterIsInstance<JsonNames>().singleOrNull()
                    if (jsonNames != null) {
                        val paramName = jsonNames.names
                        for (name in paramName) {
                            // Example: an alias "CRIMSON" on element 0 is added as "crimson" when
                            // ignoreCase is on, and as "CRIMSON" otherwise.
                            val paramNameVal = if (ignoreCase) name.lowercase() else name
                            Gl.g_2.f(strings, descriptor, paramNameVal, paramIndex)
                        }
                    }
                    // An element's own name is added only in case-insensitive mode, lowercased.
                    // Otherwise only @JsonNames aliases enter the map.
                    val elementName = if (ignoreCase) descriptor.getElementName(paramIndex).lowercase() else null
                    if (elementName != null) Gl.g_2.f(strings, descriptor, elementName, paramIndex)
                }
                // Returns the shared empty map instead of an empty LinkedHashMap when nothing was
                // added.
                if (strings.isEmpty()) emptyMap<String, Int>() else strings
            }

            7 -> {
                // Same reward pattern as kind 0, but with remove-background ids taken from the
                // action config and the flags read from the view's prefs.
                val removeBg = CoreServiceFacade::class.java.cast(AiModuleRegistry.getActionConfig()).adUnitIds.removeBgRewardHighId()
                val removeBgLanding = CoreServiceFacade::class.java.cast(AiModuleRegistry.getActionConfig()).adUnitIds.removeBgRewardId()
                val preference = (target as RemoveBgOneView)
                val showHigh = preference.prefs.sharedPreferences.getBoolean("show_remove_gen_o_reward_high", true)
                val show = preference.prefs.sharedPreferences.getBoolean("show_remove_gen_o_reward", true)
                preference.showAdIfNeeded(payload as Activity, removeBg, removeBgLanding, showHigh, show)
                Unit
            }

            8 -> {
                // Payload is a Compose State, and its current value must be a
                // BeautifyTemplateUiState.
                val uiState = (payload as State<*>).value as BeautifyTemplateUiState
                val action = (target as BeautifyTemplateActivity)
                // Initializes the template module before anything else in this branch runs.
                BeautyTemplateModule.ensureInitialized()
                val activityRef = WeakReference<Activity>(action)
                val originImage = uiState.originImage
                val activity = activityRef.get()
                if (activity != null) {
                    // The generate timer is restarted unless the stored key equals
                    // "KEY_FEATURE_OPEN_ALL".
                    if (com.facebook.appevents.h_2.a_3 != "KEY_FEATURE_OPEN_ALL") {
                        GenerateTimer.startTime = System.currentTimeMillis()
                    }
                    // Opens the feature launcher with the given flags, then closes this screen.
                    AllFeatureLauncher.start(activity, 603979776)
                    activity.finish()
                }
                action.finish()
                Unit
            }

            9 -> {
                val cacheConfig = (target as VideoCacheConfig)
                // Builds a disk cache whose least-recently-used entries are evicted once the total
                // size exceeds maxCacheBytes.
                val evictor = LeastRecentlyUsedCacheEvictor(cacheConfig.maxCacheBytes)
                // The application context is used so the database provider does not keep the
                // calling activity alive.
                val context = (payload as Context).applicationContext
                val db = StandaloneDatabaseProvider(context)
                // Returned to the caller. Media3 allows only one SimpleCache per directory at a
                // time, so invoking this kind twice for the same cacheDir without releasing the
                // first cache throws.
                SimpleCache(cacheConfig.cacheDir, evictor, db)
            }

            10 -> {
                val dialogProgress = (target as CommonDialogProgress)
                val permissionRequest = (payload as AddChannelDialog)
                val activity = permissionRequest.activity
                (dialogProgress as StoragePermissionHandler).openAppSettings(activity)
                Unit
            }

            11 -> {
                // High and regular reward ids come from two separate config() calls. Flags are
                // read from the purchase preference.
                val config = BeautyTemplateModule.config()
                val config2 = BeautyTemplateModule.config()
                val action = (target as GenerateEventAction)
                val showHigh = action.purchasePreference.sharedPreferences.getBoolean("show_beauty_template_gen_o_reward_high", true)
                val show = action.purchasePreference.sharedPreferences.getBoolean("show_beauty_template_gen_o_reward", true)
                action.launchPurchase(payload as Activity, config.rewardHighId, config2.rewardId, showHigh, show)
                Unit
            }

            12 -> {
                (target as InterstitialAdManager).loadedAd = null
                (payload as ObserverLifecycleEmitter)()
                Unit
            }

            13 -> {
                val sdkInt = Build.VERSION.SDK_INT
                val checker = (target as StoragePermissionChecker)
                // From API 29 on, the action runs without any storage permission check.
                if (sdkInt >= 29) {
                    (payload as Function0<*>).invoke()
                } else {
                    val context = checker.context
                    // A result other than 0 (PERMISSION_GRANTED) means the write permission is
                    // missing.
                    if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        val permissions = StoragePermissionChecker.storagePermissions
                        val prefs = checker.prefs
                        // Counts earlier requests. With count 0 or 1 the permission is requested
                        // and the count goes up by one. From 2 on, settings open and the count
                        // stays put.
                        val requestCount = prefs.pref.getInt("pref_permission_storage", 0)
                        if (requestCount >= 2) {
                            // Asked enough times: send the user to the app's settings page
                            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                            intent.setData(Uri.fromParts("package", context.packageName, null))
                            // Flag needed because the context may not be an activity.
                            intent.addFlags(268435456)
                            context.startActivity(intent)
                        } else {
                            // The count is saved before the request and goes up even when the
                            // context is not an activity and no dialog is shown.
                            prefs.pref.edit().putInt("pref_permission_storage", requestCount + 1).apply()
                            val activity = context as? Activity
                            if (activity != null) {
                                // Request code 100. The action is not run on this path, so the
                                // caller has to invoke it again after the permission is granted.
                                ActivityCompat.requestPermissions(activity, permissions, 100)
                            }
                        }
                    } else {
                        (payload as Function0<*>).invoke()
                    }
                }
                Unit
            }

            14 -> {
                val vslElnoNexActivity = (target as VslElnoNexActivity)
                val viewModel = vslElnoNexActivity.viewModel()
                val activityRef = WeakReference<Activity>(vslElnoNexActivity)
                val action = (payload as Function0<*>)
                // The action is wrapped so it can run directly or as an ad callback.
                val responder = CallbackAction(action, 8)
                val adHelper = viewModel.adHelper
                val activity = activityRef.get()
                // If the activity is finishing or destroyed, neither the action nor the ad step
                // runs.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val onAdDone = PremiumAdAction(adHelper, activity, 1)
                    PurchaseManager.getInstance()
                    // Always true here, so the ad branch below never runs
                    if (true) {
                        responder.invoke()
                    } else {
                        val adIds = adHelper.adIds
                        // Looks up a ready interstitial in the helper's cache first, then in the
                        // shared InterstitialCache.
                        var ad = adHelper.adCache.get(PremiumInterstitialHelper.cacheKey(adIds.interstitialHighId(), adIds.interstitialId())) as ApInterstitialAd?
                        if (ad == null || !ad.isReady()) {
                            ad = null
                        }
                        if (ad == null) {
                            ad = InterstitialCache.cachedAd
                        }
                        val refActivity = WeakReference(activity)
                        if (ad != null && ad.isReady()) {
                            AdsController.getInstance().showInterstitial(activity, ad, AdShowCallback(ad, adHelper, responder, refActivity, onAdDone, 4))
                        } else {
                            // With no ready ad, the shared cache is cleared and both steps run at
                            // once, the action first.
                            InterstitialCache.cachedAd = null
                            responder.invoke()
                            onAdDone.invoke()
                        }
                    }
                }
                Unit
            }

            15 -> {
                // Same reward pattern as kind 0, but with the 422 ad unit ids and the 422 flag
                // keys.
                val idAds = CoreServiceFacade::class.java.cast(AppServiceLocator.getActionConfig()).adUnitIds.reward422HighId()
                val idAdsChild = CoreServiceFacade::class.java.cast(AppServiceLocator.getActionConfig()).adUnitIds.reward422Id()
                val rewardAd = (target as Style422RewardAd)
                val showHigh = rewardAd.prefs.sharedPreferences.getBoolean("show_422_gen_o_reward_high", true)
                val show = rewardAd.prefs.sharedPreferences.getBoolean("show_422_gen_o_reward", true)
                rewardAd.showInterstitial(payload as Activity, idAds, idAdsChild, showHigh, show)
                Unit
            }

            16 -> {
                // Returns a single-element list pairing the key with the payload.
                listOf((target as TypeKey) to (payload as kotlin.jvm.internal.h_2))
            }

            17 -> {
                val removeBgActivity = (target as RemoveBgActivity)
                val viewModel = removeBgActivity.viewModel()
                val activityRef = WeakReference(removeBgActivity)
                // Runs once the generation finishes, bound to this activity and the payload
                // context.
                val onComplete = CompletionAction(5, removeBgActivity, payload as Context)
                val tracker = AnalyticsTracker.instance
                // Event parameters. time_to_action is taken from the tracker's "generate" timing.
                val pairs = arrayOf<Pair<String, Any?>>(
                    "feature_name" to "remove_background",
                    "sdk_version" to "1.3.1-alpha08",
                    "option" to "",
                    "style" to "remove_background",
                    AnalyticsParams.timePair(tracker, "generate", "time_to_action"),
                )
                EventLogger.log("generate", pairs)
                // The result timer starts before the coroutine is launched, so the measured span
                // covers the whole generation.
                tracker.timings().start("generate_result")
                // Mutable holder, starting empty, that is shared with the coroutine block.
                val resultHolder = Ref.ObjectRef<String>()
                resultHolder.element = ""
                // Runs in viewModelScope, so the job is cancelled when the view model is cleared.
                // The activity is held only weakly.
                viewModel.viewModelScope.launch(block = GenerateRemoveBgSuspend(viewModel, activityRef, onComplete, resultHolder, null))
                Unit
            }

            18 -> {
                // The main activity class comes from the user's navigator.
                val activityClass = (target as UserBean).navigator.mainActivityClass()
                val activity = (payload as Activity)
                val intent = Intent(activity, activityClass)
                intent.setFlags(603979776)
                // The target screen is started before the current one is finished.
                activity.startActivity(intent)
                activity.finish()
                Unit
            }

            19 -> {
                val restoreActivity = target as RestoreActivity
                val viewModel = restoreActivity.viewModel()
                val activityRef = WeakReference(restoreActivity)
                val onComplete = CompletionAction(6, restoreActivity, payload as Context)
                // Initializes the restore module before its tracker and analytics are used.
                RestoreModule.ensureInitialized()
                val pairs = arrayOf<Pair<String, Any?>>(
                    "feature_name" to "restore",
                    "sdk_version" to "1.3.1-alpha08",
                    "option" to "",
                    "style" to "restore",
                    "time_to_action" to RestoreTracker.instance.timings().elapsed("generate"),
                )
                // Sends one event to every registered logger, each built from its own copy of the
                // parameters.
                for (sink in RestoreAnalytics.tracker.loggers) {
                    val params = pairs.copyOf()
                    // toMap() keeps the last value if a key repeats.
                    val map = params.toMap()
                    sink.send(RestoreEvent(map))
                }
                val resultHolder = Ref.ObjectRef<String>()
                resultHolder.element = ""
                // Same launch pattern as kind 17, with the restore generate task.
                viewModel.viewModelScope.launch(block = RestoreGenerateTask(viewModel, activityRef, onComplete, resultHolder, null))
                Unit
            }

            20 -> {
                val vslArtActivity = target as VslArtActivity
                val viewModel = vslArtActivity.viewModel()
                val activityRef = WeakReference<Activity>(vslArtActivity)
                // The art action holder is wrapped as the next step.
                val onNextAction = DelegatingAction(payload as ArtActionHolder, 3)
                val adManager = viewModel.rewardAdManager
                val activity = activityRef.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // The follow-up is a kind 22 action, which offers the art reward ad through
                    // this manager.
                    val onAdDone = DeferredAction(22, adManager, activity)
                    PurchaseManager.getInstance()
                    // Always true here, so the ad branch below never runs
                    if (true) {
                        onNextAction.invoke()
                    } else {
                        // Prefers the interstitial from the art config when it is ready, otherwise
                        // the manager's cached ad.
                        var ad: ApInterstitialAd? = (ArtModule.config() as IdAdsSettings).interstitialAd()
                        if (ad != null) {
                            if (!ad.isReady()) {
                                ad = null
                            }
                            if (ad == null) {
                                ad = adManager.cachedAd
                            }
                        } else {
                            ad = adManager.cachedAd
                        }
                        val refActivity = WeakReference(activity)
                        if (ad != null && ad.isReady()) {
                            AdsController.getInstance().showInterstitial(activity, ad, AdShowCallback(ad, adManager, onNextAction, refActivity, onAdDone, 6))
                        } else {
                            // Clears the manager's cached ad, then runs the next step and the
                            // follow-up in that order.
                            adManager.cachedAd = null
                            onNextAction.invoke()
                            onAdDone.invoke()
                        }
                    }
                }
                Unit
            }

            21 -> {
                val config = RestoreModule.config()
                val config2 = RestoreModule.config()
                val rewardAd = target as RestoreRewardAd
                // Reads the same flag key names as kind 0, but from this reward ad's own prefs.
                val showHigh = rewardAd.prefs.sharedPreferences.getBoolean("show_432_gen_o_reward_high", true)
                val show = rewardAd.prefs.sharedPreferences.getBoolean("show_432_gen_o_reward", true)
                rewardAd.showReward(payload as Activity, config.rewardHighId, config2.rewardId, showHigh, show)
                Unit
            }

            22 -> {
                // High and regular reward ids come from two casts of the art config, and both
                // casts throw if it is not IdAdsSettings.
                val settings = ArtModule.config() as IdAdsSettings
                val settings2 = ArtModule.config() as IdAdsSettings
                val manager = target as RewardAdManager
                val showHigh = manager.pref.sharedPreferences.getBoolean("show_421_gen_o_reward_high", true)
                val show = manager.pref.sharedPreferences.getBoolean("show_421_gen_o_reward", true)
                manager.showReward(payload as Activity, settings.rewardHighId, settings2.rewardId, showHigh, show)
                Unit
            }

            23 -> {
                val vslEditClothesActivity = target as VslEditClothesActivity
                val viewModel = vslEditClothesActivity.viewModel()
                val typeOption = vslEditClothesActivity.typeOption()
                val stylesClothesModel = payload as StylesClothesModel
                // The state switches to Loading before the background work starts, so the screen
                // reflects it at once.
                viewModel.updateState(ClothesGenerateState.Loading)
                val activityRef = WeakReference(vslEditClothesActivity)
                // Starts the two result timers, one for clothes analytics and one for the shared
                // tracker.
                ClothesAnalytics.instance.timings().start("generate_result")
                AnalyticsTracker.instance.timings().start("generate_result_time_to_solution")
                // Generation runs on the IO dispatcher within the view model's scope.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = GenerateClothesAction(viewModel, typeOption, stylesClothesModel, activityRef, null))
                Unit
            }

            24 -> {
                val vslEditFittingsActivity = (target as VslEditFittingsActivity)
                // Plays the chosen style item on this activity, with the trailing flag false.
                vslEditFittingsActivity.viewModel().play(vslEditFittingsActivity, payload as StyleItem, false)
                Unit
            }

            25 -> {
                val item = (target as VslEditFittingsActivity)
                val viewModel = item.viewModel()
                val handler = WeakReference<Activity>(item)
                // The payload must itself be a DeferredAction. It is wrapped as the next step.
                val onNextAction = DelegatingAction(payload as DeferredAction, 15)
                val zalriToService = viewModel.zalriToService
                val activity = handler.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // The follow-up is a kind 1 action, which offers the fitting reward ad through
                    // the same service.
                    val onAdDone = DeferredAction(1, zalriToService, activity)
                    PurchaseManager.getInstance()
                    // Always true here, so the ad branch below never runs
                    if (true) {
                        onNextAction.invoke()
                    } else {
                        // Tries the service's cached interstitial first, then the shared cache,
                        // and keeps an ad only if it is ready.
                        var ad: ApInterstitialAd? = zalriToService.cachedInterstitial()
                        if (ad == null || !ad.isReady()) {
                            ad = null
                        }
                        if (ad == null) {
                            ad = InterstitialCache.cachedAd
                        }
                        val refActivity = WeakReference(activity)
                        if (ad != null && ad.isReady()) {
                            AdsController.getInstance().showInterstitial(activity, ad, AdShowCallback(ad, zalriToService, onNextAction, refActivity, onAdDone, 0))
                        } else {
                            InterstitialCache.cachedAd = null
                            onNextAction.invoke()
                            onAdDone.invoke()
                        }
                    }
                }
                Unit
            }

            26 -> {
                val viewModel = target as PaywallViewModel
                val monthly = payload as Monthly
                // Starts the purchase of the monthly package, passing 2 as the first argument.
                viewModel.purchase(2, monthly.idPackage)
                Unit
            }

            27 -> {
                val viewModel = target as PaywallViewModel
                val quarterly = payload as Quarterly
                // Same as kind 26, but for the quarterly package.
                viewModel.purchase(2, quarterly.idPackage)
                Unit
            }

            else -> {
                // Handles kind 28 and any value outside 0 to 27. Unless the target is a
                // PaywallViewModel and the payload is a Yearly, the casts throw.
                val viewModel = (target as PaywallViewModel)
                val yearly = (payload as Yearly)
                viewModel.purchase(2, yearly.idPackage)
                Unit
            }
        }
    }
}
