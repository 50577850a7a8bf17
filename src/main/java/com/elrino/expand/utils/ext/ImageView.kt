/*
 * Extension helpers that load images into views through Glide, tint them, and measure where a
 * fit-centred image sits. getImageAre computes the displayed image rectangle, and
 * updateLayoutParam takes such a rectangle to size a view constrained to a target view. The bitmap
 * loaders pick a decode size from the view or, before layout, the screen, then shrink the arrived
 * bitmap once more to the view's current size.
 */
package com.elrino.expand.utils.ext

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elrino.expand.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

fun ImageView.clearTint() {
    colorFilter = null
}


/**
 * Returns the rectangle, in view pixels, that an image of the given intrinsic size fills when
 * scaled to fit inside the view and centred; the defaults read the current drawable, so no
 * drawable gives null.
 */
fun ImageView.getImageAre(
    intrinsicWidth: Int? = drawable?.intrinsicWidth,
    intrinsicHeight: Int? = drawable?.intrinsicHeight,
): RectF? {
    intrinsicWidth ?: return null
    intrinsicHeight ?: return null
    val imgWidth = width
    val imgHeight = height
    // The smaller ratio makes the image fit on both axes; for a 1000x500 view and a 400x400 image
    // the scale is min(2.5, 1.25) = 1.25, giving 500x500 at left 250, top 0.
    val scale = minOf(
        imgWidth / intrinsicWidth.toFloat(),
        imgHeight / intrinsicHeight.toFloat()
    )
    val displayedWidth = intrinsicWidth * scale
    val displayedHeight = intrinsicHeight * scale
    val left = (imgWidth - displayedWidth) / 2f
    val top = (imgHeight - displayedHeight) / 2f
    return RectF(left, top, left + displayedWidth, top + displayedHeight)
}

fun ImageView.getImageDimensions(): Pair<Int, Int> {
    return if (width > 0 && height > 0) {
        width to height
    } else {
        // Int.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so an unmeasured view makes loadImage
        // decode at the image's own size.
        Int.MIN_VALUE to Int.MIN_VALUE
    }
}

fun ImageView.loadImage(path: String?) {
    this.getImageDimensions().let { (width, height) ->
        this.loadImageWithSize(path, width, height)
    }
}


fun ImageView.loadImageAsBitmap(path: String?) {
    // A null or empty path returns before Glide is called, leaving whatever the view already
    // shows.
    if (path.isNullOrEmpty()) return
    // Get current view size
    val (targetWidth, targetHeight) = if (width > 0 && height > 0) {
        width to height
    } else {
        // Fallback to screen resolution
        val metrics = resources.displayMetrics
        metrics.widthPixels to metrics.heightPixels
    }
    // Load bitmap with size optimization
    Glide.with(this)
        .asBitmap()
        .load(path)
        .apply(
            RequestOptions()
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .override(targetWidth, targetHeight)
                .encodeQuality(85)
        )
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                try {
                    // Force scale bitmap to fit the view
                    val scale =
                        minOf(width / resource.width.toFloat(), height / resource.height.toFloat())

                    // The bitmap is only ever shrunk, never enlarged: a 2000x1000 bitmap in a
                    // 500x500 view gives scale 0.25 and a 500x250 copy, while a scale of 1 or more
                    // keeps the bitmap as it is.
                    val scaledBitmap = if (scale < 1f && !resource.isRecycled) {
                        val scaledWidth = (resource.width * scale).toInt()
                        val scaledHeight = (resource.height * scale).toInt()
                        Bitmap.createScaledBitmap(resource, scaledWidth, scaledHeight, true)
                    } else {
                        resource
                    }
                    this@loadImageAsBitmap.setImageBitmap(scaledBitmap)
                } catch (e: Exception) {
                    // If the view still has zero size the scale is 0 and createScaledBitmap throws
                    // on the zero dimensions, so this path shows the bitmap unscaled.
                    e.printStackTrace()
                    // Fallback to original bitmap if scaling fails
                    if (!resource.isRecycled) {
                        this@loadImageAsBitmap.setImageBitmap(resource)
                    }
                }
            }

            // Clearing takes the bitmap off the view before Glide may recycle it.
            override fun onLoadCleared(placeholder: Drawable?) {
                this@loadImageAsBitmap.setImageDrawable(placeholder)
            }
        })
}

