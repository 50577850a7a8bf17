/*
 * Suspends until Glide loads imageUrl into a BitmapResultTarget. That target gets the view model,
 * the activity, the value 1 and the continuation that resumes this call.
 */
package app.removeobject.handlers

import android.graphics.Bitmap
import app.targets.BitmapResultTarget
import com.elrino.beauty_full.common.removeobject.internal.ui.screen.EraseActivity
import com.bumptech.glide.Glide
import kotlin.coroutines.suspendCoroutine

internal class LoadBitmapCoroutine(
    val viewModel: RemoveObjectViewModel,
    val activity: EraseActivity,
    val imageUrl: String
) {
    suspend fun load(): Bitmap {
        val context = activity
        // The returned bitmap comes only from BitmapResultTarget resuming the continuation. Until
        // it does, load stays suspended.
        return suspendCoroutine { continuation ->
            Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .d(ue.l_2.b)
                .r(true)
                .into(BitmapResultTarget(viewModel, context, 1, continuation))
        }
    }
}
