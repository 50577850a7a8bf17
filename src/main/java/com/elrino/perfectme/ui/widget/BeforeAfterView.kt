/*
 * Shows two bitmaps as a before/after comparison split by a draggable vertical divider, with a
 * label on each side and an optional watermark that has a close icon. setBeforeAndAfterImage
 * stores the bitmaps and requests layout. onLayout then scales both to the view width and computes
 * the image, label and watermark rectangles, which onDraw reuses on every frame. onDraw paints the
 * before image, then clips to the right of the divider for the after image and its label.
 * onTouchEvent moves the divider by drag deltas and reports short taps on the close icon.
 */
package com.elrino.perfectme.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.scale
import com.elrino.common.R
import com.elrino.common.util.BitmapUtil
import timber.log.Timber

internal class BeforeAfterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Source images as given. Both must be non-null before calculateSize runs, and onLayout checks
     * this.
     */
    private var beforeBitmap: Bitmap? = null
    private var afterBitmap: Bitmap? = null

    /**
     * Copies scaled to the view width by calculateSize and drawn by onDraw. They are rebuilt on
     * every layout pass while both sources are set.
     */
    private var scaledBefore: Bitmap? = null
    private var scaledAfter: Bitmap? = null

    /**
     * Visible image area: the fitted image rectangle clamped to the view's height. It is used for
     * label placement, the divider's vertical extent and divider hit-testing.
     */
    private val rectRoot = RectF()
    /**
     * Unclamped fitted rectangle. Its top may be negative when the image is taller than the view,
     * and both bitmaps are drawn from that top.
     */
    private val rectBeforeAfterImage = RectF()
    private val beforeText: String = context.getString(R.string.enhance_result_before)
    private val afterText: String = context.getString(R.string.enhance_result_after)
    private val logoText = "PerfectMe"
    /**
     * Label geometry, derived from the view width in calculateText.
     */
    private var textMargin = 0f
    private var textPaddingHorizontal = 0f
    private var textPaddingVertical = 0f
    private val afterTextBackgroundRectF = RectF()
    private val beforeBackgroundRectF = RectF()
    private val watermarkRectF = RectF()

    private var bmWatermark: Bitmap? = BitmapUtil.getBitmapFromDrawable(context, R.drawable.ic_watermark)

    private val textBeforeAfterBackgroundCorner =
        resources.getDimension(com.intuit.sdp.R.dimen._20sdp)
    private val paintTextBeforeAfterBackground = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.black_60)
        style = Paint.Style.FILL
    }

    private val sliderDrawable = ContextCompat.getDrawable(context, R.drawable.img_divider)
    private val disableLogoDrawable = ContextCompat.getDrawable(context, R.drawable.ic_close_logo)
    /**
     * Fraction of the view width where the divider sits, kept within 0..1. The value 0.5 starts it
     * centered.
     */
    private var sliderPosition = 0.5f

    private val paint = Paint()

    /**
     * Filled once in the paint initializers so calculateText can size the label backgrounds, and
     * refreshed in onDraw.
     */
    private val beforeTextBound = Rect()
    private val afterTextBound = Rect()
    private val logoTextBound = Rect()

    private val paintBeforeText = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.white)
        style = Paint.Style.FILL
        textSize = resources.getDimension(com.intuit.ssp.R.dimen._12ssp)
        typeface = ResourcesCompat.getFont(context, R.font.gilroy_medium)
    }.apply {
        getTextBounds(beforeText, 0, beforeText.length, beforeTextBound)
    }
    private val paintAfterText = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.white)
        style = Paint.Style.FILL
        textSize = resources.getDimension(com.intuit.ssp.R.dimen._12ssp)
        typeface = ResourcesCompat.getFont(context, R.font.gilroy_medium)
    }.apply {
        getTextBounds(afterText, 0, afterText.length, afterTextBound)
    }

    private val logoPaintBackground = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.white_50)
    }

    private val logoPaint = Paint().apply {
        isAntiAlias = true
        val textLength = paint.measureText(logoText)
        style = Paint.Style.FILL
        shader = LinearGradient(
            0f,
            0f, textLength, resources.getDimension(com.intuit.ssp.R.dimen._12ssp),
            intArrayOf(
                ContextCompat.getColor(context, R.color.secondary_color),
                ContextCompat.getColor(context, R.color.primary_color)
            ),
            null,
            Shader.TileMode.CLAMP
        )
        textSize = resources.getDimension(com.intuit.ssp.R.dimen._11ssp)
        typeface = ResourcesCompat.getFont(context, R.font.tilt_neon_regular)
    }.apply {
        getTextBounds(logoText, 0, logoText.length, logoTextBound)
    }

    private val sliderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    private val sliderWidth = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp)
    private val marginsLogo = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp)
    /**
     * Horizontal distance on either side of the divider that still starts a drag.
     */
    private val touchSlop = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp)
    /**
     * Time of the ACTION_DOWN on the close icon, compared with TIMER_CLICK_CLOSE on release.
     */
    private var timeDownClose = 0L

    private var onCloseLogoListener: (() -> Unit)? = null

    /**
     * Gesture state set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL. A single down
     * sets at most one of the two flags.
     */
    private var isTouchingSlider = false
    private var lastTouchX = 0f
    private var isTouchingCloseLogo = false
    /**
     * When false, the watermark and close icon are neither drawn nor touchable.
     */
    private var enableLogo = true

    /**
     * Fits the before image to the full view width and centers it vertically. The after image is
     * scaled to the same size whatever its own aspect ratio. Example: a 2000x1000 before image in
     * a 1080x1920 view gives newHeight 540, top 690 and bottom 1230. If newHeight exceeded h, top
     * would go negative, and only rectRoot is clamped to the view.
     */
    private fun calculateSize(w: Int, h: Int) {
        val beforeImageAspectRatio =
            beforeBitmap!!.width.toFloat() / beforeBitmap!!.height.toFloat()
        val newHeight = (w.toFloat() / beforeImageAspectRatio).toInt()
        val top = (h - newHeight).toFloat() / 2
        val bottom = top + newHeight
        rectRoot.set(0f, top.coerceAtLeast(0f), w.toFloat(), bottom.coerceAtMost(h.toFloat()))
        rectBeforeAfterImage.set(0f, top, w.toFloat(), bottom)

        scaledBefore = beforeBitmap!!.scale(w, newHeight)
        scaledAfter = afterBitmap!!.scale(w, newHeight)

        // Label and watermark rectangles depend on rectRoot, so this call must follow the rectRoot
        // update.
        calculateText(w)
    }

    /**
     * Sizes the labels relative to the view width. For w = 1080 the margin is 86.4, the horizontal
     * padding 43.2 and the vertical padding 34.56. The before label sits near rectRoot's top-left
     * corner and the after label near its top-right corner. Each background is the text bounds
     * plus padding.
     */
    private fun calculateText(w: Int) {
        textMargin = 0.08f * w
        textPaddingHorizontal = textMargin * 0.5f
        textPaddingVertical = textPaddingHorizontal * 0.8f
        beforeBackgroundRectF.set(
            rectRoot.left + textMargin - textPaddingHorizontal,
            rectRoot.top + textMargin - textPaddingVertical,
            rectRoot.left + beforeTextBound.width() + textPaddingHorizontal + textMargin,
            rectRoot.top + beforeTextBound.height() + textPaddingVertical + textMargin
        )
        afterTextBackgroundRectF.set(
            rectRoot.right - textMargin - afterTextBound.width() - textPaddingHorizontal,
            rectRoot.top + textMargin - textPaddingVertical,
            rectRoot.right - textMargin + textPaddingHorizontal,
            rectRoot.top + afterTextBound.height() + textPaddingVertical + textMargin
        )
        // The watermark is 30% of the width, with its height taken from the watermark's own aspect
        // ratio. It is centered horizontally and raised 4.8% of rectRoot's height above rectRoot's
        // bottom. With no watermark bitmap, the rectangle keeps its previous value.
        watermarkRectF.apply {
            val width = w * 0.3f
            val height = bmWatermark?.let {
                (it.height.toFloat() * width) / it.width.toFloat()
            } ?: return@apply
            set(0f, 0f, width, height)
            offsetTo(
                rectRoot.right / 2f - watermarkRectF.width() / 2f,
                rectRoot.bottom - watermarkRectF.height() - rectRoot.height() * 0.048f
            )
        }
    }

    /**
     * Draws the watermark and centers the close icon on the watermark's top-right corner at 6/5 of
     * its intrinsic size. For example, a 40 px icon gets a 48 px box extending 24 px each way.
     * onTouchEvent hit-tests the bounds set here, so the close target only exists after a draw.
     */
    private fun drawLogo(canvas: Canvas) {
        if (beforeBitmap == null || afterBitmap == null) {
            return
        }

        bmWatermark?.let {
            canvas.drawBitmap(it, null, watermarkRectF, null)
        }
        disableLogoDrawable?.let {
            it.setBounds(
                (watermarkRectF.right - it.intrinsicWidth * 3f / 5f).toInt(),
                (watermarkRectF.top - it.intrinsicHeight * 3f / 5f).toInt(),
                (watermarkRectF.right + it.intrinsicWidth * 3f / 5f).toInt(),
                (watermarkRectF.top + it.intrinsicHeight * 3f / 5f).toInt()
            )
            it.draw(canvas)
        }
    }

    /**
     * Draws the divider line in two pieces: from rectRoot.top to just above the handle, and from
     * just below the handle to rectRoot.bottom. This leaves a gap where the handle drawable goes.
     * The handle is centered on the view's vertical middle, not on rectRoot's. If the handle
     * drawable is null, nothing is drawn.
     */
    private fun drawSlider(canvas: Canvas) {
        val sliderX = (width * sliderPosition).toInt()
        sliderDrawable?.let {
            canvas.drawRect(
                (sliderX - sliderWidth / 2).toFloat(),
                rectRoot.top,
                (sliderX + sliderWidth / 2).toFloat(),
                height / 2f - it.intrinsicHeight / 2,
                sliderPaint
            )
            canvas.drawRect(
                (sliderX - sliderWidth / 2).toFloat(),
                height / 2f + it.intrinsicHeight / 2,
                (sliderX + sliderWidth / 2).toFloat(),
                rectRoot.bottom,
                sliderPaint
            )
            it.setBounds(
                sliderX - it.intrinsicWidth / 2,
                height / 2 - it.intrinsicHeight / 2,
                sliderX + it.intrinsicWidth / 2,
                height / 2 + it.intrinsicHeight / 2
            )
            it.draw(canvas)
        }
    }

    /**
     * Hides the watermark and close icon. It also disables the close tap, because onTouchEvent
     * checks enableLogo.
     */
    fun disableLogo() {
        enableLogo = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The before image is drawn unclipped across the full width. The after image, drawn later,
        // covers the part to the right of the divider.
        scaledBefore?.apply {
            canvas.drawBitmap(this, 0f, rectBeforeAfterImage.top, paint)
        }

        paintBeforeText.getTextBounds(beforeText, 0, beforeText.length, beforeTextBound)
        canvas.drawRoundRect(
            beforeBackgroundRectF,
            textBeforeAfterBackgroundCorner,
            textBeforeAfterBackgroundCorner,
            paintTextBeforeAfterBackground
        )
        canvas.drawText(
            beforeText,
            beforeBackgroundRectF.centerX() - beforeTextBound.width() / 2f,
            beforeBackgroundRectF.centerY() + beforeTextBound.height() / 2f,
            paintBeforeText
        )

        // The clip runs from the divider to the right edge, so the after image and its label show
        // only on that side. Dragging the divider right progressively hides the after label.
        canvas.save()
        canvas.clipRect(
            width * sliderPosition,
            rectBeforeAfterImage.top,
            width.toFloat(),
            rectBeforeAfterImage.bottom
        )
        scaledAfter?.apply {
            canvas.drawBitmap(this, 0f, rectBeforeAfterImage.top, paint)
        }

        paintAfterText.getTextBounds(afterText, 0, afterText.length, afterTextBound)
        canvas.drawRoundRect(
            afterTextBackgroundRectF,
            textBeforeAfterBackgroundCorner,
            textBeforeAfterBackgroundCorner,
            paintTextBeforeAfterBackground
        )
        canvas.drawText(
            afterText,
            afterTextBackgroundRectF.centerX() - afterTextBound.width() / 2f,
            afterTextBackgroundRectF.centerY() + afterTextBound.height() / 2f,
            paintAfterText
        )
        // Restoring the canvas before drawing the divider and watermark keeps them unclipped.
        canvas.restore()

        drawSlider(canvas)

        if (enableLogo) {
            drawLogo(canvas)
        }
    }

    /**
     * Recomputes geometry on each layout pass once both bitmaps are set. setBeforeAndAfterImage
     * triggers this through requestLayout.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        Timber.d("onLayout $changed")
        if (beforeBitmap == null || afterBitmap == null) return
        Timber.d("onLayout $width $height")
        calculateSize(width, height)
        invalidate()
    }

    /**
     * A down on the close icon takes priority over the divider. A down elsewhere is claimed only
     * within touchSlop of the divider and inside rectRoot's vertical range. Returning false
     * otherwise leaves the gesture to the parent.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val sliderX = width * sliderPosition
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (disableLogoDrawable?.bounds?.contains(
                        event.x.toInt(),
                        event.y.toInt()
                    ) == true && enableLogo
                ) {
                    isTouchingCloseLogo = true
                    timeDownClose = System.currentTimeMillis()
                    Timber.d("touch close")
                    return true
                } else if (event.x >= sliderX - touchSlop && event.x <= sliderX + touchSlop && event.y >= rectRoot.top && event.y <= rectRoot.bottom) {
                    isTouchingSlider = true
                    lastTouchX = event.x
                    return true
                }
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                if (isTouchingSlider) {
                    val deltaX = event.x - lastTouchX
                    // Moves the divider by the drag delta rather than jumping to the finger, so
                    // grabbing beside the line does not snap it. Example: with width 1000, a 50 px
                    // move adds 0.05.
                    sliderPosition = (sliderPosition + (deltaX / width)).coerceIn(0f, 1f)
                    lastTouchX = event.x
                    invalidate()
                    return true
                }
                return false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A tap counts only when released within TIMER_CLICK_CLOSE ms of the down. The
                // release position is not checked, and ACTION_CANCEL follows the same path.
                if (isTouchingCloseLogo && System.currentTimeMillis() - timeDownClose < TIMER_CLICK_CLOSE) {
                    onCloseLogoListener?.invoke()
                }
                isTouchingCloseLogo = false
                isTouchingSlider = false
                return true
            }

            else -> return super.onTouchEvent(event)
        }
    }

    /**
     * Stores the references. The geometry and scaled copies are computed at the next layout pass.
     */
    fun setBeforeAndAfterImage(before: Bitmap, after: Bitmap) {
        beforeBitmap = before
        afterBitmap = after
        requestLayout()
    }

    fun setOnCloseLogoListener(listener: () -> Unit) {
        onCloseLogoListener = listener
    }

    companion object {
        /**
         * Longest press, in milliseconds, that still counts as a close-icon tap.
         */
        private const val TIMER_CLICK_CLOSE = 500L
    }
}
