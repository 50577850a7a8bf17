/*
 * Runs one art generation for a view model. It sends the origin path from the view model's
 * _uiState, together with a prompt, in a GenArtRequest, then branches on the result type. An
 * ArtResult logs success, displays the string form of the result data and posts a Success event.
 * An ErrorResult logs a failure and stores an Error event, and both branches clear isLoading.
 */
package app.elnonex

import art.premium.StyleItem
import alledor.network.GenArtRequest
import alledor.result.ArtResult
import alledor.result.ErrorResult
import kotlinx.coroutines.flow.update

/** @property viewModel Tham chiếu đến [app.elnonex.ElnoNexViewModel] để truy cập state và dữ liệu generate. */
internal class GenerateArtCoroutine(private val viewModel: ElnoNexViewModel, private val styleItem: StyleItem) {
    suspend fun run() {
        val originalImagePath = viewModel._uiState.value.originalImagePath
        // The prompt comes from viewModel.selectedStyle, not from styleItem, and it is empty when
        // no style is selected.
        val promptGen = viewModel.selectedStyle?.prompt.orEmpty()
        val res = viewModel.artRepository.genArtAiPremium(
            GenArtRequest(imagePath = originalImagePath, prompt = promptGen),
        )
        when (res) {
            is ArtResult -> {
                val msg = res.data
                ElnoNexViewModel.logGenerateResult("success", "", viewModel.selectedStyle?.name)
                // Null data skips the display update and the Success event, but updateStyle still
                // runs.
                msg?.toString()?.let { generatedImagePath ->
                    viewModel._uiState.update {
                        it.copy(
                            displayImagePath = generatedImagePath
                        )
                    }
                    viewModel.updateState(ElnoNexEvent.Success())
                }
                viewModel.updateStyle(styleItem)
                viewModel.isLoading = false
            }

            is ErrorResult -> {
                ElnoNexViewModel.logGenerateResult(
                    "failed",
                    "server_not_responding",
                    viewModel.selectedStyle?.name
                )

                // isLoading is cleared on this path as well.
                viewModel._uiState.update {
                    it.copy(generateSuccessState = ElnoNexEvent.Error(res.exception.message))
                }
                viewModel.isLoading = false
            }
        }
    }
}