/**
 * Same loading as loadImageAsBitmap, but also reports the width and height of the bitmap actually
 * shown, before it is set on the view.
 */
fun ImageView.loadImageAsBitmapFirstTime(path: String?, onSizeReady: (Int, Int) -> Unit) {
    if (path.isNullOrEmpty()) return
    val (targetWidth, targetHeight) = if (width > 0 && height > 0) {
        width to height
    } else {
        val metrics = resources.displayMetrics
        metrics.widthPixels to metrics.heightPixels
    }
    Glide.with(this)
        .asBitmap()
        .load(path)
        .apply(
            RequestOptions()
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .override(targetWidth, targetHeight)
                .encodeQuality(85)
        )
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                try {
                    val scale = minOf(
                        width / resource.width.toFloat(),
                        (height) / resource.height.toFloat()
                    )
                    val scaledBitmap = if (scale < 1f && !resource.isRecycled) {
                        val scaledWidth = (resource.width * scale).toInt()
                        val scaledHeight = (resource.height * scale).toInt()
                        val bmp = Bitmap.createScaledBitmap(resource, scaledWidth, scaledHeight, true)
                        // The reported size is the scaled copy's size, so callers see the
                        // dimensions that end up displayed.
                        onSizeReady.invoke(bmp.width, bmp.height)
                        bmp
                    } else {
                        onSizeReady.invoke(resource.width, resource.height)
                        resource
                    }
                    this@loadImageAsBitmapFirstTime.setImageBitmap(scaledBitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The size callback runs here only when a usable bitmap is set, so a recycled
                    // resource produces no callback.
                    if (!resource.isRecycled) {
                        onSizeReady.invoke(resource.width, resource.height)
                        this@loadImageAsBitmapFirstTime.setImageBitmap(resource)
                    }
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                this@loadImageAsBitmapFirstTime.setImageDrawable(placeholder)
            }
        })
}

fun ImageView.loadImageWithSize(
    path: String?,
    width: Int,
    height: Int,
) {
    // Only null clears the view; an empty string still goes to Glide as a request.
    if (path == null) {
        this.setImageBitmap(null)
        return
    }
    Glide.with(this)
        .load(path)
        .override(width, height)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(this)
}

fun ImageView.setTint(@ColorRes colorResId: Int) {
    val color = ContextCompat.getColor(context, colorResId)
    // SRC_IN replaces every visible pixel's colour with the tint while keeping the drawable's
    // alpha, so transparent areas stay transparent; clearTint removes it.
    setColorFilter(color, PorterDuff.Mode.SRC_IN)
}

fun View.updateLayoutParam(
    rect: RectF,
    targetViewId: Int,
) {
    // Views whose parent is not a ConstraintLayout are left untouched.
    val params = this.layoutParams as? ConstraintLayout.LayoutParams ?: return
    // Only the rectangle's size is used, truncated to whole pixels, and the view is anchored to
    // the target's start and top edges.
    params.width = rect.width().toInt()
    params.height = rect.height().toInt()
    params.startToStart = targetViewId
    params.topToTop = targetViewId
    this.layoutParams = params
}

fun ImageView.loadImageWithSizeHasErrorImg(
    path: String?,
    width: Int,
    height: Int,
) {
    // When loading fails the edit background drawable is shown; with a null path Glide shows it
    // too, since no fallback drawable is set.
    Glide.with(this)
        .load(path)
        .error(R.drawable.vsl_expand_bg_expand_edit)
        .override(width, height)
        .into(this)
}
