/*
 * Runs one fitting generation for a style and a user image. The style thumbnail is saved to a
 * timestamped .jpg on the IO dispatcher, the config is fetched if the API key is blank, and both
 * image paths go to fittingRepository.fittingImage. The early failure and the normal path both end
 * by logging the result and emitting success or failure through the view model.
 */
package app.fitting3

import app.config3.FittingManager
import app.logger.LoggerHolder
import app.result.ArtResult
import app.result.ErrorResult
import app.style.repo.saveStyleImage
import app.stylemodel.StyleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Saves the style image, requests the fitting result and reports the outcome.
 */
class GenerateFittingJob(
    private val viewModel: FittingViewModel,
    private val styleItem: StyleItem,
    private val imagePath: String
) {
    suspend fun run() {
        val isSuccess: Boolean
        var failedReason = ""
        val generatedImagePath = withContext(Dispatchers.IO) {
            saveStyleImage(
                fileRepository = viewModel.fileRepository,
                imageName = System.currentTimeMillis().toString() + ".jpg",
                path = styleItem.thumbnailUrl
            )
        }
        // Without a saved style image nothing is sent to the server, and the failure is reported
        // with reason none.
        if (generatedImagePath == null) {
            LoggerHolder.logger.log()
            viewModel.logGenerateResult(styleItem, "failed", failedReason = "none")
            viewModel.requestGeneration(success = false)
            return
        }

        // Fetch configuration if API key is missing
        val container = FittingManager.getAppContainer()
        if (container.config().apiKey.isEmpty()) {
            // runCatching discards any error from fetchConfig, so the fitting request is still
            // sent with whatever config is present.
            runCatching {
                container.fittingStateSource.value.fetchConfig()
            }
        }

        when (val imageResult = viewModel.fittingRepository.fittingImage(
            imagePath,
            generatedImagePath,
            styleItem.clothType
        )) {
            is ErrorResult -> {
                isSuccess = false
                // Code 9999 gives no_define, while any other code, such as 500, gives
                // server_not_responding.
                failedReason = if (imageResult.code == 9999) "no_define" else "server_not_responding"
                imageResult.cause.message
                LoggerHolder.logger.log()
            }

            is ArtResult -> {
                isSuccess = true
                viewModel.uiState.update {
                    // outputPath becomes null when the result carries no data, yet the run still
                    // counts as a success.
                    it.copy(outputPath = imageResult.data?.path)
                }
            }
        }

        viewModel.logGenerateResult(
            styleItem,
            if (isSuccess) "success" else "failed",
            failedReason = failedReason
        )
        viewModel.requestGeneration(isSuccess)
    }
}
