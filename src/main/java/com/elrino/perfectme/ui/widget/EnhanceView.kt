/*
 * Shows a before/after comparison: two bitmaps share one rounded frame, and a vertical divider
 * that the user drags decides how much of each is shown. onMeasure places the divider at the
 * centre and sizes the two half-view clip rectangles. onLayout then works out the frame
 * (rectRatio) from the chosen ratio, positions the two labels, and may rescale the bitmaps. onDraw
 * clips to the frame, draws the before image left of the divider, the after image right of it, and
 * then the line with its handle. onTouchEvent moves the divider only when the drag starts on the
 * handle, and each move triggers a redraw.
 */
package com.elrino.perfectme.ui.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.elrino.common.R
import com.elrino.common.util.BitmapUtil
import com.elrino.perfectme.utils.RatioResolution
import java.io.IOException

class EnhanceView : View {

    /**
     * Corner radius of the frame, used for every x/y pair in clipCorners.
     */
    private val BORDER_ITEM = 24.0f

    private var widthDivideLine = 10.0f
    private var widthView: Int = 0
    private var heightView: Int = 0

    private var beforeBm: Bitmap? = null
    private var afterBm: Bitmap? = null

    // Drawing Area
    private var beforeRect = RectF()
    private var afterRect = RectF()
    private var pathClip = Path()
    private var beforePath = Path()
    private var afterPath = Path()
    private val afterTextBackgroundRectF = RectF()
    private val beforeBackgroundRectF = RectF()

    // move Line
    private var xDivideLine = 0.0f
    private var selectedMove = false

    // Paint
    private var paintLine = Paint()
    private var paintCircle = Paint()
    private var paintIconArrow = Paint()
    private var paddingCircle = 10f
    private var xCenterCircle = 0.0f
    private var yCenterCircle = 0.0f
    /**
     * Diameter of the handle circle and the size the arrow icon is resized to: 7% of the screen
     * width in pixels, so 75.6 on a 1080-pixel screen.
     */
    private val circleArrowSize = Resources.getSystem().displayMetrics.widthPixels * 0.07f
    /**
     * Half-size of the square hit box around the handle centre that starts a drag; it does not
     * depend on circleArrowSize.
     */
    private var sizeCircle = 30.0f
    private var sizeArrow = 20.0f

    // Ratio
    private val rectRatio = RectF()
    private val rectOriginImage = RectF()
    private var currentRatio: Size = RatioResolution.SIZE_4_5
    private var textMargin = 0f
    private var textPaddingHorizontal = 0f
    private var textPaddingVertical = 0f

    private val beforeText = "Before"
    private val afterText = "After"
    private val beforeTextBound = Rect()
    private val afterTextBound = Rect()
    private val paintBeforeText = Paint()
    private val paintAfterText = Paint()
    private val paintTextBackground = Paint()
    /**
     * Both x and y radius of the rounded label backgrounds.
     */
    private val textBackgroundCorner = 50f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    init {
        RatioResolution.initRatio()
        paintLine.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = 3.0f
        }

        paintCircle.apply {
            isAntiAlias = true
            color = Color.WHITE
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
        }
        paintIconArrow.apply {
            isAntiAlias = true
            color = Color.GRAY
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
        }

