/*
 * Extensions that tint, enable and size ImageViews and load images into them with Glide.
 * getImageAre computes where a fit-centred drawable lands inside the view, and updateLayoutParam
 * sizes a ConstraintLayout child to such a rectangle. The loaders either hand the view to Glide at
 * its measured size, or decode a Bitmap into a CustomTarget, shrink it further to fit the view and
 * set it themselves. The FirstTime variant also reports the final bitmap size to a callback before
 * setting it.
 */
package com.elrino.enhance.utils.ext

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elrino.enhance.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.min

fun ImageView.clearTint() {
    // Removes any filter set by setTint and restores the drawable's own colours.
    this.colorFilter = null
}

fun ImageView.enableWithAlpha(
    isEnable: Boolean,
    alpha: Float = 0.4f,
) {
    this.isEnabled = isEnable
    // isEnabled is read back after the write, so it equals isEnable. A disabled view fades to the
    // given alpha, 0.4 by default.
    if (isEnabled) {
        this.alpha = 1f
    } else {
        this.alpha = alpha
    }
}

/**
 * Returns the rectangle, in view pixels, that a drawable fills when it is scaled uniformly to fit
 * and centred, or null when either size is unknown, for example when there is no drawable.
 * Example: a 1000x500 view and a 400x400 image give factors 2.5 and 1.25, so the scale is 1.25,
 * the image is 500x500 and the result is RectF(250, 0, 750, 500). Before layout the view is 0x0,
 * so the result is an empty rect at the origin.
 */
fun ImageView.getImageAre(
    intrinsicWidth: Int? = drawable?.intrinsicWidth,
    intrinsicHeight: Int? = drawable?.intrinsicHeight,
): RectF? {
    if (intrinsicHeight == null || intrinsicWidth == null) {
        return null
    }
    val imageViewWidth = width
    val imageViewHeight = height

    val widthFactor = imageViewWidth / intrinsicWidth.toFloat()
    val heightFactor = imageViewHeight / intrinsicHeight.toFloat()

    // Taking the smaller factor keeps the whole image inside the view and leaves empty bands on
    // the other axis.
    val factor = widthFactor.coerceAtMost(heightFactor)

    val finalWidth = intrinsicWidth * factor
    val finalHeight = intrinsicHeight * factor

    val left = (imageViewWidth - finalWidth) / 2
    val top = (imageViewHeight - finalHeight) / 2
    val right = left + finalWidth
    val bottom = top + finalHeight

    return RectF(left, top, right, bottom)
}

fun ImageView.getImageDimensions(): Pair<Int, Int> {
    // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so an unmeasured view makes Glide load
    // the image at its original size.
    return if (this.width > 0 && this.height > 0) {
        this.width to this.height
    } else {
        Integer.MIN_VALUE to Integer.MIN_VALUE
    }
}

fun ImageView.loadImage(path: String?) {
    val (finalTargetWidth, finalTargetHeight) = getImageDimensions()
    loadImageWithSize(path, finalTargetWidth, finalTargetHeight)
}

fun ImageView.loadImageAsBitmap(path: String?) {
    if (path.isNullOrEmpty()) return

    val (width, height) =
        if (this.width > 0 && this.height > 0) {
            this.width to this.height
        } else {
            val displayMetrics = this.resources.displayMetrics
            displayMetrics.widthPixels to displayMetrics.heightPixels
        }

    // CENTER_INSIDE downsamples the image to fit within width x height and never enlarges it.
    // encodeQuality applies only when Glide re-encodes the bitmap for its cache.
    val options =
        RequestOptions()
            .downsample(DownsampleStrategy.CENTER_INSIDE)
            .override(width, height)
            .encodeQuality(85)

    Glide.with(this)
        .asBitmap()
        .load(path)
        .apply(options)
        .into(
            object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    try {
                        val originalWidth = resource.width
                        val originalHeight = resource.height

                        val viewWidth = this@loadImageAsBitmap.width.toFloat()
                        val viewHeight = this@loadImageAsBitmap.height.toFloat()

                        val scaleWidth = viewWidth / originalWidth.toFloat()
                        val scaleHeight = viewHeight / originalHeight.toFloat()
                        // The smaller ratio fits the bitmap inside the view. Example: a 2000x1000
                        // bitmap in a 500x500 view gives ratios 0.25 and 0.5, so the scale is 0.25
                        // and the copy is 500x250. A scale of 1 or more leaves the bitmap as
                        // delivered, so it is never enlarged.
                        val scale = min(scaleWidth, scaleHeight)

                        if (scale < 1.0f && !resource.isRecycled) {
                            val newWidth = (originalWidth * scale).toInt()
                            val newHeight = (originalHeight * scale).toInt()

                            val scaledBitmap =
                                Bitmap.createScaledBitmap(
                                    resource,
                                    newWidth,
                                    newHeight,
                                    true,
                                )

                            this@loadImageAsBitmap.setImageBitmap(scaledBitmap)
                        } else {
                            this@loadImageAsBitmap.setImageBitmap(resource)
                        }
                    } catch (e: Exception) {
                        // If the view still has zero size, the scale is 0 and createScaledBitmap
                        // rejects the zero dimensions. This catch then shows the unscaled bitmap
                        // unless it has been recycled.
                        e.printStackTrace()
                        if (!resource.isRecycled) {
                            this@loadImageAsBitmap.setImageBitmap(resource)
                        }
                    }
                }

                // Clearing takes the bitmap off the view before Glide may recycle it.
                override fun onLoadCleared(placeholder: Drawable?) {
                    this@loadImageAsBitmap.setImageDrawable(placeholder)
                }
            },
        )
}

