package app.image.target

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.min

/**
 * Target that downscales the loaded bitmap if it is larger than the target view,
 * reports the resulting size to [sizeCallback], then sets it as the image bitmap.
 */
class ScaledBitmapTarget(
    private val targetView: ImageView,
    private val sizeCallback: (Int, Int) -> Unit,
    private val kind: Int,
) : CustomTarget<Bitmap>() {
    /**
     * The view may still show the delivered bitmap, which the loader can now recycle or reuse,
     * so the view is given the placeholder instead.
     */
    override fun onLoadCleared(placeholder: Drawable?) = targetView.setImageDrawable(placeholder)

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Every kind except 1 expects an AppCompatImageView
        val imageView: ImageView = if (kind == 1) targetView else targetView as AppCompatImageView
        try {
            val srcWidth = resource.width
            val srcHeight = resource.height
            val viewWidth = imageView.width.toFloat()
            val viewHeight = imageView.height.toFloat()

            // The smaller ratio keeps aspect and fits both sides, e.g. a 2000x1000 bitmap in a
            // 500x500 view gives min(0.25, 0.5) = 0.25 and a 500x250 result.
            val scale =
                min(
                    viewWidth / srcWidth.toFloat(),
                    viewHeight / srcHeight.toFloat(),
                )
            // Only downscaling happens; a bitmap already within the view (scale >= 1) is used
            // unchanged. A view not yet laid out has size 0, giving scale 0.
            if (scale < 1f && !resource.isRecycled) {
                val dstWidth = (srcWidth * scale).toInt()
                val dstHeight = (srcHeight * scale).toInt()
                val scaledBitmap = Bitmap.createScaledBitmap(resource, dstWidth, dstHeight, true)
                sizeCallback.invoke(scaledBitmap.width, scaledBitmap.height)
                imageView.setImageBitmap(scaledBitmap)
            } else {
                sizeCallback.invoke(srcWidth, srcHeight)
                imageView.setImageBitmap(resource)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (!resource.isRecycled) {
                sizeCallback.invoke(resource.width, resource.height)
                imageView.setImageBitmap(resource)
            }
        }
    }
}
