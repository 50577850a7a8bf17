/*
 * Extension helpers that load images into ImageViews through Glide, and that size or style views
 * around them. The bitmap loaders pick a target box from the view's measured size, or from the
 * screen size before layout. Glide downsamples into that box, and onResourceReady then shrinks the
 * bitmap again to fit the view, falling back to the unscaled bitmap on error. The size-based
 * loaders pass the given dimensions straight to Glide. getImageAre finds where a drawable sits
 * when fitted and centered, and updateLayoutParam applies such a rectangle's size to a view in a
 * ConstraintLayout.
 */
@file:JvmName("ImageViewKt")

package com.elrino.vslclothes.util.ext

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.scale
import com.elrino.vslclothes.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.min

/**
 * Goes through loadImageWithSize, so a null path clears the bitmap instead of starting a load.
 */
fun ImageView.loadImage(path: String?) {
    val (width, height) = getImageDimensions()
    this.loadImageWithSize(path, width, height)
}

// Int.MIN_VALUE lets Glide load the original size when the view is not measured yet
fun ImageView.getImageDimensions(): Pair<Int, Int> {
    return if (this.width > 0 && this.height > 0) width to height else Int.MIN_VALUE to Int.MIN_VALUE
}

fun ImageView.loadImageAsBitmap(path: String?) {
    // A null or empty path returns at once, so the image already shown stays in place.
    if (path.isNullOrEmpty()) return

    val (targetWidth, targetHeight) = if (width > 0 && height > 0) {
        width to height
    } else {
        with(resources.displayMetrics) { widthPixels to heightPixels }
    }

    // CENTER_INSIDE keeps the aspect ratio and only shrinks the image to fit the box.
    // encodeQuality only affects how Glide compresses the bitmap when it caches it.
    val requestOptions = RequestOptions()
        .downsample(DownsampleStrategy.CENTER_INSIDE)
        .override(targetWidth, targetHeight)
        .encodeQuality(85)

    Glide.with(this)
        .asBitmap()
        .load(path)
        .apply(requestOptions)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                try {
                    val originalWidth = resource.width
                    val originalHeight = resource.height

                    // Example: a 500x800 view and a 1000x1000 bitmap give min(0.5, 0.8) = 0.5, so
                    // the bitmap becomes 500x500. A scale of 1 or more keeps the bitmap, so it is
                    // never enlarged.
                    val scale = min(
                        this@loadImageAsBitmap.width / originalWidth.toFloat(),
                        this@loadImageAsBitmap.height / originalHeight.toFloat()
                    )

                    val finalBitmap = if (scale < 1f && !resource.isRecycled) {
                        resource.scale(
                            (originalWidth * scale).toInt(),
                            (originalHeight * scale).toInt(),
                            true
                        )
                    } else {
                        resource
                    }

                    setImageBitmap(finalBitmap)

                } catch (e: Exception) {
                    // If the view still has width or height 0 here, the scaled size is 0. Bitmap
                    // scaling then throws, and this branch shows the unscaled bitmap instead.
                    e.printStackTrace()
                    if (!resource.isRecycled) {
                        setImageBitmap(resource)
                    }
                }
            }

            // Clearing takes the bitmap off the view before Glide may recycle it.
            override fun onLoadCleared(placeholder: Drawable?) {
                setImageDrawable(placeholder)
            }
        })
}

/**
 * Works like loadImageAsBitmap, but also reports the pixel size of the bitmap it displays through
 * onSizeReady. That callback is never invoked for a null or empty path.
 */
