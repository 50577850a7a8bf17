/*
 * Shows a source bitmap fitted into a centred frame over a background image and lets the user
 * pinch to shrink it. Once a result bitmap is supplied, it shows the result with a report icon and
 * a compare icon. setOriginBitmap stores the source and arms a one-time onLayout pass. That pass
 * computes every rect, fits the source into imgRect and centres it through imageMatrix. Touches go
 * to a ScaleGestureDetector whose listener post-scales imageMatrix, while setResultBitmap
 * snapshots imageMatrix per ratioKey and switches onDraw to result mode. Holding the compare icon
 * redraws the source with that snapshot, and the leftScale to bottomScale getters report the gaps
 * between the image and the frame.
 */
package com.elrino.beauty_full.common.expand.internal.ui.widgets

import sizes.PreviewSizes
import app.vsl.ui.VslScreens
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import kotlin.math.abs

class ExpandView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var originBitmap: Bitmap? = null
    private var scaledBitmap: Bitmap? = null
    private var resultBitmap: Bitmap? = null
    /**
     * Per ratio key, a copy of imageMatrix taken when the first result for that key arrives.
     * Compare mode draws the source with it, so the source appears where it was when the result
     * was produced.
     */
    private val mapMatrix = HashMap<String, Matrix>()
    /**
     * Ratio keys whose report icon has been tapped. A true entry draws the dimming overlay and
     * blocks further report clicks for that key.
     */
    private val reportMap = HashMap<String, Boolean>()
    private val imageMatrix = Matrix()
    /**
     * Set by setResultBitmap and not cleared in this class; setOriginBitmap nulls resultBitmap
     * instead, which is what returns onDraw to editing mode.
     */
    private var initImage: Boolean = false
    var showOrigin: Boolean = false
        set(value) {
            field = value
            invalidate()
        }
    /**
     * True only while a press that began on compareRect is held, so its ACTION_UP ends the
     * comparison instead of being tested as a report tap.
     */
    private var holdCheckSave = false
    /**
     * Limits onLayout's geometry work to the first layout after construction or after
     * setOriginBitmap, so later layout passes don't discard the user's pinch scale.
     */
    private var initializeLayout: Boolean = true

    private val bmBackground by lazy {
        loadBitmap(R.drawable.avc, context)
    }
    private val reportBitmap by lazy {
        loadBitmap(R.drawable.ic_report, context)
    }
    private val compareBitmap by lazy {
        loadBitmap(R.drawable.ic_compare, context)
    }
    private val overlayReportPaint by lazy {
        Paint().apply {
            // 0x33 alpha is about 20% opaque black, laid over the report icon.
            color = Color.parseColor("#33000000")
        }
    }

    private val reportIconSize = resources.getDimensionPixelOffset(R.dimen.size_24)
    private val defaultTabHeight = resources.getDimensionPixelOffset(R.dimen.size_32)
    private val reportRect = RectF()
    private val compareRect = RectF()

    private val backgroundRect = RectF()
    private val imgRect = RectF()

    /**
     * Size of the image frame; it also selects ratioKey through equality with the PreviewSizes
     * presets.
     */
    private var ratioSize = PreviewSizes.squareSize

    /**
     * Bounds on the total matrix scale during a pinch; onLayout replaces them with 0.3 to 1 once a
     * source bitmap is fitted.
     */
    private var minScale = 0.5f
    private var maxScale = 2.0f

    /**
     * Fills the shared PreviewSizes.cacheSize map from ratio strings to preset sizes; every
     * instance writes the same entries again.
     */
    init {
        PreviewSizes.cacheSize["1:1"] = PreviewSizes.squareSize
        PreviewSizes.cacheSize["2:3"] = PreviewSizes.sizeTwoThirdsWidth
        PreviewSizes.cacheSize["3:1"] = PreviewSizes.sizeThirdHeight
        PreviewSizes.cacheSize["3:2"] = PreviewSizes.sizeTwoThirdsSquare
        PreviewSizes.cacheSize["3:4"] = PreviewSizes.sizeThreeQuarters
        PreviewSizes.cacheSize["4:3"] = PreviewSizes.sizeThreeQuartersSquare
        PreviewSizes.cacheSize["4:5"] = PreviewSizes.sizeFourFifths
        PreviewSizes.cacheSize["5:4"] = PreviewSizes.sizeFourFifthsSquare
        PreviewSizes.cacheSize["9:16"] = PreviewSizes.sizeNineSixteenths
        PreviewSizes.cacheSize["16:9"] = PreviewSizes.sizeNineSixteenthsSquare
    }

    var onReportIconClick: (() -> Unit)? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Result mode needs both a result and no active comparison; otherwise the editing/compare
        // branch below runs.
        if (initImage && resultBitmap != null && !showOrigin) {
            resultBitmap?.also {
                canvas.drawBitmap(
                    it, null, imgRect, null
                )
            }
            reportBitmap?.also {
                canvas.drawBitmap(it, null, reportRect, null)
                if (reportMap[ratioKey] == true) {
                    canvas.drawRect(reportRect, overlayReportPaint)
                }
            }
            compareBitmap?.also {
                canvas.drawBitmap(it, null, compareRect, null)
            }
        } else {
            // Editing uses the live imageMatrix; compare mode swaps in the snapshot for the
            // current ratio key and falls back to the live matrix if none exists.
            var matrix = imageMatrix
            if (showOrigin) {
                mapMatrix[ratioKey]?.let {
                    matrix = it
                }
            }
            bmBackground?.also {
                // backgroundRect is square-sized, so clipping to imgRect shows only the part
                // inside the current frame.
                canvas.save()
                canvas.clipRect(imgRect)
                canvas.drawBitmap(
                    it, null, backgroundRect, null
                )
                canvas.restore()
            }
            scaledBitmap?.also {
                // Drawn through the matrix rather than into imgRect, so a shrunken image sits
                // inside the frame wherever the pinch focus moved it.
                canvas.drawBitmap(it, matrix, null)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (initializeLayout.not()) return

        initializeLayout = false

        // All rects are centred on the view centre; the report icon takes the frame's bottom-left
        // corner and the compare icon its bottom-right.
        backgroundRect.set(
            width / 2f - (PreviewSizes.squareSize.width / 2f),
            height / 2f - (PreviewSizes.squareSize.height / 2f),
            width / 2f + (PreviewSizes.squareSize.width / 2f),
            height / 2f + (PreviewSizes.squareSize.height / 2f),
        )

        imgRect.set(
            width / 2f - (ratioSize.width / 2f),
            height / 2f - (ratioSize.height / 2f),
            width / 2f + (ratioSize.width / 2f),
            height / 2f + (ratioSize.height / 2f),
        )
        reportRect.set(
            imgRect.left,
            imgRect.bottom - reportIconSize,
            imgRect.left + reportIconSize,
            imgRect.bottom,
        )

        compareRect.set(
            imgRect.right - defaultTabHeight,
            imgRect.bottom - defaultTabHeight,
            imgRect.right,
            imgRect.bottom,
        )
        originBitmap?.also {
            val width = imgRect.width()
            val height = imgRect.height()

            // Fits the source inside the frame keeping its aspect. For example, a 2000x1000 source
            // (ratio 2.0) in a 1080x1080 frame (ratio 1.0) fails the > test and becomes 1080x540.
            // An empty frame keeps the source unscaled.
            scaledBitmap = if (height > 0 && width > 0) {
                val imageRatio = it.width.toFloat() / it.height
                val boundingBoxRatio = width / height
                if (boundingBoxRatio > imageRatio) {
                    it.scale((height * imageRatio).toInt(), height.toInt())
                } else {
                    it.scale(width.toInt(), (width / imageRatio).toInt())
                }
            } else it



            // setTranslate also wipes any earlier scale. With imgRect top 420 and height 1080, a
            // 540 px high bitmap gets ty = 420 + 540 - 270 = 690.
            imageMatrix.setTranslate(
                imgRect.left + (imgRect.width() / 2f) - (scaledBitmap!!.width / 2f),
                imgRect.top + (imgRect.height() / 2f) - (scaledBitmap!!.height / 2f),
            )
            // Scale 1 is the full fit, so the user can shrink the image to 30% but never enlarge
            // it past the frame fit.
            maxScale = 1f
            minScale = 0.3f
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        // The detector sees every event before the tap handling, and returning true keeps the
        // whole gesture coming to this view.
        scaleGestureDetector.onTouchEvent(event)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                if (compareRect.contains(event.x, event.y)) {
                    holdCheckSave = true
                    showOrigin = true
                }
            }

            MotionEvent.ACTION_UP -> {
                if (holdCheckSave) {
                    holdCheckSave = false
                    showOrigin = false
                } else {
                    // Touch area reaches one icon size beyond the right and top edges
                    val x = event.x
                    val y = event.y
                    if (x >= reportRect.left &&
                        x <= reportRect.right + reportRect.width() &&
                        y >= reportRect.top - reportRect.height() &&
                        y <= reportRect.bottom
                    ) {
                        // A report tap counts only in result mode and only the first time for each
                        // ratio key.
                        if (initImage && resultBitmap != null && reportMap[ratioKey] == null) {
                            onReportIconClick?.invoke()
                            reportMap[ratioKey] = true
                            invalidate()
                        }
                    }
                }


            }

            else -> {}
        }
        return true
    }

    /**
     * Nulling resultBitmap returns drawing to editing mode; setting initializeLayout before
     * requestLayout makes the next layout refit, recentre and reset the scale.
     */
    fun setOriginBitmap(bmOrigin: Bitmap) {
        originBitmap = bmOrigin
        resultBitmap = null
        initializeLayout = true
        requestLayout()
        invalidate()
    }

    fun setResultBitmap(bmResult: Bitmap) {
        // Only the first result per key is snapshotted, so later results for the same key keep the
        // earlier placement; an empty key is never stored.
        if (ratioKey.isNotEmpty() && mapMatrix[ratioKey] == null) {
            mapMatrix[ratioKey] = Matrix().apply {
                // Copying the nine values makes a separate matrix, so later pinches on imageMatrix
                // leave the snapshot unchanged.
                setValues(FloatArray(9).also(imageMatrix::getValues))
            }
        }
        initImage = true
        resultBitmap = bmResult
        invalidate()
    }

    private companion object {
        private const val DEFAULT_INT = 0
        private fun loadBitmap(@DrawableRes resId: Int, context: Context): Bitmap? {
            return try {
                Glide.with(context).asBitmap()
                    .load(resId)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get()
            } catch (e: Exception) {
                VslScreens.loadDrawable(resId, context)?.toBitmap()
            }
        }

        private fun Bitmap.scale(destinationWidth: Int,
            destinationHeight: Int): Bitmap {
            return Bitmap.createScaledBitmap(this, destinationWidth, destinationHeight, true)
        }

        /**
         * Reads only MSCALE_X; the x and y scales stay equal because the listener always posts the
         * same factor for both axes.
         */
        fun Matrix.matrixScale(): Float {
            FloatArray(9).also(this::getValues)[Matrix.MSCALE_X].let {
                return it
            }
        }

        fun Matrix.translateX(): Float {
            return FloatArray(9).also(this::getValues)[Matrix.MTRANS_X]
        }

        fun Matrix.translateY(): Float {
            return FloatArray(9).also(this::getValues)[Matrix.MTRANS_Y]
        }
    }

    /**
     * Gap between the frame's left edge and the image's left edge as a fraction of the displayed
     * width. For example, translateX 135, left 0, width 1080 and scale 0.75 give 135 / 810 ≈
     * 0.167; abs makes an overhang positive too.
     */
    val leftScale: Float
        get() {
            scaledBitmap?.also {
                val offset = imageMatrix.translateX() - imgRect.left
                return abs(offset / (it.width.toFloat() * imageMatrix.matrixScale()))
            }
            return DEFAULT_INT.toFloat()
        }

    /**
     * Right gap is the frame right minus the image's right edge; with the numbers above, 1080 -
     * 135 - 810 = 135, again ≈ 0.167.
     */
    val rightScale: Float
        get() {
            scaledBitmap?.also {
                val offset = imgRect.right - imageMatrix.translateX() - (it.width * imageMatrix.matrixScale())
                return abs(offset / (it.width.toFloat() * imageMatrix.matrixScale()))
            }
            return DEFAULT_INT.toFloat()
        }

    /**
     * The same measure vertically, using translateY and the displayed height.
     */
    val topScale: Float
        get() {
            scaledBitmap?.also {
                val offset = imageMatrix.translateY() - imgRect.top
                return abs(offset / (it.height.toFloat() * imageMatrix.matrixScale()))
            }
            return DEFAULT_INT.toFloat()
        }

    /**
     * Bottom gap is the frame bottom minus translateY minus the displayed height, divided by that
     * height.
     */
    val bottomScale: Float
        get() {
            scaledBitmap?.also {
                val offset =
                    imgRect.bottom - imageMatrix.translateY() - (it.height * imageMatrix.matrixScale())
                return abs(offset / (it.height.toFloat() * imageMatrix.matrixScale()))
            }
            return DEFAULT_INT.toFloat()
        }


    /**
     * Clamps the resulting total scale rather than the step. For example, at 0.9 a factor of 1.2
     * would give 1.08, which is clamped to 1.0, so the applied factor is 1 / 0.9 ≈ 1.11 about the
     * focus point.
     */
    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            var detectorScale = detector.scaleFactor
            val originalScale = imageMatrix.matrixScale()
            val scale = (originalScale * detectorScale).coerceIn(minScale, maxScale)
            detectorScale = scale / originalScale
            imageMatrix.postScale(
                detectorScale, detectorScale, detector.focusX, detector.focusY
            )

            invalidate()
            return true
        }
    }

    private val scaleGestureDetector: ScaleGestureDetector =
        ScaleGestureDetector(context, ScaleListener())

    /**
     * Any size that is none of these presets yields "", which setResultBitmap skips and which
     * makes every reportMap lookup share one entry.
     */
    val ratioKey: String
        get() = when (ratioSize) {
            PreviewSizes.squareSize -> "SIZE_1_1"
            PreviewSizes.sizeTwoThirdsWidth -> "SIZE_2_3"
            PreviewSizes.sizeThirdHeight -> "SIZE_3_1"
            PreviewSizes.sizeTwoThirdsSquare -> "SIZE_3_2"
            PreviewSizes.sizeThreeQuarters -> "SIZE_3_4"
            PreviewSizes.sizeThreeQuartersSquare -> "SIZE_4_3"
            PreviewSizes.sizeFourFifths -> "SIZE_4_5"
            PreviewSizes.sizeFourFifthsSquare -> "SIZE_5_4"
            PreviewSizes.sizeNineSixteenths -> "SIZE_9_16"
            PreviewSizes.sizeNineSixteenthsSquare -> "SIZE_16_9"
            PreviewSizes.size1x1CategorySquare -> "SIZE_1_1_CATEGORTY"

            else -> ""
        }
}
