/*
 * Runs during splash start-up to pull the latest Firebase Remote Config values and spread them
 * into the app's SharedPreferences stores and module sync objects. invoke first awaits
 * fetchAndActivate, logging but swallowing any failure. Only when the instance reports a
 * successful last fetch does it write keys into the main repository prefs, the restore, clothes,
 * template and art prefs, and the ad-flag prefs of the Koin-provided SettingsBean, handing the
 * whole FirebaseRemoteConfig to several module sync objects along the way. Module initialization
 * flags are checked in a fixed order before each module is touched, and a failed check throws out
 * of invoke, leaving earlier writes in place. It then ensures a shared AppUpdateLifecycleCallbacks
 * exists and refreshes its update type, show limit and shown flag from stored preferences, timing
 * and logging both the fetch and the handling under the FirstOpenSDK tag.
 */
package app.firstopen

import adconfig.SettingsBean
import analytics.FirebaseHolder
import android.util.Log
import app.update.AppUpdateLifecycleCallbacks
import app.storage.SharedPrefsStore
import artdi.AppCoreService
import artentry.InAppUpdatePrefs
import com.elrino.perfectme.ui.screen.splash.SplashActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import enhancedata.RemoteConfigSyncSource
import app.modules.ModuleRegistry
import enhanceentry.StatusBarHelper
import expanddata.ExpandRemoteConfigSync
import expanddi.AppServiceLocator
import expandentry.VslModuleExpandEntry
import app.config3.FittingManager
import kotlin.time.ExperimentalTime
import kotlin.time.measureTimedValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import org.koin.core.context.GlobalContext
import repository.SharedPrefRepository
import app.apikey.ApiKeyRemoteConfigSync
import removedi.AiGenerateModule
import removeentry.VslModuleRemoveObjectEntry
import app.settings3.SettingsRepository
import restoredi.RestoreModule
import app.utils.AppUtils
import app.launcher.VslEditLauncher
import app.binding.AppSupport
import app.makeup.styles.SharedPrefStyleStore
import app.di5.BillingHolder
import templateentry.VslBeautifyTemplate

/**
 * Implements a suspending function type, so an instance can be passed wherever a suspend
 * (CoroutineScope) -> Unit block is expected. The opt-in covers measureTimedValue, and the splash
 * activity supplies the repository, language prefs and Context used below.
 */
