/*
 * Sends one out-painting request to the repository and turns its result into analytics and a
 * callback. The four side extents come from the given ExpandScaleRatioSide, the other numeric
 * fields are fixed, and one is a new random value on each call. An ArtResult logs success and
 * passes the file path to onSuccess; an ErrorResult logs a failure and passes its code to
 * onFinishError.
 */
package app.beautify.expand

import airesult.ArtResult
import airesult.ErrorResult
import expand2.ExpandAiParams
import app.expand3.ExpandScaleRatioSide
import app.module.AppServiceLocator
import app.upload.AnalyticsLogger
import java.io.File
import kotlin.random.Random
import tracking.AnalyticsHolder

suspend fun generateExpandSuspend(
    viewModel: ExpandViewModel,
    imagePath: String,
    prompt: String,
    params: ExpandScaleRatioSide,
    onFinishError: (code: Int) -> Unit,
    onSuccess: (path: String) -> Unit,
) {
    val response =
        viewModel.aiServiceRepository.genExpandAi(
            ExpandAiParams(
                imagePath,
                prompt,
                null,
                params.left,
                params.top,
                params.right,
                params.bottom,
                880,
                7,
                20,
                Random.nextInt(1, 100000),
                false,
                "out-painting",
            ),
        )
    // A response of any other type matches neither branch, so neither callback runs.
    when (response) {
        is ArtResult -> {
            AppServiceLocator.getActionConfig()
            val analytics = AnalyticsHolder.tracker.timer()
            AnalyticsLogger.logGenerateResult(analytics.elapsed("generate_result"), "success", "", viewModel.selectedRatio?.displayName)
            // Throws ClassCastException if data is non-null but not a File; null data gives a null
            // file.
            val file = response.data as File?
            file?.path?.let { onSuccess(it) }
            viewModel.saveStateHandler.d(file?.path, "KEY_BUNDLE_PATH_IMAGE_AFTER_GEN")
        }

        is ErrorResult -> {
            AppServiceLocator.getActionConfig()
            val analytics = AnalyticsHolder.tracker.timer()
            AnalyticsLogger.logGenerateResult(analytics.elapsed("generate_result"), "failed", "server_not_responding", viewModel.selectedRatio?.displayName)
            onFinishError(response.code)
        }
    }
}
