/*
 * Loads a bitmap from imageUrl within the given scope, waits for it, and passes N.f.y of that
 * bitmap to the view model's bitmapLiveData through k.
 */
package app.removeobject.handlers

import com.elrino.beauty_full.common.removeobject.internal.ui.screen.EraseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class LoadAndPostBitmapCoroutine(
    val viewModel: RemoveObjectViewModel,
    val activity: EraseActivity,
    val imageUrl: String
) {
    suspend fun run(scope: CoroutineScope) {
        // Awaiting right after async makes this sequential, and a failure in the child also
        // cancels a non-supervisor scope.
        val bitmap = scope.async {
            LoadBitmapCoroutine(viewModel, activity, imageUrl).load()
        }.await()
        viewModel.bitmapLiveData.k(N.f.y(bitmap))
    }
}
