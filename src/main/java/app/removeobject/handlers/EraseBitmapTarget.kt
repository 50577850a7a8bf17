/*
 * Receives a Glide bitmap for the erase screen and scales a copy of it to the requested width and
 * height. It hands the result to the remove-object view and stores N.f.y of the unscaled resource
 * in the view model's maskBitmap.
 */
package app.removeobject.handlers

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import com.elrino.beauty_full.common.removeobject.internal.ui.screen.EraseActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class EraseBitmapTarget(
    val activity: EraseActivity,
    val targetWidth: Int,
    val targetHeight: Int
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val erase = activity.binding.vRemoveObj
        // Makes an immutable copy in the resource's own config, or in ARGB_8888 when the config is
        // null.
        val originalBitmap = resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false)

        val bitmap: Bitmap
        val width = targetWidth.toFloat()
        // If either target dimension is zero or negative, no scaling is done and the uncopied
        // resource is shown.
        if (width <= 0f || targetHeight.toFloat() <= 0f) {
            // No usable target size: use the loaded bitmap as is
            bitmap = resource
        } else {
            val originalWidth = originalBitmap.width.toFloat()
            val originalHeight = originalBitmap.height.toFloat()
            // Each axis scales on its own, so the aspect ratio is not kept: a 1000x500 resource
            // with a 500x500 target gives scaleX 0.5 and scaleY 1.0, and the output is 500x500.
            val scaleX = width / originalWidth
            val scaleY = targetHeight.toFloat() / originalHeight
            val scaleMatrix = Matrix()
            scaleMatrix.postScale(scaleX, scaleY)

            // Filter true smooths the scaled pixels with bilinear filtering.
            bitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth.toInt(), originalHeight.toInt(), scaleMatrix, true)
        }

        erase.setBitmapRemoved(bitmap)
        activity.viewModel.maskBitmap = N.f.y(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
