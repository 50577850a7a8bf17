/*
 * Shows a picture scaled to fit and centered in the view, with an optional report icon in its
 * bottom-left corner and an optional compare icon in its bottom-right corner. While the compare
 * icon is held down, the original bitmap is shown and the report icon is hidden. Lifting the
 * finger restores the previous view. A release over the report icon calls onReportIconClick.
 * Touches are tested against icon rectangles that are only updated when the icons are drawn, so an
 * icon reacts only after a draw has placed it. Once an origin bitmap is set, the view measures
 * itself at that bitmap's pixel size.
 */
package com.elrino.art.internal.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.min

internal class FittingView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var bitmapOrigin: Bitmap? = null

    private var bitmapResult: Bitmap? = null

    /**
     * Calls requestLayout as well as invalidate because onMeasure takes the view's size from this
     * bitmap.
     */
    fun setBitmapOrigin(bmOrigin: Bitmap) {
        bitmapOrigin = bmOrigin
        requestLayout()
        invalidate()
    }

    /**
     * Outside compare mode the result is drawn in preference to the origin, so setting it replaces
     * what is shown.
     */
    fun setBitmapResult(bmResult: Bitmap) {
        bitmapResult = bmResult
        requestLayout()
        invalidate()
    }

    /**
     * Holds the origin bitmap at its unscaled pixel size, centered in the view; it is recomputed
     * in onLayout.
     */
    private var bitmapBounds = RectF()
    /**
     * Filled by drawReportIcon and read by onTouchEvent; it stays empty until the report icon has
     * been drawn at least once.
     */
    private var reportIconBounds = RectF()
    private var reportIconSize =
        context.resources.getDimensionPixelSize(R.dimen.size_fitting_view_icon).toFloat()
    private var reportIcon: Drawable? = context.getDrawable(R.drawable.ic_report)

    private var originIconBounds = RectF()
    private var originIconSize =
        context.resources.getDimensionPixelSize(R.dimen.size_fitting_view_icon_compare).toFloat()
    private var originIcon: Drawable? = context.getDrawable(R.drawable.ic_icon_compare)

    /**
     * Set to true by onTouchEvent while the compare icon is pressed, and back to false on release.
     */
    var showOrigin = false
    set(value) {
        field = value
        invalidate()
    }

    var enableReport = false
    set(value) {
        field = value
        invalidate()
    }

    var enableCompare = false
    set(value) {
        field = value
        invalidate()
    }

    /**
     * When true, releasing the compare icon leaves the report icon at 40% alpha instead of
     * restoring it to full alpha.
     */
    var reportIconAlphaReduce = false

    var onReportIconClick: (() -> Unit)? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Fit-center scaling uses the smaller axis ratio. For a 1000x500 view and a 400x400
        // bitmap, scaleX is 2.5 and scaleY is 1.25, so the bitmap is drawn at 500x500 with left
        // 250 and top 0.
        if (showOrigin) bitmapOrigin?.let { bitmap ->
            val scaleX = width.toFloat() / bitmap.width
            val scaleY = height.toFloat() / bitmap.height
            val scale = min(scaleX, scaleY)
            val scaledWidth = bitmap.width * scale
            val scaledHeight = bitmap.height * scale
            val left = (width - scaledWidth) / 2
            val top = (height - scaledHeight) / 2
            val rect = RectF(left, top, left + scaledWidth, top + scaledHeight)
            canvas.drawBitmap(bitmap, null, rect, null)
            if (enableCompare) {
                drawOriginIcon(
                    canvas, left, top, scaledWidth.toInt(), scaledHeight.toInt()
                )
            }
            if (enableReport) {
                drawReportIcon(canvas, left, top, scaledHeight.toInt())
            }
        }
        else (bitmapResult ?: bitmapOrigin)?.let { bitmap ->
            val scaleX = width.toFloat() / bitmap.width
            val scaleY = height.toFloat() / bitmap.height
            val scale = min(scaleX, scaleY)
            val scaledWidth = bitmap.width * scale
            val scaledHeight = bitmap.height * scale
            val left = (width - scaledWidth) / 2
            val top = (height - scaledHeight) / 2
            val rect = RectF(left, top, left + scaledWidth, top + scaledHeight)
            canvas.drawBitmap(bitmap, null, rect, null)
            if (enableReport) {
                drawReportIcon(canvas, left, top, scaledHeight.toInt())
            }
            if (enableCompare) {
                drawOriginIcon(
                    canvas, left, top, scaledWidth.toInt(), scaledHeight.toInt()
                )
            }
        }
    }

    /**
     * Places the icon square flush with the bottom-right corner of the drawn image and records
     * that square for hit testing. The image size arrives truncated to Int, so the icon may sit up
     * to a pixel inside the corner.
     */
    private fun drawOriginIcon(
        canvas: Canvas, left: Float, top: Float, scaledWidth: Int, scaledHeight: Int
    ) {
        originIcon?.let { icon ->
            val xIcon = left + scaledWidth - originIconSize - 0f
            val yIcon = top + scaledHeight - originIconSize - 0f
            originIconBounds.set(xIcon, yIcon, xIcon + originIconSize, yIcon + originIconSize)
            icon.setBounds(
                xIcon.toInt(), yIcon.toInt(), (xIcon + originIconSize).toInt(),
                (yIcon + originIconSize).toInt()
            )
            icon.draw(canvas)
        }
    }

    /**
     * Places the icon square flush with the image's left edge and bottom edge.
     */
    private fun drawReportIcon(
        canvas: Canvas, left: Float, top: Float, scaledHeight: Int
    ) {
        reportIcon?.let { icon ->
            val xIcon = left
            val yIcon = top + scaledHeight - reportIconSize
            reportIconBounds.set(xIcon, yIcon, xIcon + reportIconSize, yIcon + reportIconSize)
            icon.setBounds(
                xIcon.toInt(), yIcon.toInt(), (xIcon + reportIconSize).toInt(),
                (yIcon + reportIconSize).toInt()
            )
            icon.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        bitmapOrigin?.let { bitmap ->
            bitmapBounds.left = width / 2f - bitmap.width / 2f
            bitmapBounds.top = height / 2f - bitmap.height / 2f
            bitmapBounds.right = width / 2f + bitmap.width / 2f
            bitmapBounds.bottom = height / 2f + bitmap.height / 2f
        }
    }

    /**
     * Once an origin bitmap exists, its pixel size overrides whatever super.onMeasure computed
     * from the parent's measure specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        bitmapOrigin?.let { bitmap ->
            setMeasuredDimension(bitmap.width, bitmap.height)
        }
    }

    private var originTouched = false
    private var reportEnabledBeforeCompare = false
    /**
     * Returns true for every event so the view keeps receiving the gesture through ACTION_UP.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // A press on the compare icon dims the report icon to 40% and saves enableReport
                // so it can be restored. It then hides the report icon and switches to the
                // original.
                if (enableCompare && originIconBounds.contains(event.x, event.y)) {
                    originTouched = true
                    setIconReportAlpha(0.4f)
                    reportEnabledBeforeCompare = enableReport
                    enableReport = false
                    showOrigin = true
                }
            }

            // The report callback fires only on a release that did not end a compare press and
            // that lands inside the report icon. Where the press started is not checked.
            // performClick runs on every release.
            MotionEvent.ACTION_UP -> {
                if (originTouched) {
                    originTouched = false
                    showOrigin = false
                    if (!reportIconAlphaReduce) {
                        setIconReportAlpha(1.0f)
                    }
                    enableReport = reportEnabledBeforeCompare
                } else if (enableReport && reportIconBounds.contains(event.x, event.y)) {
                    onReportIconClick?.invoke()
                }
                performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    fun setIconReportAlpha(alpha: Float) {
        // Maps the 0 to 1 fraction onto the drawable's 0 to 255 alpha range; for example, 0.4
        // becomes 102.
        reportIcon?.alpha = (255 * alpha).toInt() // Set alpha from 0 to 255
        invalidate() // Force a redraw to show the updated alpha
    }
}
