/*
 * Loads a bitmap for imageUrl and then builds a PreviewDialogListener from it on the main
 * dispatcher.
 */
package app.beautify.expand

import com.elrino.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.processBitmapSuspend(
    viewModel: ExpandViewModel,
    activity: ExpandEditActivity,
    imageUrl: String,
) {
    // The async is awaited at once, so the load runs sequentially, and an exception from it comes
    // out of await.
    val deferredBitmap =
        async {
            loadBitmapSuspend(viewModel, activity, imageUrl)
        }
    val bitmap = deferredBitmap.await()
    withContext(Dispatchers.Main) {
        // A null bitmap ends the call with nothing done.
        if (bitmap != null) {
            PreviewDialogListener(viewModel, bitmap)
        }
    }
}
