/*
 * Reads the result path from the view model's UI state, decodes it on the IO dispatcher, and
 * publishes the bitmap, or null when the path is empty.
 */
package app.removebg2

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadOriginBitmap(viewModel: RemoveBgViewModel, context: Context) {
    val path = viewModel.getUiState().imageAfterGen
    val bitmap: Bitmap? = if (path.isEmpty()) null else withContext(Dispatchers.IO) { decodeBitmap(context, path) }
    viewModel.getBitmapState().value = bitmap
}
