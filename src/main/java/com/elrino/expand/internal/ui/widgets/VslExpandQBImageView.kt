/*
 * Draws a bitmap centred in the view and clipped to a rounded rectangle, with an optional
 * watermark and a close badge on the watermark's top-right corner painted over it. The source
 * bitmap comes from XML attributes or setOriginBitmap. Each onLayout rescales it to the view by
 * centre-crop or centre-inside into the displayed bitmap and fits the clip rectangle to that
 * result, and onDraw paints from those fields. onMeasure takes either the parent's spec sizes or a
 * resolution looked up by the current ratio id, minus margins. A touch release on the badge can
 * call onWatermarkClick, and captureBitmap renders the view into a new bitmap.
 */
package com.elrino.expand.internal.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.elrino.expand.R
import com.elrino.expand.utils.BitmapUtil

@SuppressLint("ClickableViewAccessibility")
internal class VslExpandQBImageView(context: Context, private val attrs: AttributeSet? = null) : View(context, attrs) {
    private var cornerRadius = 0F
    /**
     * Eight radii, one x/y pair per corner as Path.addRoundRect expects; captureBitmap zeroes them
     * and then restores cornerRadius.
     */
    private lateinit var cornerClip: FloatArray
    private val clipRound = Path()
    private var rectOrigin = RectF()
    /**
     * Bounds of the displayed bitmap centred in the view, set in onLayout; both the clip path and
     * the watermark position are derived from it.
     */
    private var rectCorner = RectF()
    private var rectCenterCrop = RectF()

    /**
     * Starts sized from the screen width; setOriginBitmap or onLayout later resize it to 30% of
     * the view width at the watermark's aspect ratio, and onDraw only moves it.
     */
    private val rectWatermark = RectF(
        0F,
        0F,
        WATERMARK_WIDTH,
        WATERMARK_HEIGHT
    )

    private val rectWatermarkClose = RectF(
        0F,
        0F,
        WATERMARK_CLOSE_BUTTON_SIZE,
        WATERMARK_CLOSE_BUTTON_SIZE
    )
    /**
     * "FREE" makes onMeasure take the spec sizes; any other id is looked up as a resolution.
     */
    private var currentRatio = "FREE"

    private var watermark: Int? = null
    private var resourceOrigin: Int? = null

    private var bmOrigin: Bitmap? = null
    private var bmSource: Bitmap? = null
    /**
     * Set when setOriginBitmap runs while the view width is still 0, so onLayout sizes the
     * watermark once a width exists.
     */
    private var isWatermarkSizePending = false
    private var bmWatermark: Bitmap? = BitmapUtil.getBitmapFromDrawable(context, R.drawable.vsl_expand_ic_watermark)
    /**
     * Lazy, so the first draw or touch check that reads it decodes and resizes it.
     */
    private val bmCloseWatermark: Bitmap? by lazy {
        BitmapUtil.getBitmapFromDrawable(context, R.drawable.vsl_expand_ic_close_watermark)
            ?.let { BitmapUtil.resizeBitmap(it, 100F, 100F) }
    }
    private var isEnableWatermark = true
    private var scaleType = SCALE_TYPE_CENTER_INSIDE
    private var isEnableCloseWatermark = true

    var onWatermarkClick: () -> Unit = {}

    init {
        VslExpandRatioResolution.initRatio()
        initAttributeSet()
    }

    private fun initAttributeSet() {
        val a = context.obtainStyledAttributes(attrs, R.styleable.QBImageView)
        try {
            cornerRadius = a.getDimension(R.styleable.QBImageView_cornerRadiusValue, 0F)
            cornerClip = FloatArray(8) { cornerRadius }

            isEnableWatermark = a.getBoolean(R.styleable.QBImageView_enableWatermark, true)

            // With no attribute set, getResourceId falls back to the launcher background drawable,
            // so this replaces the initially decoded watermark.
            watermark =
                a.getResourceId(R.styleable.QBImageView_watermark, R.drawable.vsl_expand_ic_launcher_background)
            watermark?.let { id ->
                bmWatermark = BitmapUtil.getBitmapFromDrawable(context, id)
            }

            scaleType = a.getInt(R.styleable.QBImageView_scaleTypeImage, SCALE_TYPE_CENTER_INSIDE)

            resourceOrigin = a.getResourceId(R.styleable.QBImageView_resourceImage, 0)
            // 0 means no resource was given; null skips decoding.
            if (resourceOrigin == 0) resourceOrigin = null

            resourceOrigin?.let {
                bmSource = BitmapUtil.getBitmapFromDrawable(context, it)
                // Until the first onLayout rescales it, the displayed bitmap is the unscaled
                // source.
                bmOrigin = bmSource
            }

        } finally {
            a.recycle()
        }
    }