fun ImageView.loadImageAsBitmapFirstTime(path: String?, onSizeReady: (Int, Int) -> Unit) {
    if (path.isNullOrEmpty()) return

    val (targetWidth, targetHeight) = if (width > 0 && height > 0) {
        width to height
    } else {
        with(resources.displayMetrics) { widthPixels to heightPixels }
    }

    val requestOptions = RequestOptions()
        .downsample(DownsampleStrategy.CENTER_INSIDE)
        .override(targetWidth, targetHeight)
        .encodeQuality(85)

    Glide.with(this)
        .asBitmap()
        .load(path)
        .apply(requestOptions)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                try {
                    val originalWidth = resource.width
                    val originalHeight = resource.height

                    val scale = min(
                        this@loadImageAsBitmapFirstTime.width / originalWidth.toFloat(),
                        this@loadImageAsBitmapFirstTime.height / originalHeight.toFloat()
                    )

                    val finalBitmap = if (scale < 1f && !resource.isRecycled) {
                        val scaledWidth = (originalWidth * scale).toInt()
                        val scaledHeight = (originalHeight * scale).toInt()

                        val bmp = resource.scale(scaledWidth, scaledHeight, true)
                        // Reports the scaled bitmap's real size, which truncation can make
                        // smaller: 333.3 becomes 333.
                        onSizeReady(bmp.width, bmp.height)
                        bmp
                    } else {
                        onSizeReady(originalWidth, originalHeight)
                        resource
                    }

                    setImageBitmap(finalBitmap)

                } catch (e: Exception) {
                    e.printStackTrace()
                    if (!resource.isRecycled) {
                        // The fallback reports the size of the unscaled bitmap it shows.
                        onSizeReady(resource.width, resource.height)
                        setImageBitmap(resource)
                    }
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                setImageDrawable(placeholder)
            }
        })
}

fun ImageView.loadImageWithSize(path: String?, width: Int, height: Int) {
    // Only null clears the image; an empty string still goes to Glide.
    if (path == null) {
        setImageBitmap(null)
        return
    }
    Glide.with(this)
        .load(path)
        .override(width, height)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(this)
}

fun ImageView.loadImageWithSizeHasErrorImg(path: String?, width: Int, height: Int) {
    Glide.with(this)
        .load(path)
        .error(R.drawable.vsl_clothes_bg_watermark)
        .override(width, height)
        .into(this)
}

// Area occupied by the image when fitted and centered inside the view
fun ImageView.getImageAre(
    intrinsicWidth: Int? = drawable?.intrinsicWidth,
    intrinsicHeight: Int? = drawable?.intrinsicHeight
): RectF? {
    // Without a drawable the defaults are null, so there is no rectangle.
    if (intrinsicHeight == null || intrinsicWidth == null) return null
    // Example: a 1000x800 view and a 400x400 image give min(2.5, 2) = 2, so the image is 800x800,
    // left = 100 and top = 0. Unlike the bitmap loaders, this scale may enlarge.
    val scale = min(
        this.width.toFloat() / intrinsicWidth, this.height.toFloat() / intrinsicHeight
    )

    val imageWidth = intrinsicWidth * scale
    val imageHeight = intrinsicHeight * scale

    val left = (this.width.toFloat() - imageWidth) / 2f
    val top = (this.height.toFloat() - imageHeight) / 2f

    return RectF(left, top, left + imageWidth, top + imageHeight)
}

fun View.updateLayoutParam(rect: RectF, targetViewId: Int) {
    // Views whose params are not ConstraintLayout params are left unchanged.
    val params = layoutParams as? ConstraintLayout.LayoutParams ?: return
    params.width = rect.width().toInt()
    params.height = rect.height().toInt()
    // Only start and top are constrained to the target, so the rectangle's left and top offsets
    // are not applied; toInt truncates the size.
    params.startToStart = targetViewId
    params.topToTop = targetViewId
    // Assigning layoutParams again makes the view apply the changed values.
    layoutParams = params
}

fun ImageView.setTint(@ColorRes colorResId: Int) {
    val color = ContextCompat.getColor(context, colorResId)
    // SRC_IN paints the tint over the image's opaque pixels only, so its shape stays.
    setColorFilter(color, PorterDuff.Mode.SRC_IN)
}

fun ImageView.clearTint() {
    setColorFilter(null)
}

fun ImageView.enableWithAlpha(
    isEnable: Boolean,
    alpha: Float = 0.4f
) {
    isEnabled = isEnable
    // Reads isEnabled back after setting it, so the alpha follows the state the view actually
    // holds.
    if (isEnabled) {
        setAlpha(1f)
    } else {
        setAlpha(alpha)
    }
}
