/*
 * A View that draws one bitmap centred inside a rounded-corner clip, with an optional watermark
 * near the bottom and a close button on the watermark's top-right corner. Styled attributes set
 * the corner radius, watermark drawable, scale type and starting image. onLayout rescales the kept
 * source bitmap to the view size and sets rectCorner; onDraw clips to that rectangle and places
 * the watermark and close button from it. onTouchEvent hit-tests the close-button rectangle that
 * onDraw last positioned. setRatio makes onMeasure take a fixed size from RatioResolution, and
 * captureBitmap renders the view offscreen.
 */
package com.elrino.perfectme.ui.widget

import com.elrino.common.R
import com.elrino.common.util.BitmapUtil
import com.elrino.perfectme.utils.RatioResolution

class QBImageView constructor(
    context: android.content.Context,
    private val attrs: android.util.AttributeSet? = null
) :
    android.view.View(context, attrs) {

    companion object {
        const val SCALE_TYPE_CENTER_CROP = 0x42
        const val SCALE_TYPE_CENTER_INSIDE = 0x63
        /**
         * Sizes are fractions of the screen width; on a 1080 px wide screen the close button is
         * 43.2 px, and the watermark is 266.76 px wide and about 96 px tall.
         */
        val WATERMARK_CLOSE_BUTTON_SIZE = RatioResolution.widthScreen * 0.04f
        val WATERMARK_WIDTH = RatioResolution.widthScreen * 0.247f
        val WATERMARK_HEIGHT = WATERMARK_WIDTH * 0.36f
        val WATERMARK_PADDING_TOP_END = android.content.res.Resources.getSystem().displayMetrics.density * 20
    }

    private var cornerRadius = 0f

    private var bmOrigin: android.graphics.Bitmap? = null
    /**
     * Keeps the unscaled bitmap, so that every layout pass scales from the same pixels.
     */
    private var bmSource: android.graphics.Bitmap? = null
    /**
     * Holds eight radii, an x and y pair for each of the four corners, in the layout
     * Path.addRoundRect expects; captureBitmap zeroes them for one draw.
     */
    private var cornerClip = FloatArray(8)
    private val clipRound = android.graphics.Path()

    private var rectOrigin = android.graphics.RectF()
    /**
     * Area the scaled bitmap fills, centred in the view; both the clip and the watermark position
     * derive from it, and it stays empty until a layout runs with a bitmap set.
     */
    private var rectCorner = android.graphics.RectF()
    private var rectCenterCrop = android.graphics.RectF()

    private val rectWatermark =
        android.graphics.RectF(
            0f, 0f, WATERMARK_WIDTH, WATERMARK_HEIGHT
        )

    private val rectWatermarkClose =
        android.graphics.RectF(
            0f, 0f, WATERMARK_CLOSE_BUTTON_SIZE, WATERMARK_CLOSE_BUTTON_SIZE
        )

    /**
     * "FREE" makes onMeasure use the sizes from the measure specs; any other value is looked up in
     * RatioResolution.
     */
    private var currentRatio = "FREE"

    private var watermark: Int? = null
    private var bmWatermark =
        BitmapUtil.getBitmapFromDrawable(
            context, R.drawable.ic_watermark
        )
    /**
     * Decoded on first use and resized to 100 by 100; onDraw stretches it again into
     * rectWatermarkClose.
     */
    private val bmCloseWatermark by lazy {
        BitmapUtil.getBitmapFromDrawable(
            context, R.drawable.ic_close_watermark
        )?.run {
            BitmapUtil.resizeBitmap(
                this,
                100f,
                100f
            )
        }
    }

    private var isEnableWatermark: Boolean = true

    private var scaleType: Int = SCALE_TYPE_CENTER_INSIDE

    private var resourceOrigin: Int? = null

    private var isEnableCloseWatermark = true

    var onWatermarkClick: () -> Unit = {}

    init {
        RatioResolution.initRatio()
        initAttributeSet()
    }

    private fun initAttributeSet() {
        val typeArray = context.obtainStyledAttributes(attrs, com.elrino.perfectme.R.styleable.QBImageView)
        try {
            cornerRadius =
                typeArray.getDimension(com.elrino.perfectme.R.styleable.QBImageView_cornerRadiusValue, 0f)
            for (i in cornerClip.indices) {
                cornerClip[i] = cornerRadius
            }
            isEnableWatermark =
                typeArray.getBoolean(com.elrino.perfectme.R.styleable.QBImageView_enableWatermark, true)
            // When the attribute is absent, getResourceId returns the launcher background id, so
            // watermark is never null here and bmWatermark is always decoded again.
            watermark = typeArray.getResourceId(
                com.elrino.perfectme.R.styleable.QBImageView_watermark,
                com.elrino.common.R.drawable.ic_launcher_background
            )
            watermark?.let {
                bmWatermark = BitmapUtil.getBitmapFromDrawable(context, it)
            }
            scaleType = typeArray.getInt(
                com.elrino.perfectme.R.styleable.QBImageView_scaleTypeImage,
                SCALE_TYPE_CENTER_INSIDE
            )
            // An id of 0 means no image was given; it becomes null so no decode is attempted.
            resourceOrigin =
                typeArray.getResourceId(com.elrino.perfectme.R.styleable.QBImageView_resourceImage, 0)
            resourceOrigin?.let {
                if (it == 0) {
                    resourceOrigin = null
                }
            }
            resourceOrigin?.let {
                bmOrigin = BitmapUtil.getBitmapFromDrawable(context, it)
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a decode throws.
            typeArray.recycle()
        }
    }

    // Renders the view without rounded corners and without the close button, then restores both.
    fun captureBitmap(): android.graphics.Bitmap? {
        if (bmOrigin == null) {
            return null
        }
        // draw() below runs synchronously, so these changes apply to the captured frame;
        // invalidate only schedules the on-screen redraw.
        isEnableCloseWatermark = false
        for (i in cornerClip.indices) {
            cornerClip[i] = 0f
        }
        invalidate()
        // Width and height must be non-zero, so this is only usable after layout; createBitmap
        // throws for a zero size.
        return android.graphics.Bitmap.createBitmap(
            this.width,
            this.height,
            bmOrigin?.config ?: android.graphics.Bitmap.Config.ARGB_8888
        )
            .also {
                draw(
                    android.graphics.Canvas(it)
                )
            }
            .also {
                // Runs after the draw into the new bitmap, restoring the close button and the
                // configured radius.
                isEnableCloseWatermark = true
                for (i in cornerClip.indices) {
                    cornerClip[i] = cornerRadius
                }
                invalidate()
            }
    }

    fun isEnableWatermark(): Boolean {
        return isEnableWatermark
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        super.onDraw(canvas)

        // The path is rebuilt on every draw because cornerClip can change between frames.
        clipRound.reset()
        clipRound.addRoundRect(
            rectCorner,
            cornerClip,
            android.graphics.Path.Direction.CW
        )
        clipRound.close()
        canvas.clipPath(clipRound)
        // After onLayout the bitmap has the same size as rectCorner, so centring it fills the clip
        // exactly.
        bmOrigin?.let {
            canvas.drawBitmap(
                it,
                (width / 2f) - (it.width / 2f),
                (height / 2f) - (it.height / 2f),
                null
            )
        }
        if (isEnableWatermark) {
            // Centred horizontally in rectCorner, with its bottom 4.8% of rectCorner's height
            // above the bottom; for a rectCorner 1000 tall from 0 and a watermark 96 tall, the top
            // is 1000 - 96 - 48 = 856.
            rectWatermark.offsetTo(
                rectCorner.left + (rectCorner.width() / 2f) - (rectWatermark.width() / 2f),
                rectCorner.top + rectCorner.height() - rectWatermark.height() - (rectCorner.height() * 0.048f)
            )
            bmWatermark?.let {
                canvas.drawBitmap(it, null, rectWatermark, null)
            }
            if (isEnableCloseWatermark) {
                // Centres the close button on the watermark's top-right corner, so half of it
                // extends beyond the watermark.
                rectWatermarkClose.offsetTo(
                    rectWatermark.right - (rectWatermarkClose.width() / 2f),
                    rectWatermark.top - (rectWatermarkClose.width() / 2f)
                )
                bmCloseWatermark?.let {
                    canvas.drawBitmap(it, null, rectWatermarkClose, null)
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // bmOrigin is replaced on every layout pass by a scaled copy of the first, unscaled
        // bitmap, so repeated layouts never scale an already scaled bitmap.
        if (bmOrigin != null) {
            // On the first layout after construction, the attribute bitmap becomes the source.
            val source = bmSource ?: bmOrigin!!.also { bmSource = it }
            // Any scale type other than center-crop falls back to center-inside.
            bmOrigin = when (scaleType) {
                SCALE_TYPE_CENTER_CROP -> {
                    BitmapUtil.centerCropBitmap(source, width, height)
                }
                SCALE_TYPE_CENTER_INSIDE -> {
                    BitmapUtil.centerInsideBitmap(source, width, height)
                }
                else -> {
                    BitmapUtil.centerInsideBitmap(source, width, height)
                }
            }

            // For a 1080 by 1920 view and a scaled bitmap of 1080 by 810, rectCorner spans 0..1080
            // horizontally and 555..1365 vertically.
            rectCorner.left = (width / 2f) - (bmOrigin!!.width / 2f)
            rectCorner.top = (height / 2f) - (bmOrigin!!.height / 2f)
            rectCorner.right = (width / 2f) + (bmOrigin!!.width / 2f)
            rectCorner.bottom = (height / 2f) + (bmOrigin!!.height / 2f)
        } else {
            rectOrigin.left = 0f
            rectOrigin.top = 0f
            rectOrigin.right = width.toFloat()
            rectOrigin.bottom = height.toFloat()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (currentRatio != "FREE") {
            val resolution = RatioResolution.getResolutionByRatio(currentRatio)
            // The cast requires the parent's layout params to be MarginLayoutParams; margins are
            // subtracted so that view plus margins match the ratio size.
            val margin = layoutParams as android.view.ViewGroup.MarginLayoutParams
            setMeasuredDimension(
                resolution.width - margin.leftMargin - margin.rightMargin,
                resolution.height - margin.topMargin - margin.bottomMargin
            )
        } else {
            // The spec mode is ignored; the view always takes the full offered size.
            setMeasuredDimension(
                android.view.View.MeasureSpec.getSize(widthMeasureSpec),
                android.view.View.MeasureSpec.getSize(heightMeasureSpec)
            )
        }
    }

    override fun onTouchEvent(event: android.view.MotionEvent): Boolean {
        // Returning true keeps the view receiving the gesture, so ACTION_UP arrives.
        super.onTouchEvent(event)
        when (event.action and android.view.MotionEvent.ACTION_MASK) {
            android.view.MotionEvent.ACTION_UP -> {
                if (isEnableWatermark && bmWatermark != null && bmCloseWatermark != null) {
                    // Event coordinates are view-local, matching the rectangle onDraw placed.
                    if (rectWatermarkClose.contains(event.x, event.y)) {
                        onWatermarkClick.invoke()
                    }
                    invalidate()
                }
            }
        }
        return true
    }

    /**
     * Calling it with no argument disables the watermark.
     */
    fun setEnableWatermark(isEnable: Boolean = false) {
        this.isEnableWatermark = isEnable
        this.invalidate()
    }

    fun setOriginBitmap(bmOrigin: android.graphics.Bitmap) {
        this.bmOrigin = bmOrigin
        // Resetting bmSource makes the next layout scale the new image rather than the old one.
        this.bmSource = bmOrigin
        if (bmOrigin != null) {
            if (bmWatermark == null) return
            // Resizes the watermark to 30% of the view width, keeping the bitmap's aspect ratio; a
            // 200 by 72 bitmap in a 1000 wide view becomes 300 by 108, and onDraw only moves it,
            // so this size persists.
            val height = bmWatermark!!.height.toFloat() * (width.toFloat() * 0.3f) / bmWatermark!!.width
            rectWatermark.set(
                0f,
                0f,
                width.toFloat() * 0.3f,
                height
            )
        }
        requestLayout()
        invalidate()
    }

    /**
     * requestLayout triggers onMeasure, which reads the new ratio.
     */
    fun setRatio(ratioId: String) {
        currentRatio = ratioId
        requestLayout()
    }
}