/**
 * Makes the same load as loadImageAsBitmap. onSizeReady receives the size of whichever bitmap is
 * set, and it is called just before that bitmap is set.
 */
fun ImageView.loadImageAsBitmapFirstTime(
    path: String?,
    onSizeReady: (Int, Int) -> Unit,
) {
    if (path.isNullOrEmpty()) return

    val (width, height) =
        if (this.width > 0 && this.height > 0) {
            this.width to this.height
        } else {
            val displayMetrics = this.resources.displayMetrics
            displayMetrics.widthPixels to displayMetrics.heightPixels
        }

    val options =
        RequestOptions()
            .downsample(DownsampleStrategy.CENTER_INSIDE)
            .override(width, height)
            .encodeQuality(85)

    Glide.with(this)
        .asBitmap()
        .load(path)
        .apply(options)
        .into(
            object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    try {
                        val originalWidth = resource.width
                        val originalHeight = resource.height

                        val viewWidth = this@loadImageAsBitmapFirstTime.width.toFloat()
                        val viewHeight = this@loadImageAsBitmapFirstTime.height.toFloat()

                        val scaleWidth = viewWidth / originalWidth.toFloat()
                        val scaleHeight = viewHeight / originalHeight.toFloat()
                        val scale = min(scaleWidth, scaleHeight)

                        val finalBitmap =
                            if (scale < 1.0f && !resource.isRecycled) {
                                val newWidth = (originalWidth * scale).toInt()
                                val newHeight = (originalHeight * scale).toInt()

                                val scaledBitmap =
                                    Bitmap.createScaledBitmap(
                                        resource,
                                        newWidth,
                                        newHeight,
                                        true,
                                    )

                                onSizeReady(scaledBitmap.width, scaledBitmap.height)
                                scaledBitmap
                            } else {
                                onSizeReady(originalWidth, originalHeight)
                                resource
                            }

                        this@loadImageAsBitmapFirstTime.setImageBitmap(finalBitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (!resource.isRecycled) {
                            onSizeReady(resource.width, resource.height)
                            this@loadImageAsBitmapFirstTime.setImageBitmap(resource)
                        }
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    this@loadImageAsBitmapFirstTime.setImageDrawable(placeholder)
                }
            },
        )
}

fun ImageView.loadImageWithSize(
    path: String?,
    width: Int,
    height: Int,
) {
    // A null path clears the image without starting a request. An empty string still goes to
    // Glide.
    if (path == null) {
        this.setImageBitmap(null)
        return
    }

    // RESOURCE caches only the decoded, resized result on disk, not the original source data.
    Glide.with(this)
        .load(path)
        .override(width, height)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(this)
}

fun ImageView.loadImageWithSizeHasErrorImg(
    path: String?,
    width: Int,
    height: Int,
) {
    // Unlike loadImageWithSize, this passes a null path to Glide, which treats it as a failed load
    // and shows the error drawable because no fallback is set.
    Glide.with(this)
        .load(path)
        .error(R.drawable.vsl_enhance_radio_background_state)
        .override(width, height)
        .into(this)
}

fun ImageView.setTint(
    @ColorRes colorResId: Int,
) {
    val color = ContextCompat.getColor(this.context, colorResId)
    // SRC_IN keeps the image's alpha and paints every visible pixel in the single colour.
    colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
}

fun View.updateLayoutParam(
    rect: RectF,
    targetViewId: Int,
) {
    // Views whose parent is not a ConstraintLayout are left untouched.
    val params: ConstraintLayout.LayoutParams = this.layoutParams as? ConstraintLayout.LayoutParams ?: return
    params.width = rect.width().toInt()
    params.height = rect.height().toInt()
    // Only the rect's size is used. The view is pinned to the target's start and top edges, and
    // the rect's left and top offsets are not applied.
    params.startToStart = targetViewId
    params.topToTop = targetViewId
    // Reassigning layoutParams makes the view request a new layout with the changed values.
    layoutParams = params
}
