package com.elrino.beautify.core.utils.extensions

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elrino.beautify.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

fun ImageView.loadImage(path: String?) {
    val dim = getImageDimensions()
    loadImageWithSize(path, dim.first, dim.second)
}

fun ImageView.loadImageWithSize(path: String?, width: Int, height: Int) {
    // There is no return after clearing, so Glide still runs with the null path and clears the
    // view.
    if (path == null) {
        setImageBitmap(null)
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
        .error(R.drawable.beautify_img_no_internet)
        .override(width, height)
        .into(this)
}

fun ImageView.clearTint() {
    colorFilter = null
}


/**
 * Returns Int.MIN_VALUE for both sides until the view has a nonzero size after layout.
 */
fun ImageView.getImageDimensions(): Pair<Int, Int> {
    // Only use the ImageView's actual size
    return if (this.width > 0 && this.height > 0) {
        Pair(this.width, this.height)
    } else {
        Pair(Int.MIN_VALUE, Int.MIN_VALUE)
    }
}

fun ImageView.loadImageAsBitmap(path: String?) {
    if (path.isNullOrEmpty()) return

    // Use the view's current size, or the screen size if it is not laid out yet
    val (width, height) = if (this.width > 0 && this.height > 0) {
        Pair(this.width, this.height)
    } else {
        // A 1080x2400 screen caps the decode at 1080x2400 with CENTER_INSIDE, keeping the aspect
        // ratio.
        val displayMetrics = resources.displayMetrics
        Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    val options = RequestOptions()
        .downsample(DownsampleStrategy.CENTER_INSIDE)
        .override(width, height)
        .encodeQuality(85)

    Glide.with(this)
        .asBitmap()
        .load(path)
        .apply(options)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                try {
                    // Perform bitmap operations if needed
                    var finalBitmap = resource

                    // Scale down if bitmap is still larger than view
                    val widthRatio = this@loadImageAsBitmap.width.toFloat() / resource.width
                    val heightRatio = this@loadImageAsBitmap.height.toFloat() / resource.height
                    // The smaller ratio fits both sides: 2000x1000 into 500x500 gives 0.25 and
                    // 500x250.
                    val scaleFactor = minOf(widthRatio, heightRatio)

                    // Never scales up; a bitmap smaller than the view is shown as decoded.
                    if (scaleFactor < 1f) {
                        val newWidth = (resource.width * scaleFactor).toInt()
                        val newHeight = (resource.height * scaleFactor).toInt()

                        // Only create scaled bitmap if not recycled
                        if (!resource.isRecycled) {
                            finalBitmap = Bitmap.createScaledBitmap(resource, newWidth, newHeight, true)
                        }
                    }

                    // Display the bitmap
                    setImageBitmap(finalBitmap)

                    // DO NOT recycle the original resource here, as Glide might still be using it
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Fallback to normal loading if bitmap operations fail
                    if (!resource.isRecycled) {
                        setImageBitmap(resource)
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
 * Same as loadImageAsBitmap, but reports the size actually set on the view before it is displayed.
 */
fun ImageView.loadImageAsBitmapFirstTime(path: String?, onSizeReady: (width: Int, height: Int) -> Unit) {
    if (path.isNullOrEmpty()) return

    // Use the view's current size, or the screen size if it is not laid out yet
    val (width, height) = if (this.width > 0 && this.height > 0) {
        Pair(this.width, this.height)
    } else {
        val displayMetrics = resources.displayMetrics
        Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    val options = RequestOptions()
        .downsample(DownsampleStrategy.CENTER_INSIDE)
        .override(width, height)
        .encodeQuality(85)

    Glide.with(this)
        .asBitmap()
        .load(path)
        .apply(options)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                try {
                    var finalBitmap = resource

                    // Scale down if bitmap is still larger than view
                    val widthRatio = this@loadImageAsBitmapFirstTime.width.toFloat() / resource.width
                    val heightRatio = this@loadImageAsBitmapFirstTime.height.toFloat() / resource.height
                    val scaleFactor = minOf(widthRatio, heightRatio)

                    // Only create scaled bitmap if not recycled
                    if (scaleFactor > 0f && scaleFactor < 1f && !resource.isRecycled) {
                        val newWidth = (resource.width * scaleFactor).toInt()
                        val newHeight = (resource.height * scaleFactor).toInt()
                        finalBitmap = Bitmap.createScaledBitmap(resource, newWidth, newHeight, true)
                        // The callback runs before setImageBitmap, so the view still shows the
                        // previous image while it runs.
                        onSizeReady(finalBitmap.width, finalBitmap.height)
                    }
                    else {
                        onSizeReady(resource.width, resource.height)
                    }

                    setImageBitmap(finalBitmap)

                    // DO NOT recycle the original resource here, as Glide might still be using it
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Fallback to normal loading if bitmap operations fail
                    if (!resource.isRecycled) {
                        setImageBitmap(resource)
                    }
                }
            }
            override fun onLoadCleared(placeholder: Drawable?) {
                this@loadImageAsBitmapFirstTime.setImageDrawable(placeholder)
            }
        })
}

/**
 * Returns the image's fitCenter rectangle in view pixels, or null without a drawable or given
 * size.
 */
fun ImageView.getImageAre(
    imageWidth: Int? = this.drawable?.intrinsicWidth,
    imageHeight: Int? = this.drawable?.intrinsicHeight
): RectF? {
    if (imageHeight == null || imageWidth == null) return null
    val viewWidth = this.width
    val viewHeight = this.height

    // Calculate scale to fit image in view with "fitCenter"
    val scale = minOf(
        viewWidth.toFloat() / imageWidth,
        viewHeight.toFloat() / imageHeight
    )

    // Calculate dimensions of fitted image
    val scaledWidth = imageWidth * scale
    val scaledHeight = imageHeight * scale

    // Calculate starting position (centered)
    val left = (viewWidth - scaledWidth) / 2f
    val top = (viewHeight - scaledHeight) / 2f

    val right = left + scaledWidth
    val bottom = top + scaledHeight
    val imageRect = RectF(left, top, right, bottom)

    return imageRect
}

fun ImageView.setTint(colorResId: Int) {
    setColorFilter(ContextCompat.getColor(context, colorResId), PorterDuff.Mode.SRC_IN)
}


fun View.updateLayoutParam(imageArea: RectF, targetViewId: Int) {
    // Throws ClassCastException unless this view is a direct child of a ConstraintLayout.
    val layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
        width = imageArea.width().toInt()
        height = imageArea.height().toInt()
        // Aligns only start and top to the target, so the target must begin where the image area
        // begins.
        startToStart = targetViewId
        topToTop = targetViewId
    }
    this.layoutParams = layoutParams
}

fun ImageView.setupLoadingView(
    vImage: View,
    vLoading: View,
    targetViewId: Int
) {
    // Runs on every layout pass until a drawable exists, then removes itself; without a drawable
    // it stays attached.
    viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Wait for another layout pass while the drawable is not ready
                val drawable = this@setupLoadingView.drawable
                if (drawable != null) {
                    val imageArea = getImageAre()
                    if (imageArea != null) {
                        vLoading.updateLayoutParam(imageArea, targetViewId)
                        vImage.updateLayoutParam(imageArea, targetViewId)
                    }
                    // Done measuring, remove the listener
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        }
    )
}
