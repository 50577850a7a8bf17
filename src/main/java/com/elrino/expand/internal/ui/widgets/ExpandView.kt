/*
 * Draws a bitmap centered inside a ratio frame over a background image and lets the user pinch to
 * zoom it within fixed scale limits. On each layout the frame rect is centered from the current
 * ratio size, the bitmap is rescaled to fit it, and the matrix is reset to center that copy. Pinch
 * steps post-scale the matrix around the frame's center, and onDraw paints the clipped background
 * and then the bitmap through the matrix. The edge getters report each gap between frame and drawn
 * bitmap as a fraction of the bitmap's drawn size.
 */
package com.elrino.expand.internal.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.elrino.expand.R
import com.bumptech.glide.Glide
import kotlin.math.abs

class ExpandView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Lazily loaded, so the first onDraw triggers the load; a failed Glide load falls back to the
     * AppCompat drawable.
     */
    private val bmBackground: Bitmap? by lazy {
        // use glide handle background resource
        getBitmapFromDrawable(context, R.drawable.vsl_expand_bg_expand_edit)
    }
    private var bmOrigin: Bitmap? = null
    /**
     * The fitted copy of bmOrigin; it is what gets drawn and what the edge getters measure.
     */
    private var bmShowing: Bitmap? = null

    private val rectBackground: RectF = RectF()
    private val rectRatio: RectF = RectF()
    private val rectOriginImage: RectF = RectF()

    private var currentRatio: Size = VslExpandRatioResolution.SIZE_1_1
    /**
     * Holds only translation and uniform scale of bmShowing, so one scale value describes it.
     */
    private var matrixOrigin = Matrix()
    private var minScale = 0.5f
    private var maxScale = 2f
    // gesture detector
    private var scaleGestureDetector: ScaleGestureDetector? = null

    init {
        VslExpandRatioResolution.initRatio()
        scaleGestureDetector = ScaleGestureDetector(context, ScaleListener())
    }

    /**
     * Does nothing until a bitmap is set. Example: a 1000x1000 frame and a 1000x500 fitted bitmap
     * give a translate of (left, top + 250). setTranslate also clears any zoom.
     */
    private fun calculateImage(rectRatio: RectF) {
        val bmOrigin = bmOrigin ?: return
        bmShowing = scaleBitmapFitBySize(bmOrigin, rectRatio.width(), rectRatio.height())

        matrixOrigin.setTranslate(
            rectRatio.left + rectRatio.width() / 2 - bmShowing!!.width / 2f,
            rectRatio.top + rectRatio.height() / 2 - bmShowing!!.height / 2f
        )
        calculateScaleLimit()
    }

    private fun calculateScaleLimit() {
        maxScale = 1f
        minScale = 0.3f
    }

    /**
     * Blocks the calling thread until Glide returns the bitmap.
     */
    private fun getBitmapFromDrawable(context: Context, resource: Int): Bitmap? {
        return try {
            Glide.with(context)
                .asBitmap()
                .load(resource)
                .submit().get()
        } catch (e: Exception) {
            AppCompatResources.getDrawable(context, resource)?.toBitmap()
        }
    }

    /**
     * Reading only MSCALE_X is enough because every scale applied here uses the same factor on
     * both axes.
     */
    private fun getScaleValue(matrix: Matrix): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            handleScaling(detector.scaleFactor)
            this@ExpandView.invalidate()
            return true
        }
    }

    /**
     * Example: at scale 0.95 a factor of 1.1 gives 0.95 + 0.1 >= 1, so the factor becomes 1 and
     * nothing changes. The minimum check uses only the current value, so a shrink that starts just
     * above minScale can end slightly below it.
     */
    private fun handleScaling(currentScale: Float) {
        var scaleFactor = currentScale
        val scaleDiff = scaleFactor - 1f
        val scaleValue = getScaleValue(matrixOrigin)

        val isScaleMax = scaleDiff > 0 && (scaleValue + scaleDiff) >= maxScale
        val isScaleMin = scaleDiff < 0 && scaleValue <= minScale
        if (isScaleMax || isScaleMin) { // prevent out scale size
            scaleFactor = 1f
        }
        // Pivoting on the frame center keeps the bitmap zooming in place rather than drifting
        // toward the origin.
        matrixOrigin.postScale(
            scaleFactor,
            scaleFactor,
            rectRatio.left + rectRatio.width() / 2,
            rectRatio.top + rectRatio.height() / 2
        )
    }

    private fun onActionUp(event: MotionEvent) {
        val scaleValue = getScaleValue(matrixOrigin)
        if (scaleValue > maxScale) {
            matrixOrigin.postScale(
                scaleValue - maxScale,
                scaleValue - maxScale,
                rectRatio.left + rectRatio.width() / 2,
                rectRatio.top + rectRatio.height() / 2
            )
        }
        invalidate()
    }

    /**
     * Keeps the image's aspect ratio. Example: a 2000x1000 image in a 1000x1000 box gives ratio 2;
     * since 1 > 2 is false, the height becomes 500, so the result is 1000x500. A non-positive box
     * returns the image unscaled.
     */
    private fun scaleBitmapFitBySize(image: Bitmap, maxWidth: Float, maxHeight: Float): Bitmap {
        var width = maxWidth
        var height = maxHeight
        if (height > 0 && width > 0) {
            val ratioBitmap = image.width.toFloat() / image.height
            if (width / height > ratioBitmap) {
                width = height * ratioBitmap
            } else {
                height = width / ratioBitmap
            }
            return Bitmap.createScaledBitmap(image, width.toInt(), height.toInt(), true)
        }
        return image
    }

    /**
     * Example: translateX = left + 100 and width 400 at scale 0.5 give 100 / 200 = 0.5. abs drops
     * the side the gap lies on. Returns 0 before any fit.
     */
    fun getLeftScale(): Float {

        val bm = bmShowing ?: return 0f
        return abs((matrixOrigin.getTranslateX() - rectRatio.left) / (bm.width.times(getScaleValue(matrixOrigin))))
    }

    /**
     * Measures from the bitmap's drawn right edge (translateX + width * scale) to the frame's
     * right edge.
     */
    fun getRightScale(): Float {
        val bm = bmShowing ?: return 0f
        return abs((rectRatio.right - matrixOrigin.getTranslateX() - bm.width.times(getScaleValue(matrixOrigin))) / (bm.width.times(getScaleValue(matrixOrigin))))

    }

    fun getTopScale(): Float {
        val bm = bmShowing ?: return 0f
        return abs((matrixOrigin.getTranslateY() - rectRatio.top) / (bm.height.times(getScaleValue(matrixOrigin))))

    }

    /**
     * Measures from the bitmap's drawn bottom edge to the frame's bottom edge, relative to the
     * drawn height.
     */
    fun getBottomScale(): Float {
        val bm = bmShowing ?: return 0f
        return abs(
            (rectRatio.bottom - matrixOrigin.getTranslateY() - bm.height.times(getScaleValue(matrixOrigin))) / (bm.height.times(
                getScaleValue(matrixOrigin)
            )))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bmBackground?.let {
            // save and restore keep the frame clip from applying to the bitmap drawn next.
            canvas.save()
            canvas.clipRect(rectRatio)
            canvas.drawBitmap(it, null, rectBackground, null)
            canvas.restore()
        }
        bmShowing?.let {
            canvas.drawBitmap(it, matrixOrigin, null)
        }

    }

    /**
     * Runs again on every layout pass, so any zoom is discarded and the bitmap is refitted to the
     * frame.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        rectBackground.apply {
            this.left = width / 2f - VslExpandRatioResolution.SIZE_1_1.width / 2f
            this.top = height / 2f - VslExpandRatioResolution.SIZE_1_1.height / 2f
            this.right = width / 2f + VslExpandRatioResolution.SIZE_1_1.width / 2f
            this.bottom = height / 2f + VslExpandRatioResolution.SIZE_1_1.height / 2f
        }
        rectRatio.apply {
            val size = currentRatio
            this.left = width / 2f - (size.width) / 2f
            this.top = height / 2f - (size.height) / 2f
            this.right = width / 2f + (size.width) / 2f
            this.bottom = height / 2f + (size.height) / 2f
        }
        calculateImage(rectRatio)
    }

    /**
     * Always returning true keeps the later events of a gesture coming to the scale detector.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        scaleGestureDetector?.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                performClick()
            }

        }
        return true
    }

    /**
     * Only bmOrigin is recycled; bmShowing, which onDraw draws, is left as is.
     */
    fun recyclerBitmap() {
        this.bmOrigin?.apply {
            if (!isRecycled) {
                recycle()
            }
        }
    }

    fun setOriginBitmap(bmOrigin: Bitmap) {
        this.bmOrigin = bmOrigin
        // The layout request makes onLayout refit the new bitmap to the frame.
        requestLayout()
        invalidate()
    }

    fun setRatio(ratioId: String) {
        // The relayout recenters the frame from the new size and refits the bitmap.
        currentRatio = VslExpandRatioResolution.getResolutionByRatio(ratioId)
        requestLayout()
        invalidate()
    }
}
