/*
 * Decodes the original image path on the IO dispatcher into originalBitmap; an empty path, or a
 * file that fails to decode, yields null.
 */
package app.restore

import android.content.Context
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadOriginalBitmap(viewModel: RestoreViewModel, context: Context) {
    val path = viewModel.uiStateFlow.value.imageOrigin
    val bmp = if (path.isEmpty()) null else withContext(Dispatchers.IO) { BitmapFactory.decodeFile(path) }
    viewModel.originalBitmap.value = bmp
}
