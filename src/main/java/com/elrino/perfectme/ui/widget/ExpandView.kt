/*
 * Shows a bitmap fitted inside a centred frame sized by the chosen ratio, over a background drawn
 * at 1:1 size. The user pinches to scale the image, and the view reports each frame edge's gap as
 * a fraction of the scaled image size. setOriginBitmap and setRatio store their input and request
 * layout. onLayout rebuilds both rects and calls calculateImage, which makes the fitted copy
 * bmShowing and resets matrixOrigin to centre it, so each layout drops earlier pinch scaling.
 * Pinches post-scale matrixOrigin about the frame centre, and the four get*Scale methods read that
 * matrix.
 */
package com.elrino.perfectme.ui.widget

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

import com.elrino.common.R
import com.elrino.perfectme.utils.RatioResolution
import com.elrino.perfectme.utils.getTranslateX
import com.elrino.perfectme.utils.getTranslateY
import com.bumptech.glide.Glide

import kotlin.math.abs

class ExpandView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var bmOrigin: Bitmap? = null

    private var matrixOrigin: Matrix = Matrix()

    /**
     * Loaded on first access, normally the first onDraw; if the Glide load throws, the drawable is
     * converted directly, and a null result simply skips the background.
     */
    private val bmBackground: Bitmap? by lazy {
        getBitmapFromDrawable(context, R.drawable.bg_expand_edit)
    }

    private var bmShowing: Bitmap? = null

    private val rectBackground = RectF()

    private val rectRatio = RectF()

    private val rectOriginImage = RectF()

    /**
     * Its width and height are used directly as the frame's pixel size in onLayout.
     */
    private var currentRatio: Size = RatioResolution.SIZE_1_1

    /**
     * Both limits are overwritten with 0.3 and 1.0 by calculateScaleLimit on every layout that has
     * a bitmap.
     */
    private var minScale = 0.5f

    private var maxScale = 2f

    private var scaleGestureDetector: ScaleGestureDetector? = null

    init {
        RatioResolution.initRatio()
        scaleGestureDetector = ScaleGestureDetector(context, ScaleListener())
    }

    private fun getBitmapFromDrawable(context: Context, drawableId: Int): Bitmap? {
        return try {
            Glide.with(context)
                .asBitmap()
                .load(drawableId)
                .submit()
                .get()
        } catch (e: Exception) {
            val drawable = AppCompatResources.getDrawable(context, drawableId)
            drawable?.toBitmap()
        }
    }

    fun setOriginBitmap(bmOrigin: Bitmap) {
        this.bmOrigin = bmOrigin
        requestLayout()
        invalidate()
    }

    fun setRatio(ratioId: String) {
        // onLayout rebuilds rectRatio and rescales the image; a layout with unchanged bounds does
        // not redraw, so the view is invalidated too.
        currentRatio = RatioResolution.getResolutionByRatio(ratioId)
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The background always fills the fixed 1:1 rect, but clipping to rectRatio shows only the
        // part inside the current frame; save/restore keeps the clip from affecting the image
        // drawn next.
        bmBackground?.also { bmBG ->
            canvas.save()
            canvas.clipRect(rectRatio)
            canvas.drawBitmap(bmBG, null, rectBackground, null)
            canvas.restore()
        }

        bmShowing?.also { bmShowing ->
            canvas.drawBitmap(bmShowing, matrixOrigin, null)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Background rect at 1:1 size
        rectBackground.apply {
            this.left = width / 2f - RatioResolution.SIZE_1_1.width / 2f
            this.top = height / 2f - RatioResolution.SIZE_1_1.height / 2f
            this.right = width / 2f + RatioResolution.SIZE_1_1.width / 2f
            this.bottom = height / 2f + RatioResolution.SIZE_1_1.height / 2f
        }

        rectRatio.apply {
            this.left = width / 2f - currentRatio.width / 2f
            this.top = height / 2f - currentRatio.height / 2f
            this.right = width / 2f + currentRatio.width / 2f
            this.bottom = height / 2f + currentRatio.height / 2f
        }

        calculateImage(rectRatio)
    }

    private fun calculateImage(rectRatio: RectF) {
        bmOrigin?.also {
            // Scale image to fit the ratio rect and center it
            bmShowing = scaleBitmapFitBySize(it, rectRatio.width(), rectRatio.height())
            // setTranslate replaces the whole matrix, so scale is back to 1; e.g. frame left 100,
            // width 400 and bitmap width 400 give x = 100 + 200 - 200 = 100.
            matrixOrigin.setTranslate(
                rectRatio.left + rectRatio.width() / 2f - bmShowing!!.width / 2f,
                rectRatio.top + rectRatio.height() / 2f - bmShowing!!.height / 2f
            )
            calculateScaleLimit()
        }
    }

    private fun calculateScaleLimit() {
        maxScale = 1.0f
        minScale = 0.3f
    }

    /**
     * Keeps aspect ratio while touching two frame sides; e.g. a 400x300 frame (ratio 1.33) and a
     * 1000x500 image (ratio 2) take the else branch, giving 400x200. A non-positive boundary
     * returns the image unscaled.
     */
    private fun scaleBitmapFitBySize(image: Bitmap, boundaryWidth: Float, boundaryHeight: Float): Bitmap {
        if (boundaryHeight <= 0 || boundaryWidth <= 0) return image

        var newWidth = boundaryWidth
        var newHeight = boundaryHeight
        val imageRatio = image.width.toFloat() / image.height

        if (boundaryWidth / boundaryHeight > imageRatio) {
            newWidth = boundaryHeight * imageRatio
        } else {
            newHeight = boundaryWidth / imageRatio
        }

        return Bitmap.createScaledBitmap(image, newWidth.toInt(), newHeight.toInt(), true)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)

        // Every event goes to the detector so it can track both pointers; it calls
        // ScaleListener.onScale while a pinch is in progress.
        scaleGestureDetector?.onTouchEvent(event)

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                performClick()
            }
        }

        return true
    }

    private fun onActionUp(event: MotionEvent) {
        val currScale = getScaleValue(matrixOrigin)
        if (currScale > maxScale) {
            val scaleLoss = currScale - maxScale
            matrixOrigin.postScale(
                scaleLoss, scaleLoss,
                rectRatio.left + rectRatio.width() / 2f, rectRatio.top + rectRatio.height() / 2f
            )
        }
        invalidate()
    }

    /**
     * A step is cancelled by setting its factor to 1. Growth stops when the step plus the current
     * scale reaches maxScale, e.g. factor 1.1 at scale 0.95 gives 0.1 + 0.95 >= 1.0. Shrinking
     * stops once the scale is at or below minScale.
     */
    private fun handleScaling(scaleFactor: Float) {
        var scaleValue = scaleFactor
        val currScale = scaleFactor - 1
        val currentScaleOrigin = getScaleValue(matrixOrigin)
        if ((currScale > 0 && currScale + currentScaleOrigin >= maxScale) ||
            (currScale < 0 && currentScaleOrigin <= minScale)
        ) {
            scaleValue = 1f
        }

        matrixOrigin.postScale(
            scaleValue, scaleValue,
            rectRatio.left + rectRatio.width() / 2f, rectRatio.top + rectRatio.height() / 2f
        )
    }

    /**
     * values[0] is the matrix's x scale; scaling here is always uniform, so it also serves as the
     * y scale.
     */
    private fun getScaleValue(matrix: Matrix): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        return values[0]
    }

    /**
     * Gap between the frame's left edge and the image, divided by the scaled image width; e.g.
     * translate 100, frame left 50, width 400, scale 0.5 gives |50 / 200| = 0.25. Returns 0 before
     * a bitmap has been laid out.
     */
    fun getLeftScale(): Float {
        return bmShowing?.let {
            abs(
                (getTranslateX(matrixOrigin) - rectRatio.left) /
                        (it.width * getScaleValue(matrixOrigin))
            )
        } ?: 0f
    }

    fun getTopScale(): Float {
        return bmShowing?.let {
            abs(
                (getTranslateY(matrixOrigin) - rectRatio.top) /
                        (it.height * getScaleValue(matrixOrigin))
            )
        } ?: 0f
    }

    /**
     * Uses the image's right edge, translate plus scaled width; e.g. frame right 450, translate
     * 100, scaled width 200 gives (450 - 100 - 200) / 200 = 0.75. abs drops whether the image
     * overhangs or falls short.
     */
    fun getRightScale(): Float {
        return bmShowing?.let {
            abs(
                (rectRatio.right - getTranslateX(matrixOrigin) - (it.width * getScaleValue(matrixOrigin))) /
                        (it.width * getScaleValue(matrixOrigin))
            )
        } ?: 0f
    }

    fun getBottomScale(): Float {
        return bmShowing?.let {
            abs(
                (rectRatio.bottom - getTranslateY(matrixOrigin) - (it.height * getScaleValue(matrixOrigin))) /
                        (it.height * getScaleValue(matrixOrigin))
            )
        } ?: 0f
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            handleScaling(detector.scaleFactor)
            invalidate()
            return true
        }

    }

    /**
     * Only bmOrigin is recycled; bmShowing and the background bitmap are left as they are.
     */
    fun recyclerBitmap() {
        bmOrigin?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
    }

}
