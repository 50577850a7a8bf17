/*
 * Logs a generation-result analytics event and copies remote config values into fitting
 * preferences and style storage. Both functions lean on global state: logGenerateResult needs
 * analyticsTracker set and ModuleState initialized, while applyRemoteConfig needs container
 * assigned before it is called. Style JSON is handed to an IO coroutine on every call, but the
 * preference fields and the API key change only after a successful fetch.
 */
package app.config3

import app.analytics.AnalyticsTracker
import app.analytics.AppEventLogger
import app.analytics5.EventLogger
import app.analytics5.FeatureTracker
import app.analytics5.TimingTracker
import app.apikey.ApiKeyHolder
import app.di.DependencyContainer
import app.lifecycle.AppConfig
import app.logging.LoggerHolder
import app.module.ModuleState
import app.remoteconfig3.RemoteConfigFetcher
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

object FittingManager {

    /**
     * Both are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appConfig: AppConfig
    lateinit var container: DependencyContainer
    var analyticsTracker: AnalyticsTracker? = null

    // requires sdk init
    fun logGenerateResult(
        option: String,
        status: String,
        failReason: String,
        style: String?,
        timeToAction: Long,
    ) {
        // With a null tracker the call does nothing: no feature or style is added and the module
        // check is skipped.
        if (analyticsTracker == null) return
        FeatureTracker.addFeature("fitting")
        style?.let { FeatureTracker.addStyle(it) }
        val featureName = "feature_name" to FeatureTracker.joinFeatures()
        // This check comes after FeatureTracker has already been called, so a failing check throws
        // IllegalStateException once those calls are made.
        check(ModuleState.isInitialized) { "Module must be initialized first" }
        GlobalContext.get().get<AppEventLogger>()
        EventLogger.logEvent(
            "generate_result",
            featureName,
            "sdk_version" to "1.3.1-alpha08",
            "option" to option,
            "style" to FeatureTracker.joinStyles(),
            "status" to status,
            "failed_reason" to failReason,
            "time_to_action" to timeToAction,
            TimingTracker.timeParam("generate_result_time_to_solution", "time_to_solution"),
        )
    }

    fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        val fetcher = with(container) { remoteConfigFetcher.value as RemoteConfigFetcher }
        val jsonString = remoteConfig.getString("fitting_style")
        with(fetcher.styleRepository) {
            LoggerHolder.logger.d("Json string $jsonString")
            // Parsing runs on Dispatchers.IO in the repository's scope, so it may finish after
            // this method returns and after the preference writes below.
            scope.launch(Dispatchers.IO) { updateStyles(jsonString) }
        }

        val cacheFlag = remoteConfig.info.lastFetchStatus
        // If the last fetch failed or was throttled, the stored preferences and the API key keep
        // their previous values.
        if (cacheFlag == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS) {
            val key = remoteConfig.getString("service_api_key")
            with(fetcher.fittingPref) {
                serviceApiKey = key
                maxFittingGenerationFreeTime =
                    remoteConfig.getLong("fitting_gen_free_times").toInt()
                showFittingGenOhRewardHigh =
                    remoteConfig.getBoolean("show_fitting_gen_o_reward_high")
                showFittingGenOhReward = remoteConfig.getBoolean("show_fitting_gen_o_reward")
                fittingGenFreeTimes = remoteConfig.getLong("fitting_gen_free_times").toInt()
                showFittingSlpONativeHigh = remoteConfig.getBoolean("show_fitting_slp_a_native_high")
                showFittingSlpONative = remoteConfig.getBoolean("show_fitting_slp_a_native")

                // This runs only in the success branch, after serviceApiKey has been written, and
                // it takes the key from the container's keyProvider.
                ApiKeyHolder.apiKey = container.keyProvider().getKey()
            }
        }
    }
}
