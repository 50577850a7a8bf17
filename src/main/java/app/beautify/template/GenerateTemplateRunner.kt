/*
 * Runs one template generation for a chosen style and turns the outcome into screen state, saved
 * state, preferences and analytics. The view model supplies the repository, saved state, prefs and
 * trackers, and the runner writes results back through setState, updateStyle and the "ui_state"
 * key. Durations come from the shared EventTimer under the keys "generate", "generate_result" and
 * "generate_result_time_to_solution". Success, an ErrorResult and a thrown exception each end in
 * an onResult call, and both failure kinds restore defaultStyle.
 */
package app.beautify.template

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.beauty2.UiStyleModel
import app.function.AnalyticsEvents
import app.function.EventTimer
import app.di5.BillingHolder
import app.net.call.ErrorResult
import app.net.call.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale

class GenerateTemplateRunner(
    private val styleModel: UiStyleModel,
    private val viewModel: BeautifyTemplateViewModel,
    private val viewRef: WeakReference<Activity>?,
    private val onResult: (Boolean) -> Unit
) {
    /**
     * Success reports true through onResult and failures report false; the "None" style resets and
     * returns without calling it.
     */
    suspend fun CoroutineScope.runGenerate() {
        val timer = EventTimer
        try {
            // "None" means no makeup, so the previous result is cleared and no request or
            // analytics event is made.
            if (styleModel.styleName == "None") {
                viewModel.resetResult()
                return
            }
            // Starts the "generate_result" timer that every later logGenerateResult call reads as
            // its duration.
            timer.getInstance().start("generate_result")
            val p0 = Pair("feature_name", "beauty_template")
            BillingHolder.getInstance()
            val p1 = Pair("sdk_version", "1.3.1-alpha08")
            val p2 = Pair("style", styleModel.styleName.lowercase(Locale.ROOT))
            val p3 = Pair("option", "")
            // Reads the "generate" timer, which this class never starts.
            val durationMs = timer.getInstance().elapsed("generate")
            val p4 = Pair("time_to_action", durationMs)
            AnalyticsEvents.logEvent(arrayOf(p0, p1, p2, p3, p4))
            // The style is applied and the state set to IdleState before the suspending repository
            // call.
            viewModel.updateStyle(styleModel)
            viewModel.setState(IdleState)
            // Always sends the original image path from the current state, not an earlier result,
            // so a new style starts from the source image.
            val result = viewModel.templateRepository.generateTemplate(
                viewModel.uiState.value.imageOrigin,
                styleModel.styleConfigImage,
                styleModel.serviceStyle
            )
            when (result) {
                is SuccessResult<*> -> {
                    // A null file leaves imageAfterGen empty, which makes imageResult null.
                    val file = result.data as File?
                    val currentUiState = viewModel.savedStateHandle.get<BeautifyTemplateUiState>("ui_state") ?: viewModel.initialState
                    // The copy keeps imageOrigin, numGenFail, dataUi and the other fields
                    // unchanged.
                    viewModel.savedStateHandle["ui_state"] = currentUiState.copy(
                        processState = GenerateSuccess,
                        imageAfterGen = file?.absolutePath ?: "",
                        isReportClicked = false
                    )
                    // The report flag is cleared in both the flow and saved state so that the two
                    // agree.
                    viewModel.reportScreenFlow.value = false
                    viewModel.savedStateHandle["report_screen"] = false
                    // Count finished generations and notify one generation before the free quota is used up
                    val prefs = viewModel.prefs
                    val count = prefs.sharePref.getInt("pre_count_gen_template", 0) + 1
                    val editor = prefs.sharePref.edit()
                    editor.putInt("pre_count_gen_template", count)
                    editor.apply()
                    // With the default of 3 free times and a stored count of 0, the first success
                    // stores 1, the second stores 2 and triggers the notice, and the third stores
                    // 3 without it; apply updates the in-memory value at once, so this read sees
                    // the new count.
                    if (prefs.sharePref.getInt("pre_count_gen_template", 0) ==
                        prefs.sharePref.getInt("beauty_template_gen_free_times", 3) - 1
                    ) {
                        viewModel.onFreeTimesAlmostUsed(viewRef)
                    }
                    // The last successful style becomes the one that the failure paths restore.
                    viewModel.defaultStyle = styleModel
                    viewModel.analyticsTracker.logGenerateResult(
                        "success",
                        "",
                        timer.getInstance().elapsed("generate_result"),
                        timer.getInstance().elapsed("generate_result_time_to_solution"),
                        styleModel.styleName
                    )
                    onResult(true)
                }
                is ErrorResult -> {
                    val error = result.error
                    // The network-or-not split picks both the reason label and the recovery path.
                    val isNetological = viewModel.isNetworkError(error)
                    if (!isNetological) {
                        viewModel.analyticsTracker.logGenerateResult(
                            "failed",
                            "server_not_responding",
                            timer.getInstance().elapsed("generate_result"),
                            timer.getInstance().elapsed("generate_result_time_to_solution"),
                            styleModel.styleName
                        )
                        // Non-network failures ask for a new generation right away.
                        viewModel.requestGenerate()
                    } else {
                        viewModel.analyticsTracker.logGenerateResult(
                            "failed",
                            "no_internet_connection",
                            timer.getInstance().elapsed("generate_result"),
                            timer.getInstance().elapsed("generate_result_time_to_solution"),
                            styleModel.styleName
                        )
                        // Runs in viewModelScope rather than in the receiver scope, so waiting for
                        // reconnection does not hold up this call.
                        viewModel.viewModelScope.launch {
                            viewModel.observeNetworkReconnect()
                        }
                    }
                    val message = error.message ?: "Unknown error"
                    // The second argument is 100 only for network errors and null otherwise.
                    viewModel.setState(GenerateError(message, if (isNetological) 100 else null))
                    viewModel.updateStyle(viewModel.defaultStyle)
                    onResult(false)
                }
            }
        } catch (e: Exception) {
            // Any exception from the try block, including one thrown by generateTemplate, lands
            // here.
            timer.getInstance().start("generate_result")
            // Unlike the ErrorResult branch, requestGenerate runs here for network and non-network
            // causes alike.
            viewModel.requestGenerate()
            val isNetological = viewModel.isNetworkError(e)
            // Network exceptions also log the action event, without an option pair, and start no
            // reconnect observer.
            if (isNetological) {
                val p0 = Pair("feature_name", "beauty_template")
                BillingHolder.getInstance()
                val p1 = Pair("sdk_version", "1.3.1-alpha08")
                val p2 = Pair("style", styleModel.styleName.lowercase(Locale.ROOT))
                val durationMs = timer.getInstance().elapsed("generate")
                val p3 = Pair("time_to_action", durationMs)
                AnalyticsEvents.logEvent(arrayOf(p0, p1, p2, p3))
                viewModel.analyticsTracker.logGenerateResult(
                    "failed",
                    "no_internet_connection",
                    timer.getInstance().elapsed("generate_result"),
                    timer.getInstance().elapsed("generate_result_time_to_solution"),
                    styleModel.styleName
                )
            } else {
                viewModel.analyticsTracker.logGenerateResult(
                    "failed",
                    "server_not_responding",
                    timer.getInstance().elapsed("generate_result"),
                    timer.getInstance().elapsed("generate_result_time_to_solution"),
                    styleModel.styleName
                )
            }
            val message = e.message ?: "Unknown error"
            // The same 100-or-null rule as the ErrorResult branch, with the exception checked
            // again.
            viewModel.setState(GenerateError(message, if (viewModel.isNetworkError(e)) 100 else null))
            viewModel.updateStyle(viewModel.defaultStyle)
            onResult(false)
        }
    }
}
