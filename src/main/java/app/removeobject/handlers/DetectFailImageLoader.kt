/*
 * Loads the activity's original image through Glide as a 200 by 200 bitmap with the Ok.a()
 * transform, suspends until ContinuationBitmapTarget delivers it, and then shows it in the
 * detect-fail layout's image view.
 */
package app.removeobject.handlers

import android.graphics.Bitmap
import com.elrino.beauty_full.common.removeobject.internal.ui.screen.EraseActivity
import com.bumptech.glide.Glide
import kotlin.coroutines.suspendCoroutine

internal class DetectFailImageLoader(
    val activity: EraseActivity
) {
    suspend fun load() {
        // Returns without loading anything when no original path is set.
        val path = activity.viewModel.originalPath ?: return
        val bitmap = suspendCoroutine<Bitmap> { cont ->
            Glide.with(activity)
                .asBitmap()
                .override(200, 200)
                .transform(Ok.a())
                .load(path)
                .into(ContinuationBitmapTarget(cont, 0))
        }

        activity.binding.layoutDetectObjectFail.imgDetectFail.setImageBitmap(bitmap)
    }
}
