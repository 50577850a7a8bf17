/*
 * Resizes its own layout params so the view matches the displayed image's aspect ratio inside the
 * size it first received. The first onSizeChanged records that size as the fitting box. After
 * that, each new image ratio, whether from setImageBitmap, setImageDrawable or a Glide load in
 * setImageFromPath, becomes a width and height that fit the box. setImageFromPath reads the file's
 * dimensions first, so Glide gets a bounded target size, then refines the ratio from the decoded
 * drawable. The timer only feeds log output.
 */
package com.elrino.perfectme.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Size
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.math.abs
import kotlin.time.TimeSource
import timber.log.Timber

internal class CustomImagePreview(context: Context, attrs: AttributeSet) :
    AppCompatImageView(context, attrs) {
    /**
     * Image width over height. A value of 0 means no ratio is known yet, and onSizeChanged skips
     * resizing until one is set.
     */
    private var imageRatio = 0f
    /**
     * Fitting box captured from the first onSizeChanged and never updated afterwards, so later
     * size changes of the view do not change the box.
     */
    private var originalWidth = 0
    private var originalHeight = 0
    private var initialLayoutDone = false
    /**
     * Reset at the start of setImageFromPath. Only the logged durations read it.
     */
    private var timer: TimeSource.Monotonic.ValueTimeMark = TimeSource.Monotonic.markNow()

    init {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private fun logSize(type: String, width: Int, height: Int) {
        Timber.tag("MyImageView")
            .d("$type size: $width x $height, view size: ${getWidth()} x ${getHeight()}, duration: ${timer.elapsedNow()}")
    }

    /**
     * Fits the box to imageRatio. When the box is relatively wider than the image, the height is
     * kept and the width reduced; otherwise the width is kept. Example: a 1080x1500 box (ratio
     * 0.72) and a 4000x3000 image (1.333) give 1080x810. Does nothing until the box is known.
     */
    private fun updateLayoutParams() {
        val params = layoutParams ?: return
        if (originalWidth == 0 || originalHeight == 0) return

        val viewRatio = originalWidth.toFloat() / originalHeight
        val newSize = if (viewRatio > imageRatio) {
            Size((originalHeight * imageRatio).toInt(), originalHeight)
        } else {
            Size(originalWidth, (originalWidth / imageRatio).toInt())
        }

        // A 1 px tolerance absorbs rounding, so repeated passes do not keep reassigning nearly the
        // same size and re-requesting layout.
        if (abs(params.width - newSize.width) > 1 || abs(params.height - newSize.height) > 1) {
            params.width = newSize.width
            params.height = newSize.height

            Timber.tag("MyImageView")
                .d("updateLayoutParams - New size: ${params.width}x${params.height}, Original size: ${originalWidth}x${originalHeight}, Image ratio: $imageRatio, View ratio: $viewRatio, Time: ${timer.elapsedNow()}")
            // Reassigning layoutParams makes the view request a new layout at the fitted size.
            layoutParams = params
        }
    }

    /**
     * Only the first size is kept as the box. Later size changes, including those caused by
     * updateLayoutParams itself, re-fit only when a ratio exists.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (!initialLayoutDone) {
            originalWidth = w
            originalHeight = h
            initialLayoutDone = true
        }
        Timber.tag("MyImageView")
            .d("onSizeChanged - New size: $w x $h, Original size: $originalWidth x $originalHeight,old size: $oldw x $oldh")
        if (imageRatio > 0 && (w != oldw || h != oldh)) {
            updateLayoutParams()
        }
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        bm?.let {
            imageRatio = it.width.toFloat() / it.height
            logSize("Bitmap", it.width, it.height)
            // Only updateLayoutParams if the view's dimensions are already known
            if (width > 0 && height > 0) {
                updateLayoutParams()
            }
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        drawable?.let {
            imageRatio = it.intrinsicWidth.toFloat() / it.intrinsicHeight
            logSize("Drawable", it.intrinsicWidth, it.intrinsicHeight)

            // Only updateLayoutParams if the view's dimensions are already known
            if (width > 0 && height > 0) {
                updateLayoutParams()
            }
        }
    }

    fun setImageFromPath(path: String) {
        timer = TimeSource.Monotonic.markNow()
        // Use BitmapFactory.decodeFile to get the image dimensions without loading the full image
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)

        // This ratio comes from the header only. It is replaced by the decoded drawable's ratio
        // once Glide finishes.
        imageRatio = options.outWidth.toFloat() / options.outHeight
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels

        // Use the fitting box if known, else the current measured size, otherwise screen dimensions
        val width = if (originalWidth > 0) originalWidth else if (this.width > 0) this.width else screenWidth
        // Without a fitting box or measured size, the image is loaded at screen width with its
        // height from the file's ratio, capped at the screen height.
        val height = if (originalHeight > 0) originalHeight else if (this.height > 0) this.height else {
            // Calculate height while maintaining aspect ratio and ensuring it's not taller than the screen
            (screenWidth / imageRatio).toInt().coerceAtMost(screenHeight)
        }

        // override asks Glide for a resource sized to the chosen width and height. into(this)
        // delivers the result through setImageDrawable, which also updates the ratio.
        Glide.with(context)
            .load(path)
            .override(width, height)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    Timber.tag("MyImageView")
                        .e("Image load failed: ${e?.message}" )
                    // Returning false lets Glide apply its normal failure handling to the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    imageRatio = resource.intrinsicWidth.toFloat() / resource.intrinsicHeight

                    // Posted so the resize runs on a later main-thread pass rather than inside
                    // Glide's callback.
                    post { updateLayoutParams() }
                    // Returning false lets Glide set the drawable on this view.
                    return false
                }
            })
            .into(this)
    }
}
