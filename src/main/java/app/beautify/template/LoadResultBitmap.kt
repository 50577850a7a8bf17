/*
 * Fills the result bitmap from the generated image path in UI state, loading it on the IO
 * dispatcher; an empty path clears the bitmap instead.
 */
package app.beautify.template

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadResultBitmap(viewModel: BeautifyTemplateViewModel, context: Context) {
    val path = viewModel.uiState.value.imageAfterGen
    viewModel.resultBitmapFlow.value = if (path.isEmpty()) null else withContext(
        Dispatchers.IO) {
        BitmapLoader(context, path)
    }
}
