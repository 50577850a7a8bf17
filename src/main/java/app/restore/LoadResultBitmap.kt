/*
 * Decodes the generated result path on the IO dispatcher into resultBitmap, publishing null when
 * the path is empty or undecodable.
 */
package app.restore

import android.content.Context
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadResultBitmap(viewModel: RestoreViewModel, context: Context) {
    val path = viewModel.uiStateFlow.value.imageAfterGen
    val bmp = if (path.isEmpty()) null else withContext(Dispatchers.IO) { BitmapFactory.decodeFile(path) }
    viewModel.resultBitmap.value = bmp
}