@OptIn(ExperimentalTime::class)
class RemoteConfigSyncContinuation(
    private val activity: SplashActivity,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used; all work runs sequentially in the caller's coroutine,
     * suspending only at the await on the fetch task.
     */
    override suspend fun invoke(scope: CoroutineScope) {

        // The fetch is isolated in runCatching, so a network or activation error is only logged
        // and execution still reaches the handling step, which decides by lastFetchStatus whether
        // anything is copied; the activated Boolean produced here is discarded.
        runCatching {
            Log.d("FirstOpenSDK", "Fetch firebase started")
            // measureTimedValue returns the awaited result together with the elapsed time,
            // destructured into activated and duration for the log line below.
            val (activated, duration) = measureTimedValue {
                FirebaseRemoteConfig.getInstance().fetchAndActivate().await()
            }
            // Reached only if await returns normally; a failed task makes await throw, so this
            // message is skipped and onFailure logs the exception instead.
            Log.d("FirstOpenSDK", "Fetch firebase successfully in $duration")
            activated
        }.onFailure { e ->
            Log.e("FirstOpenSDK", "fatal", e)
        }

        // Handle remote config
        val handleDuration = measureTimedValue {
            // getInstance returns the same default instance used for the fetch, so after a
            // successful fetch the getters below read the freshly activated values.
            val remoteConfig = FirebaseRemoteConfig.getInstance()

            // Gate for every write and for the update-dialog setup: if the fetch above failed or
            // was throttled, the status is not success, the stored preferences keep their previous
            // values and the update callbacks are left untouched. Example: on an offline first
            // launch the fetch throws, the error is logged, this branch is skipped and only the
            // handle duration is logged.
            if (remoteConfig.info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS) {
                // The cast requires the activity's repository to be a SharedPrefRepository; any
                // other implementation throws ClassCastException here, outside runCatching, so
                // invoke fails before anything is written.
                val repository = activity.configDelegate.repository as SharedPrefRepository
                val sharePref = repository.prefs.sharePref
                // Each line opens its own editor and applies it: apply updates the in-memory
                // values at once and writes to disk asynchronously, so later reads in this method
                // already see them. Every key is rewritten on each successful sync, so a key with
                // no remote value still overwrites the stored one with whatever default the config
                // instance returns. getLong(...).toInt() keeps only the low 32 bits, so 3 stays 3
                // but a value beyond the Int range would wrap.
                sharePref.edit().putInt("enhance_down_free_times", remoteConfig.getLong("enhance_down_free_times").toInt()).apply()
                sharePref.edit().putString("styles_gen", remoteConfig.getString("styles_gen")).apply()
                sharePref.edit().putBoolean("show_814_dow_o_reward", remoteConfig.getBoolean("show_814_dow_o_reward")).apply()
                sharePref.edit().putBoolean("show_814_dow_o_reward_high", remoteConfig.getBoolean("show_814_dow_o_reward_high")).apply()
                sharePref.edit().putBoolean("show_811_reso_o_reward", remoteConfig.getBoolean("show_811_reso_o_reward")).apply()
                sharePref.edit().putBoolean("show_811_reso_o_reward_high", remoteConfig.getBoolean("show_811_reso_o_reward_high")).apply()
                sharePref.edit().putBoolean("show_817_chp_o_reward", remoteConfig.getBoolean("show_817_chp_o_reward")).apply()
                sharePref.edit().putBoolean("show_817_chp_o_reward_high", remoteConfig.getBoolean("show_817_chp_o_reward_high")).apply()
                sharePref.edit().putBoolean("show_816_exit_o_reward", remoteConfig.getBoolean("show_816_exit_o_reward")).apply()
                sharePref.edit().putBoolean("show_816_exit_o_reward_high", remoteConfig.getBoolean("show_816_exit_o_reward_high")).apply()
                sharePref.edit().putBoolean("show_815_wtm_o_reward", remoteConfig.getBoolean("show_815_wtm_o_reward")).apply()
                sharePref.edit().putBoolean("show_815_wtm_o_reward_high", remoteConfig.getBoolean("show_815_wtm_o_reward_high")).apply()
                sharePref.edit().putBoolean("show_914_dow_o_reward", remoteConfig.getBoolean("show_914_dow_o_reward")).apply()
                sharePref.edit().putBoolean("show_914_dow_o_reward_high", remoteConfig.getBoolean("show_914_dow_o_reward_high")).apply()
                sharePref.edit().putBoolean("show_916_exit_o_reward", remoteConfig.getBoolean("show_916_exit_o_reward")).apply()
                sharePref.edit().putBoolean("show_916_exit_o_reward_high", remoteConfig.getBoolean("show_916_exit_o_reward_high")).apply()
                sharePref.edit().putInt("outfit_gen_free_times", remoteConfig.getLong("outfit_gen_free_times").toInt()).apply()
                sharePref.edit().putInt("count_number_outfit_free_down", remoteConfig.getLong("count_number_outfit_free_down").toInt()).apply()
                sharePref.edit().putBoolean("show_915_wtm_o_reward", remoteConfig.getBoolean("show_915_wtm_o_reward")).apply()
                sharePref.edit().putBoolean("show_915_wtm_o_reward_high", remoteConfig.getBoolean("show_915_wtm_o_reward_high")).apply()
                sharePref.edit().putBoolean("show_917_chp_o_reward", remoteConfig.getBoolean("show_917_chp_o_reward")).apply()
                sharePref.edit().putBoolean("show_917_chp_o_reward_high", remoteConfig.getBoolean("show_917_chp_o_reward_high")).apply()
                sharePref.edit().putInt("body_gen_free_times", remoteConfig.getLong("body_gen_free_times").toInt()).apply()
                sharePref.edit().putBoolean("show_911_reso_o_reward", remoteConfig.getBoolean("show_911_reso_o_reward")).apply()
                sharePref.edit().putBoolean("show_911_reso_o_reward_high", remoteConfig.getBoolean("show_911_reso_o_reward_high")).apply()
                // The same service_api_key and styles_gen values are also copied into the clothes
                // preferences further down, so both stores hold identical strings after a sync.
                sharePref.edit().putString("service_api_key", remoteConfig.getString("service_api_key")).apply()
                // update_app and optional_update_times_show are the key names that the
                // update-dialog block at the end reads, from the activity's language prefs, to
                // configure AppUpdateLifecycleCallbacks.
                sharePref.edit().putString("update_app", remoteConfig.getString("update_app")).apply()
                sharePref.edit().putInt("optional_update_times_show", remoteConfig.getLong("optional_update_times_show").toInt()).apply()
                sharePref.edit().putInt("enhance_gen_free_times", remoteConfig.getLong("enhance_gen_free_times").toInt()).apply()
                sharePref.edit().putBoolean("show_442_gen_o_reward_high", remoteConfig.getBoolean("show_442_gen_o_reward_high")).apply()
                sharePref.edit().putBoolean("show_442_gen_o_reward", remoteConfig.getBoolean("show_442_gen_o_reward")).apply()
                sharePref.edit().putInt("hair_gen_free_times", remoteConfig.getLong("hair_gen_free_times").toInt()).apply()
                // failed_times is written here and again into the ad-flag prefs below, both times
                // from the same remote value.
                sharePref.edit().putInt("failed_times", remoteConfig.getLong("failed_times").toInt()).apply()
                // These feature switches are mirrored into the ad-flag prefs later, which
                // additionally receive switches for beauty template, restore, elnonex and removebg
                // that are not written here.
                sharePref.edit().putBoolean("show_beautify_feature", remoteConfig.getBoolean("show_beautify_feature")).apply()
                sharePref.edit().putBoolean("show_fitting_feature", remoteConfig.getBoolean("show_fitting_feature")).apply()
                sharePref.edit().putBoolean("show_enhance_feature", remoteConfig.getBoolean("show_enhance_feature")).apply()
                sharePref.edit().putBoolean("show_remove_feature", remoteConfig.getBoolean("show_remove_feature")).apply()
                sharePref.edit().putBoolean("show_expand_feature", remoteConfig.getBoolean("show_expand_feature")).apply()
                sharePref.edit().putBoolean("show_hair_feature", remoteConfig.getBoolean("show_hair_feature")).apply()
                sharePref.edit().putBoolean("show_outfit_feature", remoteConfig.getBoolean("show_outfit_feature")).apply()
                sharePref.edit().putBoolean("show_beauty_slp_a_native", remoteConfig.getBoolean("show_beauty_slp_a_native")).apply()
                sharePref.edit().putBoolean("show_beauty_slp_a_native_high", remoteConfig.getBoolean("show_beauty_slp_a_native_high")).apply()
                sharePref.edit().putBoolean("show_442_gen_o_reward", remoteConfig.getBoolean("show_442_gen_o_reward")).apply()
                sharePref.edit().putBoolean("show_442_gen_o_reward_high", remoteConfig.getBoolean("show_442_gen_o_reward_high")).apply()
                sharePref.edit().putBoolean("show_outfit_gen_o_reward", remoteConfig.getBoolean("show_outfit_gen_o_reward")).apply()
                sharePref.edit().putBoolean("show_outfit_gen_o_reward_high", remoteConfig.getBoolean("show_outfit_gen_o_reward_high")).apply()
                sharePref.edit().putBoolean("show_gift_open_n_reward", remoteConfig.getBoolean("show_gift_open_n_reward")).apply()
                sharePref.edit().putBoolean("show_gift_open_n_reward_high", remoteConfig.getBoolean("show_gift_open_n_reward_high")).apply()
                sharePref.edit().putBoolean("show_receive_gift_n_native", remoteConfig.getBoolean("show_receive_gift_n_native")).apply()
                sharePref.edit().putBoolean("show_receive_gift_n_native_high", remoteConfig.getBoolean("show_receive_gift_n_native_high")).apply()
                sharePref.edit().putBoolean("show_beauty_slp_n_native", remoteConfig.getBoolean("show_beauty_slp_n_native")).apply()
                sharePref.edit().putBoolean("show_beauty_slp_n_native_high", remoteConfig.getBoolean("show_beauty_slp_n_native_high")).apply()
                sharePref.edit().putBoolean("show_after_slp_n_inter", remoteConfig.getBoolean("show_after_slp_n_inter")).apply()
                sharePref.edit().putBoolean("show_after_slp_n_inter_high", remoteConfig.getBoolean("show_after_slp_n_inter_high")).apply()
                // Called only after every write above has been applied in memory, and before any
                // module store below is updated.
                AppSupport.applyRemoteConfig()

                // Resolved from the global Koin container; if Koin has not been started or holds
                // no SettingsBean definition this throws and aborts the rest of invoke. The bean
                // is used only when writing the ad-flag prefs near the end.
                val settingsBean = GlobalContext.get().get<SettingsBean>()

                // Repeats the outer status check, so it always holds at this point; everything
                // inside runs in the order shown.
                if (remoteConfig.info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS) {
                    // Each module section is preceded by an initialization check that throws
                    // IllegalStateException out of invoke, since it is not inside runCatching.
                    // Writes already applied stay, later sections and the update-dialog setup are
                    // skipped, and the handle duration is never logged.
                    if (!AppUtils.isInitialized) {
                        throw IllegalStateException("VslModuleEnhanceEntry must be initialized first. Call VslModuleEnhanceEntry.initialize(context, config)")
                    }
                    // The restore module's settings source must be a SettingsRepository for this
                    // cast to succeed.
                    val settingsRepository = RestoreModule.dependencies.settingsSource as SettingsRepository
                    val restorePrefs = settingsRepository.restorePrefs
                    restorePrefs.sharePref.edit().putInt("restore_gen_free_times", remoteConfig.getLong("restore_gen_free_times").toInt()).apply()
                    val restoreSharePref = restorePrefs.sharePref
                    restoreSharePref.edit().putBoolean("show_432_gen_o_reward_high", remoteConfig.getBoolean("show_432_gen_o_reward_high")).apply()
                    restoreSharePref.edit().putBoolean("show_432_gen_o_reward", remoteConfig.getBoolean("show_432_gen_o_reward")).apply()
                    restoreSharePref.edit().putBoolean("show_style_a_banner_high", remoteConfig.getBoolean("show_style_a_banner_high")).apply()
                    restoreSharePref.edit().putBoolean("show_style_a_banner", remoteConfig.getBoolean("show_style_a_banner")).apply()
                    val restoreAdUnitIds = RestoreModule.adUnitIds()
                    // Reads back the two restore reward flags just written, with true as the read
                    // default, and copies them into the restore module's ad-flag prefs under
                    // PRE_SHOW_* keys. Example: a remote false for show_432_gen_o_reward ends up
                    // as PRE_SHOW_REWARD_RESTORE_GEN_RESULT = false.
                    val restoreRewardHigh = restorePrefs.sharePref.getBoolean("show_432_gen_o_reward_high", true)
                    val restoreReward = restorePrefs.sharePref.getBoolean("show_432_gen_o_reward", true)
                    restoreAdUnitIds.adFlagPrefs.sharePref.edit().putBoolean("PRE_SHOW_REWARD_RESTORE_GEN_RESULT_HIGH", restoreRewardHigh).apply()
                    restoreAdUnitIds.adFlagPrefs.sharePref.edit().putBoolean("PRE_SHOW_REWARD_RESTORE_GEN_RESULT", restoreReward).apply()

                    // From here several modules receive the whole config object instead of
                    // individual keys; each cast names the concrete type that module's dependency
                    // must have, or a ClassCastException ends invoke.
                    if (!StatusBarHelper.isInitialized) {
                        throw IllegalStateException("VslModuleEnhanceEntry must be initialized first. Call VslModuleEnhanceEntry.initialize(context, config)")
                    }
                    (ModuleRegistry.dependencies.remoteConfigProvider as RemoteConfigSyncSource).updateRemoteConfig(remoteConfig)

                    if (!VslModuleExpandEntry.isInitialized) {
                        throw IllegalStateException("VslModuleExpandEntry must be initialized first. Call VslModuleExpandEntry.initialize(context, config)")
                    }
                    (AppServiceLocator.dependencies().remoteConfigSource as ExpandRemoteConfigSync).updateRemoteConfig(remoteConfig)

                    if (!VslModuleRemoveObjectEntry.isInitialized) {
                        throw IllegalStateException("VslModuleRemoveObjectEntry must be initialized first. Call VslModuleRemoveObjectEntry.initialize(context, config)")
                    }
                    (AiGenerateModule.dependencies().aiGenerateState as ApiKeyRemoteConfigSync).updateRemoteConfig(remoteConfig)

                    // Unlike the other module sections, the clothes preferences are written
                    // without an initialization check, so VslEditLauncher.container must already
                    // be usable when this line runs.
                    val styleModule = VslEditLauncher.container.styleModule
                    val clothesSharePref = styleModule.clothesPrefs.sharePref
                    clothesSharePref.edit().putString("service_api_key", remoteConfig.getString("service_api_key")).apply()
                    clothesSharePref.edit().putString("styles_gen", remoteConfig.getString("styles_gen")).apply()
                    clothesSharePref.edit().putBoolean("is_show_pickphoto", remoteConfig.getBoolean("is_show_pickphoto")).apply()
                    clothesSharePref.edit().putInt("hair_gen_free_times", remoteConfig.getLong("hair_gen_free_times").toInt()).apply()
                    clothesSharePref.edit().putInt("outfit_gen_free_times", remoteConfig.getLong("outfit_gen_free_times").toInt()).apply()
                    clothesSharePref.edit().putBoolean("show_442_gen_o_reward", remoteConfig.getBoolean("show_442_gen_o_reward")).apply()
                    clothesSharePref.edit().putBoolean("show_442_gen_o_reward_high", remoteConfig.getBoolean("show_442_gen_o_reward_high")).apply()
                    clothesSharePref.edit().putBoolean("show_outfit_gen_o_reward", remoteConfig.getBoolean("show_outfit_gen_o_reward")).apply()
                    clothesSharePref.edit().putBoolean("show_outfit_gen_o_reward_high", remoteConfig.getBoolean("show_outfit_gen_o_reward_high")).apply()
                    // FittingManager receives the whole config only after the clothes keys above
                    // have been written.
                    FittingManager.updateRemoteConfig(remoteConfig)

                    if (!VslBeautifyTemplate.isInitialized) {
                        throw IllegalStateException("VslBeautifyTemplate must be initialized first. Call VslBeautifyTemplate.initialize(context, config)")
                    }
                    // The template store is reached through BillingHolder, and the cast requires a
                    // SharedPrefStyleStore.
                    val styleStore = BillingHolder.dependencies.styleStore as SharedPrefStyleStore
                    val templatePrefs = styleStore.templatePrefs
                    templatePrefs.sharePref.edit().putInt("beauty_template_gen_free_times", remoteConfig.getLong("beauty_template_gen_free_times").toInt()).apply()
                    val templateSharePref = templatePrefs.sharePref
                    templateSharePref.edit().putString("makeup_template_style", remoteConfig.getString("makeup_template_style")).apply()
                    templateSharePref.edit().putBoolean("show_style_a_banner_high", remoteConfig.getBoolean("show_style_a_banner_high")).apply()
                    templateSharePref.edit().putBoolean("show_style_a_banner", remoteConfig.getBoolean("show_style_a_banner")).apply()
                    templateSharePref.edit().putBoolean("show_beauty_template_gen_o_reward_high", remoteConfig.getBoolean("show_beauty_template_gen_o_reward_high")).apply()
                    templateSharePref.edit().putBoolean("show_beauty_template_gen_o_reward", remoteConfig.getBoolean("show_beauty_template_gen_o_reward")).apply()
                    // Same read-back pattern as the restore section: the two template reward flags
                    // just written are copied into the template ad-flag prefs as
                    // PRE_SHOW_REWARD_TEMPLATE_GEN_RESULT and its HIGH variant, with true as the
                    // read default.
                    val templateAdUnitIds = BillingHolder.adUnitIds()
                    val templateRewardHigh = templatePrefs.sharePref.getBoolean("show_beauty_template_gen_o_reward_high", true)
                    val templateReward = templatePrefs.sharePref.getBoolean("show_beauty_template_gen_o_reward", true)
                    templateAdUnitIds.adFlagPrefs.sharePref.edit().putBoolean("PRE_SHOW_REWARD_TEMPLATE_GEN_RESULT_HIGH", templateRewardHigh).apply()
                    templateAdUnitIds.adFlagPrefs.sharePref.edit().putBoolean("PRE_SHOW_REWARD_TEMPLATE_GEN_RESULT", templateReward).apply()

                    // Gate for the art section, whose prefs come from AppCoreService's prefsStore;
                    // that store must be a SharedPrefsStore for the cast below.
                    if (!InAppUpdatePrefs.isInitialized) {
                        throw IllegalStateException("VslArt must be initialized first. Call VslArt.initialize(context, config)")
                    }
                    val prefsStore = AppCoreService.dependencies.prefsStore as SharedPrefsStore
                    val artPrefs = prefsStore.artPrefs
                    artPrefs.sharePref.edit().putInt("art_gen_free_times", remoteConfig.getLong("art_gen_free_times").toInt()).apply()
                    val artSharePref = artPrefs.sharePref
                    artSharePref.edit().putBoolean("show_421_gen_o_reward_high", remoteConfig.getBoolean("show_421_gen_o_reward_high")).apply()
                    artSharePref.edit().putBoolean("show_421_gen_o_reward", remoteConfig.getBoolean("show_421_gen_o_reward")).apply()
                    artSharePref.edit().putBoolean("show_style_a_banner_high", remoteConfig.getBoolean("show_style_a_banner_high")).apply()
                    artSharePref.edit().putBoolean("show_style_a_banner", remoteConfig.getBoolean("show_style_a_banner")).apply()
                    AppCoreService.adUnitIds()
                    artPrefs.sharePref.getBoolean("show_421_gen_o_reward_high", true)
                    artPrefs.sharePref.getBoolean("show_421_gen_o_reward", true)

                    // The ad-flag prefs from the Koin SettingsBean receive the broadest set of
                    // keys: download and banner flags, feature switches, per-feature reward flags
                    // and free-use counts.
                    val adFlagPrefs = settingsBean.adFlagPrefs
                    adFlagPrefs.sharePref.edit().putInt("beauty_down_free_times", remoteConfig.getLong("beauty_down_free_times").toInt()).apply()
                    val adSharePref = adFlagPrefs.sharePref
                    adSharePref.edit().putBoolean("show_all_down_o_reward_high", remoteConfig.getBoolean("show_all_down_o_reward_high")).apply()
                    adSharePref.edit().putBoolean("show_all_down_o_reward", remoteConfig.getBoolean("show_all_down_o_reward")).apply()
                    adSharePref.edit().putBoolean("show_all_a_banner_high", remoteConfig.getBoolean("show_all_a_banner_high")).apply()
                    adSharePref.edit().putBoolean("show_all_a_banner", remoteConfig.getBoolean("show_all_a_banner")).apply()
                    adSharePref.edit().putBoolean("show_share_a_banner_high", remoteConfig.getBoolean("show_share_a_banner_high")).apply()
                    adSharePref.edit().putBoolean("show_share_a_banner", remoteConfig.getBoolean("show_share_a_banner")).apply()
                    adSharePref.edit().putBoolean("show_style_a_banner_high", remoteConfig.getBoolean("show_style_a_banner_high")).apply()
                    adSharePref.edit().putBoolean("show_style_a_banner", remoteConfig.getBoolean("show_style_a_banner")).apply()
                    // These six interstitial flags are assigned through adFlagPrefs properties
                    // rather than put directly into sharePref, so how they are stored depends on
                    // those property setters.
                    adFlagPrefs.showHomeInterbackHigh = remoteConfig.getBoolean("show_home_a_interback_high")
                    adFlagPrefs.showHomeInterbackHigh1 = remoteConfig.getBoolean("show_home_a_interback_high1")
                    adFlagPrefs.showHomeInterback = remoteConfig.getBoolean("show_home_a_interback")
                    adFlagPrefs.showAllInterbackHigh = remoteConfig.getBoolean("show_all_a_interback_high")
                    adFlagPrefs.showAllInterbackHigh1 = remoteConfig.getBoolean("show_all_a_interback_high1")
                    adFlagPrefs.showAllInterback = remoteConfig.getBoolean("show_all_a_interback")
                    adSharePref.edit().putBoolean("show_beauty_slp_a_native", remoteConfig.getBoolean("show_beauty_slp_a_native")).apply()
                    adSharePref.edit().putBoolean("show_beauty_slp_a_native_high", remoteConfig.getBoolean("show_beauty_slp_a_native_high")).apply()
                    adSharePref.edit().putBoolean("show_beautify_feature", remoteConfig.getBoolean("show_beautify_feature")).apply()
                    adSharePref.edit().putBoolean("show_fitting_feature", remoteConfig.getBoolean("show_fitting_feature")).apply()
                    adSharePref.edit().putBoolean("show_enhance_feature", remoteConfig.getBoolean("show_enhance_feature")).apply()
                    adSharePref.edit().putBoolean("show_remove_feature", remoteConfig.getBoolean("show_remove_feature")).apply()
                    adSharePref.edit().putBoolean("show_expand_feature", remoteConfig.getBoolean("show_expand_feature")).apply()
                    adSharePref.edit().putBoolean("show_hair_feature", remoteConfig.getBoolean("show_hair_feature")).apply()
                    adSharePref.edit().putBoolean("show_outfit_feature", remoteConfig.getBoolean("show_outfit_feature")).apply()
                    adSharePref.edit().putBoolean("show_beauty_template_feature", remoteConfig.getBoolean("show_beauty_template_feature")).apply()
                    adSharePref.edit().putBoolean("show_restore_feature", remoteConfig.getBoolean("show_restore_feature")).apply()
                    adSharePref.edit().putBoolean("show_elnonex_feature", remoteConfig.getBoolean("show_elnonex_feature")).apply()
                    adSharePref.edit().putBoolean("show_442_gen_o_reward", remoteConfig.getBoolean("show_442_gen_o_reward")).apply()
                    adSharePref.edit().putBoolean("show_442_gen_o_reward_high", remoteConfig.getBoolean("show_442_gen_o_reward_high")).apply()
                    adSharePref.edit().putBoolean("show_outfit_gen_o_reward", remoteConfig.getBoolean("show_outfit_gen_o_reward")).apply()
                    adSharePref.edit().putBoolean("show_outfit_gen_o_reward_high", remoteConfig.getBoolean("show_outfit_gen_o_reward_high")).apply()
                    adSharePref.edit().putBoolean("show_fitting_gen_o_reward_high", remoteConfig.getBoolean("show_fitting_gen_o_reward_high")).apply()
                    adSharePref.edit().putBoolean("show_fitting_gen_o_reward", remoteConfig.getBoolean("show_fitting_gen_o_reward")).apply()
                    adSharePref.edit().putBoolean("show_422_gen_o_reward_high", remoteConfig.getBoolean("show_422_gen_o_reward_high")).apply()
                    adSharePref.edit().putBoolean("show_422_gen_o_reward", remoteConfig.getBoolean("show_422_gen_o_reward")).apply()
                    adSharePref.edit().putBoolean("show_432_gen_o_reward_high", remoteConfig.getBoolean("show_432_gen_o_reward_high")).apply()
                    adSharePref.edit().putBoolean("show_432_gen_o_reward", remoteConfig.getBoolean("show_432_gen_o_reward")).apply()
                    adSharePref.edit().putBoolean("show_remove_gen_o_reward_high", remoteConfig.getBoolean("show_remove_gen_o_reward_high")).apply()
                    adSharePref.edit().putBoolean("show_remove_gen_o_reward", remoteConfig.getBoolean("show_remove_gen_o_reward")).apply()
                    adSharePref.edit().putBoolean("show_option_down_o_reward_high", remoteConfig.getBoolean("show_option_down_o_reward_high")).apply()
                    adSharePref.edit().putBoolean("show_option_down_o_reward", remoteConfig.getBoolean("show_option_down_o_reward")).apply()
                    adSharePref.edit().putBoolean("show_beautify_gen_o_reward_high", remoteConfig.getBoolean("show_beautify_gen_o_reward_high")).apply()
                    adSharePref.edit().putBoolean("show_beautify_gen_o_reward", remoteConfig.getBoolean("show_beautify_gen_o_reward")).apply()
                    adSharePref.edit().putInt("failed_times", remoteConfig.getLong("failed_times").toInt()).apply()
                    adSharePref.edit().putString("elnonex_template_style", remoteConfig.getString("elnonex_template_style")).apply()
                    adSharePref.edit().putBoolean("show_elnonex_gen_o_reward_high", remoteConfig.getBoolean("show_elnonex_gen_o_reward_high")).apply()
                    adSharePref.edit().putBoolean("show_art_premium_banner", remoteConfig.getBoolean("show_elnonex_gen_o_reward")).apply()
                    adSharePref.edit().putBoolean("show_art_premium_banner_high", remoteConfig.getBoolean("show_art_premium_banner_high")).apply()
                    adSharePref.edit().putInt("elnonex_gen_free_times", remoteConfig.getLong("elnonex_gen_free_times").toInt()).apply()
                    adSharePref.edit().putBoolean("show_removebg_gen_o_reward_high", remoteConfig.getBoolean("show_removebg_gen_o_reward_high")).apply()
                    adSharePref.edit().putBoolean("show_removebg_gen_o_reward", remoteConfig.getBoolean("show_removebg_gen_o_reward")).apply()
                    adSharePref.edit().putInt("removebg_gen_free_times", remoteConfig.getLong("removebg_gen_free_times").toInt()).apply()
                    adSharePref.edit().putBoolean("show_removebg_feature", remoteConfig.getBoolean("show_removebg_feature")).apply()
                }

                // Creates the shared update callbacks only once per process. When an instance
                // already exists, its fields are not reset to these defaults here; they are only
                // refreshed by the lines after this block.
                if (AppUpdateLifecycleCallbacks.currentInstance == null) {
                    val callbacks = AppUpdateLifecycleCallbacks()
                    callbacks.updateType = "off_pop_up_update"
                    callbacks.maxShowTimes = 1
                    AppUpdateLifecycleCallbacks.currentInstance = callbacks
                    // The update preferences are opened only if nothing has assigned them yet;
                    // mode 0 is Context.MODE_PRIVATE.
                    if (InAppUpdatePrefs.updatePrefs == null) {
                        InAppUpdatePrefs.updatePrefs = activity.getSharedPreferences("in_app_update_prefs", 0)
                    }
                    // The analytics holder is assigned only on this first-creation path.
                    FirebaseHolder.analytics = FirebaseAnalytics.getInstance(activity)
                }

                // Non-null here because the block above assigns currentInstance whenever it was
                // null.
                val updateCallbacks = AppUpdateLifecycleCallbacks.currentInstance!!
                // Reads from the activity's language preferences, not from the remote config
                // directly. The Elvis fallback also covers a stored null, so with nothing stored
                // the result is "off_pop_up_update" with a show limit of 1, matching the defaults
                // set on creation.
                val updateType = activity.languagePrefs.sharePref
                    .getString("update_app", "off_pop_up_update") ?: "off_pop_up_update"
                val maxShowTimes = activity.languagePrefs.sharePref
                    .getInt("optional_update_times_show", 1)

                updateCallbacks.updateType = updateType
                updateCallbacks.maxShowTimes = maxShowTimes
                // dialogShown is reset to false on every successful sync, whatever its earlier
                // value.
                updateCallbacks.dialogShown = false
            }
        }.duration

        // Logged only when handling finishes without throwing; after a failed fetch this still
        // logs, timing just the status check.
        Log.d("FirstOpenSDK", "Handle remote config in $handleDuration")
    }
}
