/*
 * Implements GenerateResultTrackerContract by logging a generate_result event for the beautify
 * feature through EventLogger, with a fixed sdk_version and TimingTracker's time_to_solution
 * parameter.
 */
package app.ads.reward

import app.analytics5.EventLogger
import app.analytics5.FeatureTracker
import app.analytics5.TimingTracker
import eventparams.elapsedParam
import handlers.GenerateResultTrackerContract

class GenerateResultTracker : GenerateResultTrackerContract {
    override fun logGenerateResult(
        option: String,
        style: String,
        status: String,
        failReason: String,
        timeToAction: Long
    ) {
        // The option and style arguments are ignored. The event uses FeatureTracker's accumulated
        // selectedOptions joined with "|", so ["eyes","lips"] gives "eyes|lips", along with its
        // current style.
        FeatureTracker.addFeature("beautify")
        EventLogger.logEvent(
            "generate_result",
            "feature_name" to FeatureTracker.currentFeatureName(),
            "sdk_version" to "1.3.1-alpha08",
            "option" to FeatureTracker.selectedOptions.joinToString("|"),
            "style" to FeatureTracker.currentStyle(),
            "status" to status,
            "failed_reason" to failReason,
            "time_to_action" to timeToAction,
            TimingTracker.elapsedParam("generate_result_time_to_solution", "time_to_solution")
        )
    }
}