        paintBeforeText.apply {
            isAntiAlias = true
            color = Color.WHITE
            style = Paint.Style.FILL
            // width is still 0 before layout, so this size is 0 here; calculateText sets the real
            // size once the view has a width.
            textSize = width * 0.037f
            typeface = ResourcesCompat.getFont(context, R.font.gilroy_semibold)
        }
        paintBeforeText.getTextBounds(beforeText, 0, beforeText.length, beforeTextBound)
        paintAfterText.apply {
            isAntiAlias = true
            color = Color.WHITE
            style = Paint.Style.FILL
            textSize = width * 0.037f
            typeface = ResourcesCompat.getFont(context, R.font.gilroy_semibold)
        }
        paintAfterText.getTextBounds(afterText, 0, afterText.length, afterTextBound)
        paintTextBackground.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.BLACK
            // 153 of 255, about 60% opaque black behind the labels.
            alpha = 153
        }
    }

    /**
     * Eight values as four x/y radius pairs, one pair per corner, in the order Path.addRoundRect
     * expects.
     */
    private var clipCorners = floatArrayOf(
        BORDER_ITEM,
        BORDER_ITEM,
        BORDER_ITEM,
        BORDER_ITEM,
        BORDER_ITEM,
        BORDER_ITEM,
        BORDER_ITEM,
        BORDER_ITEM
    )

    @Throws(IOException::class)
    fun setImageAsset(beforeAsset: String, afterAsset: String) {
        val assetManager = context.assets
        // An IOException from open propagates to the caller, and the bitmaps assigned before it
        // stay as they were.
        beforeBm = BitmapFactory.decodeStream(assetManager.open(beforeAsset))
        afterBm = BitmapFactory.decodeStream(assetManager.open(afterAsset))
        requestLayout()
    }

    /**
     * Either bitmap may be null; its half then draws nothing, not even its label.
     */
    fun setImageBitmap(originBitmap: Bitmap?, enhanceBitmap: Bitmap?) {
        beforeBm = originBitmap
        afterBm = enhanceBitmap
        requestLayout()
        invalidate()
    }

    private fun calculateImage() {
        if (beforeBm == null || afterBm == null) return
        // currentRatio is compared as a pixel size: bitmaps whose after image already fits inside
        // it are left at their own size. Otherwise both are rescaled to the frame.
        if (afterBm!!.width <= currentRatio.width && afterBm!!.height <= currentRatio.height) return
        afterBm = BitmapUtil.scaleBitmapFitBySize(afterBm!!, rectRatio.width(), rectRatio.height())
        beforeBm =
            BitmapUtil.scaleBitmapFitBySize(beforeBm!!, rectRatio.width(), rectRatio.height())
    }

    /**
     * Fits the largest rectangle of currentRatio's aspect into the view and centres it. For
     * example, with an 800x1000 ratio in a 1080x1600 view: viewRatio is 0.8, the height 1600 gives
     * a width of 1280, which is too wide, so both are divided by 1280/1080 to give 1080x1350 with
     * a top of 125.
     */
    private fun calculateRatio() {

        val viewRatio = currentRatio.width.toFloat() / currentRatio.height
        var ratioHeight: Float
        var ratioWidth: Float

        if (viewRatio > 1.0f) {
            ratioWidth = width.toFloat()
            ratioHeight = ratioWidth / viewRatio
        } else {
            ratioHeight = height.toFloat()
            ratioWidth = viewRatio * ratioHeight
            if (ratioWidth > width) {
                // Height must be divided before width, since dividing width first would turn the
                // factor ratioWidth / width into 1.
                ratioHeight /= ratioWidth / width
                ratioWidth /= ratioWidth / width
            }
        }

        rectRatio.left = width / 2.0f - ratioWidth / 2.0f
        rectRatio.top = height / 2.0f - ratioHeight / 2.0f
        rectRatio.right = width / 2.0f + ratioWidth / 2.0f
        rectRatio.bottom = height / 2.0f + ratioHeight / 2.0f
    }

    /**
     * Needs rectRatio, so it runs after calculateRatio. On a 1080-pixel screen the margin is 86.4,
     * the horizontal padding 43.2 and the vertical padding 34.56.
     */
    private fun calculateText() {
        textMargin = Resources.getSystem().displayMetrics.widthPixels * 0.08f
        textPaddingHorizontal = textMargin * 0.5f
        textPaddingVertical = textPaddingHorizontal * 0.8f
        paintBeforeText.apply {
            isAntiAlias = true
            textSize = width * 0.037f
        }
        paintBeforeText.getTextBounds(beforeText, 0, beforeText.length, beforeTextBound)
        paintAfterText.apply {
            isAntiAlias = true
            textSize = width * 0.037f
        }
        paintAfterText.getTextBounds(afterText, 0, afterText.length, afterTextBound)
        // Background for the before label, inset by the margin from the frame's top-left corner
        // and padded around the text bounds.
        beforeBackgroundRectF.set(
            rectRatio.left + textMargin - textPaddingHorizontal,
            rectRatio.top + textMargin - textPaddingVertical,
            rectRatio.left + beforeTextBound.width() + textPaddingHorizontal + textMargin,
            rectRatio.top + beforeTextBound.height() + textPaddingVertical + textMargin
        )
        // Mirror of the before background, anchored to the frame's top-right corner.
        afterTextBackgroundRectF.set(
            rectRatio.right - textMargin - afterTextBound.width() - textPaddingHorizontal,
            rectRatio.top + textMargin - textPaddingVertical,
            rectRatio.right - textMargin + textPaddingHorizontal,
            rectRatio.top + afterTextBound.height() + textPaddingVertical + textMargin
        )
    }

    /**
     * Every later draw in onDraw stays inside the rounded frame, including the divider line, which
     * is drawn across the full view height.
     */
    private fun clipCanvas(canvas: Canvas) {
        pathClip.apply {
            reset()
            addRoundRect(rectRatio, clipCorners, Path.Direction.CW)
            close()
        }
        canvas.clipPath(pathClip)
    }


    /**
     * Clips to the area left of the divider, then stretches the whole bitmap into the frame, so
     * the two halves line up pixel for pixel with the after image.
     */
    private fun drawBeforeImage(canvas: Canvas) {
        canvas.save()
        // beforeRect was sized in onMeasure; only its right edge follows the divider.
        beforeRect.right = xDivideLine
        beforePath.apply {
            reset()
            addRect(beforeRect, Path.Direction.CW)
        }
        canvas.clipPath(beforePath)
        beforeBm?.also {
            canvas.drawBitmap(it, null, rectRatio, null)
            paintBeforeText.getTextBounds(beforeText, 0, beforeText.length, beforeTextBound)
            canvas.drawRoundRect(
                beforeBackgroundRectF, textBackgroundCorner, textBackgroundCorner,
                paintTextBackground
            )
            // The label is centred in its background: getTextBounds measures from the baseline, so
            // adding half the height to centerY puts the baseline just below the middle.
            canvas.drawText(
                beforeText,
                beforeBackgroundRectF.centerX() - beforeTextBound.width() / 2.0f,
                beforeBackgroundRectF.centerY() + beforeTextBound.height() / 2.0f,
                paintBeforeText
            )
        }
        canvas.restore()
    }

    /**
     * Same as drawBeforeImage, but for the area right of the divider; afterRect's left edge is the
     * one that follows the divider.
     */
    private fun drawAfterImage(canvas: Canvas) {
        canvas.save()
        afterRect.left = xDivideLine
        afterPath.apply {
            reset()
            addRect(afterRect, Path.Direction.CW)
        }
        canvas.clipPath(afterPath)
        afterBm?.also {
            canvas.drawBitmap(it, null, rectRatio, null)
            paintAfterText.getTextBounds(afterText, 0, afterText.length, afterTextBound)
            canvas.drawRoundRect(
                afterTextBackgroundRectF, textBackgroundCorner, textBackgroundCorner,
                paintTextBackground
            )

            canvas.drawText(
                afterText,
                afterTextBackgroundRectF.centerX() - afterTextBound.width() / 2.0f,
                afterTextBackgroundRectF.centerY() + afterTextBound.height() / 2.0f,
                paintAfterText
            )
        }

        canvas.restore()
    }

    private fun drawDivideLine(canvas: Canvas) {
        // Stores the handle centre so onTouchEvent can hit-test against where the handle was last
        // drawn.
        xCenterCircle = xDivideLine
        yCenterCircle = height / 2.0f
        canvas.drawLine(xDivideLine, 0.0f, xDivideLine, heightView.toFloat(), paintLine)
        // The handle is skipped entirely when the arrow icon could not be loaded.
        bmClip?.also {
            canvas.drawCircle(xDivideLine, height / 2.0f, circleArrowSize / 2, paintCircle)
            canvas.drawBitmap(
                it,
                xDivideLine - it.width / 2.0f,
                height / 2.0f - it.height / 2.0f,
                null
            )
        }
    }

    /**
     * The order matters: the clip must come first, and the divider is drawn last so it sits on top
     * of both images.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        clipCanvas(canvas)
        drawBeforeImage(canvas)
        drawAfterImage(canvas)
        drawDivideLine(canvas)
    }

    /**
     * Built on the first draw and kept for the life of the view.
     */
    private val bmClip: Bitmap? by lazy {
        BitmapUtil.getBitmapFromDrawable(context, R.drawable.ic_enhance_arrow)?.let { icon ->
            BitmapUtil.resizeBitmap(icon, circleArrowSize, circleArrowSize)
        }
    }

    /**
     * The three steps run in order because the text and image steps both read rectRatio.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        calculateRatio()
        calculateText()
        calculateImage()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        widthView = MeasureSpec.getSize(widthMeasureSpec)
        heightView = MeasureSpec.getSize(heightMeasureSpec)
        // Every measure pass recentres the divider, so a new ratio or new images put it back in
        // the middle.
        xDivideLine = (widthView / 2).toFloat()
        // Both rectangles span the full view height; their shared edge is moved by the draw
        // methods.
        beforeRect.apply {
            left = 0f
            top = 0f
            right = widthView / 2f
            bottom = heightView.toFloat()
        }
        afterRect.apply {
            left = (widthView / 2).toFloat()
            top = 0f
            right = widthView.toFloat()
            bottom = heightView.toFloat()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val actionCode = event.action
        when (actionCode and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                val touchRegionCircle = RectF(
                    xCenterCircle - sizeCircle,
                    yCenterCircle - sizeCircle,
                    xCenterCircle + sizeCircle,
                    yCenterCircle + sizeCircle
                )
                // Taps outside the hit box do not start a drag, but the event is still consumed.
                if (touchRegionCircle.contains(event.x, event.y))
                    selectedMove = true
            }

            MotionEvent.ACTION_MOVE -> {
                // Positions outside the frame are ignored rather than clamped, so the divider
                // stays at its last position inside.
                if (selectedMove && rectRatio.contains(event.x, event.y)) {
                    xDivideLine = event.x
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP -> selectedMove = false
            else -> {}
        }

        // Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
        return true
    }

    /**
     * Relayout recomputes the frame, labels and bitmap scale for the new ratio.
     */
    fun setRatio(ratioId: String) {
        currentRatio = RatioResolution.getResolutionByRatio(ratioId)
        requestLayout()
    }

}