    fun captureBitmap(): Bitmap? {
        bmOrigin?.let {
            // draw() below renders synchronously into the new bitmap with no badge and square
            // corners; the invalidate calls only schedule on-screen redraws around that capture.
            isEnableCloseWatermark = false
            for (i in 0 until 8) cornerClip[i] = 0F
            invalidate()
            val bitmap = Bitmap.createBitmap(width, height, it.config)
            draw(Canvas(bitmap))
            isEnableCloseWatermark = true
            for (i in 0 until 8) cornerClip[i] = cornerRadius
            invalidate()
            return bitmap

        }
        return null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Rebuilt on every draw so the clip follows rectCorner after each layout.
        clipRound.reset()
        clipRound.addRoundRect(rectCorner, cornerClip, Path.Direction.CW)
        clipRound.close()
        canvas.clipPath(clipRound)

        // Centred: a 900 px wide bitmap in a 1080 px view starts at x = 540 - 450 = 90.
        bmOrigin?.let { bitmap ->
            canvas.drawBitmap(
                bitmap,
                (width / 2F) - (bitmap.width / 2F),
                (height / 2F) - (bitmap.height / 2F),
                null
            )

        }

        if (isEnableWatermark) {
            // Centred horizontally on rectCorner and raised 4.8% of its height from the bottom:
            // top 100, height 1000, watermark 96 gives 100 + 1000 - 96 - 48 = 956.
            rectWatermark.offsetTo(
                rectCorner.left + rectCorner.width() / 2F - rectWatermark.width() / 2F,
                rectCorner.top + rectCorner.height() - rectWatermark.height() - rectCorner.height() * 0.048f
            )
            bmWatermark?.let { bitmap ->
                canvas.drawBitmap(bitmap, null, rectWatermark, null)
            }
            if (isEnableCloseWatermark) {
                // Offsetting by half its width puts the badge's centre on the watermark's
                // top-right corner.
                rectWatermarkClose.offsetTo(
                    rectWatermark.right - rectWatermarkClose.width() / 2F,
                    rectWatermark.top - rectWatermarkClose.width() / 2F
                )
                bmCloseWatermark?.let { bitmap ->
                    canvas.drawBitmap(bitmap, null, rectWatermarkClose, null)
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (isWatermarkSizePending && width > 0) {
            isWatermarkSizePending = false
            // A 1000 px wide view gives a 300 px wide watermark, 300 * h / w tall.
            bmWatermark?.let { rectWatermark.set(0F, 0F, width * 0.3F, width * 0.3F * it.height / it.width) }
        }
        // The displayed bitmap is rescaled from the source bitmap on each layout, so the source
        // keeps its quality.
        bmSource?.let { bitmap ->
            bmOrigin = if (scaleType == SCALE_TYPE_CENTER_CROP) {
                BitmapUtil.centerCropBitmap(bitmap, width, height)
            } else {
                BitmapUtil.centerInsideBitmap(bitmap, width, height)
            }

            bmOrigin?.let {
                // A 1080x810 bitmap in a 1080x1920 view gives top 555 and bottom 1365.
                rectCorner.left = width / 2F - it.width / 2F
                rectCorner.top = height / 2F - it.height / 2F
                rectCorner.right = width / 2F + it.width / 2F
                rectCorner.bottom = height / 2F + it.height / 2F

            }
        } ?: kotlin.run {
            rectOrigin.left = 0f
            rectOrigin.top = 0f
            rectOrigin.right = width.toFloat()
            rectOrigin.bottom = height.toFloat()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (currentRatio != "FREE") {
            val resolution = VslExpandRatioResolution.getResolutionByRatio(currentRatio)
            // The cast requires the parent's layout params to be MarginLayoutParams. A 1080x1080
            // resolution with 16 px on each side measures 1048x1048.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            val leftMargin = params.leftMargin
            val rightMargin = params.rightMargin

            val topMargin = params.topMargin
            val bottomMargin = params.bottomMargin

            setMeasuredDimension(
                resolution.width - leftMargin - rightMargin,
                resolution.height - topMargin - bottomMargin
            )

        } else {
            // The spec mode is ignored; only the sizes are used.
            setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        // Only ACTION_UP acts. The hit test uses the badge rectangle as onDraw last placed it, and
        // returning true keeps later events of the gesture coming here.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {}
            MotionEvent.ACTION_MOVE -> {}
            MotionEvent.ACTION_UP -> {
                if (isEnableWatermark && bmWatermark != null && bmCloseWatermark != null) {
                    if (rectWatermarkClose.contains(event.x, event.y)) onWatermarkClick()
                    // Redraws whether or not the badge was hit.
                    invalidate()
                }
            }
        }
        return true
    }

    fun isEnableWatermark(): Boolean {
        return isEnableWatermark
    }

    /**
     * Called with no argument, this disables the watermark.
     */
    fun setEnableWatermark(isEnable: Boolean = false) {
        isEnableWatermark = isEnable
        invalidate()
    }

    fun setOriginBitmap(bmOrigin: Bitmap) {
        // Both fields point at the same bitmap; requestLayout leads to an onLayout that replaces
        // bmOrigin with a copy scaled to the view.
        this.bmOrigin = bmOrigin
        this.bmSource = bmOrigin
        bmOrigin?.let {
            if (bmWatermark == null) return
            val widthOrigin = width * 0.3F
            val widthHeight = bmWatermark!!.height * widthOrigin / bmWatermark!!.width
            // When the view is not laid out yet, sizing waits for onLayout.
            isWatermarkSizePending = width == 0
            if (!isWatermarkSizePending) rectWatermark.set(0F, 0F, widthOrigin, widthHeight)
        }
        requestLayout()
        invalidate()
    }

    fun setRatio(ratioId: String) {
        currentRatio = ratioId
        requestLayout()
        invalidate()
    }


    companion object {
        /**
         * With a 1080 px screen width: badge 43.2, watermark 266.76 by 96.03.
         */
        val WATERMARK_CLOSE_BUTTON_SIZE = 0.04f * VslExpandRatioResolution.widthScreen
        val WATERMARK_WIDTH = 0.247f * VslExpandRatioResolution.widthScreen
        val WATERMARK_HEIGHT = WATERMARK_WIDTH * 0.36f
        val WATERMARK_PADDING_TOP_END = 20F * Resources.getSystem().displayMetrics.density

        /**
         * Compared against the scaleTypeImage attribute; any value other than
         * SCALE_TYPE_CENTER_CROP gets centre-inside scaling.
         */
        const val SCALE_TYPE_CENTER_INSIDE = 0x63
        const val SCALE_TYPE_CENTER_CROP = 0x42
    }
}
