/*
 * Draws one bitmap scaled to fit and centred in the view, with optional report and compare icons
 * pinned to the image's bottom corners. The result bitmap is drawn, or the origin if no result is
 * set, except while showOrigin is true, when only the origin is drawn. onDraw records where each
 * icon was painted, and onTouchEvent hit-tests against those rectangles, so touches act on
 * wherever the icons were last drawn. Holding the compare icon shows the origin and hides the
 * report icon, and lifting the finger restores both. The view's measured size follows the origin
 * bitmap.
 */
package com.elrino.beauty_full.internal.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.elrino.beauty_full.R

internal class FittingView(context: Context, attrs: AttributeSet) :
    View(context, attrs) {

    /**
     * Origin bitmap centred at its natural, unscaled size, filled in by onLayout.
     */
    private val imageRect = RectF()
    /**
     * Report and compare icon bounds from the last draw; onTouchEvent tests touches against them,
     * so they stay empty until an icon has been drawn.
     */
    private val reportIconRect = RectF()
    private val compareIconRect = RectF()
    private val reportIconSize = context.resources.getDimensionPixelSize(R.dimen.icon_size).toFloat()
    private val compareIconSize = context.resources.getDimensionPixelSize(R.dimen.size_36).toFloat()
    /**
     * Either drawable may be null, in which case drawing it and changing its alpha are skipped.
     */
    private val reportIcon: Drawable? = context.getDrawable(R.drawable.ic_report_result)
    private val compareIcon: Drawable? = context.getDrawable(R.drawable.ic_compare_result)

    private var originBitmap: Bitmap? = null
    private var resultBitmap: Bitmap? = null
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
     * When true, the report icon keeps its reduced alpha after a compare touch ends instead of
     * returning to full opacity.
     */
    var reportIconAlphaReduce = false
    /**
     * Called when a touch is released inside the report icon, unless that touch began on the
     * compare icon.
     */
    var onReportIconClick: (() -> Unit)? = null

    /** Undo / redo availability of the editor showing this view. */
    var undoEnabled = false
    var redoEnabled = false

    fun setUndoField(enabled: Boolean) { undoEnabled = enabled }
    fun setRedoField(enabled: Boolean) { redoEnabled = enabled }
    /**
     * The JvmName renames these so their JVM signatures do not clash with the setters Kotlin
     * generates for enableCompare, enableReport and onReportIconClick.
     */
    @JvmName("enableCompareFrom") fun setEnableCompare(enable: Boolean) { enableCompare = enable }
    @JvmName("enableReportFrom") fun setEnableReport(enable: Boolean) { enableReport = enable }
    @JvmName("onReportIconClickFrom") fun setOnReportIconClick(block: () -> Unit) { onReportIconClick = block }

    /** The origin and the shown image given as files (an unreadable file changes nothing). */
    fun setOriginImage(path: String?) { path?.let { BitmapFactory.decodeFile(it) }?.let { setBitmapOrigin(it) } }
    fun setImagePath(path: String) { BitmapFactory.decodeFile(path)?.let { setBitmapResult(it) } }
    fun setResultPath(path: String) = setImagePath(path)

    /**
     * requestLayout is needed because onMeasure takes the view's size from the origin bitmap.
     */
    fun setBitmapOrigin(bmOrigin: Bitmap) {
        originBitmap = bmOrigin
        requestLayout()
        invalidate()
    }

    /**
     * The result replaces the origin on screen whenever showOrigin is false, while measurement
     * still follows the origin bitmap's size.
     */
    fun setBitmapResult(bmResult: Bitmap) {
        resultBitmap = bmResult
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // While comparing, nothing is drawn if there is no origin bitmap, and the icon rectangles
        // keep their previous positions.
        if (showOrigin) {
            originBitmap?.let { bitmap ->
                val bitmapWidth = bitmap.width
                val bitmapHeight = bitmap.height
                val scaleX = width.toFloat() / bitmapWidth
                val scaleY = height.toFloat() / bitmapHeight
                // The smaller scale fits the whole bitmap inside the view, leaving empty bands on
                // the other axis. Example: a 1080x1920 view and a 540x540 bitmap give scales 2 and
                // about 3.56, so the factor is 2 and the image is 1080x1080 at left 0, top 420.
                val scaleFactor = minOf(scaleX, scaleY)
                val scaledWidth = bitmap.width * scaleFactor
                val scaledHeight = bitmap.height * scaleFactor
                val left = (width - scaledWidth) / 2f
                val top = (height - scaledHeight) / 2f
                val right = left + scaledWidth
                val bottom = top + scaledHeight
                canvas.drawBitmap(bitmap, null, RectF(left, top, right, bottom), null)

                if (enableCompare) {
                    // Draw compare icon
                    compareIcon?.let { icon ->
                        val iconLeft = left + scaledWidth.toInt() - compareIconSize - 0F
                        val iconTop = top + scaledHeight.toInt() - compareIconSize - 0F
                        compareIconRect.set(iconLeft, iconTop, iconLeft + compareIconSize, iconTop + compareIconSize)
                        icon.setBounds(
                            iconLeft.toInt(),
                            iconTop.toInt(),
                            (iconLeft + compareIconSize).toInt(),
                            (iconTop + compareIconSize).toInt()
                        )
                        icon.draw(canvas)
                    }
                }

                if (enableReport) {
                    // Draw report icon
                    reportIcon?.let { icon ->
                        val iconLeft = left
                        val iconTop = top + scaledHeight.toInt() - reportIconSize
                        reportIconRect.set(iconLeft, iconTop, iconLeft + reportIconSize, iconTop + reportIconSize)
                        icon.setBounds(
                            iconLeft.toInt(),
                            iconTop.toInt(),
                            (iconLeft + reportIconSize).toInt(),
                            (iconTop + reportIconSize).toInt()
                        )
                        icon.draw(canvas)
                    }
                }
            }
        } else {
            // The result is preferred, and the origin is shown until a result has been set.
            val bitmap = resultBitmap ?: originBitmap
            bitmap?.let {
                val bitmapWidth = bitmap.width
                val bitmapHeight = bitmap.height
                val scaleX = width.toFloat() / bitmapWidth
                val scaleY = height.toFloat() / bitmapHeight
                val scaleFactor = minOf(scaleX, scaleY)
                val scaledWidth = bitmap.width * scaleFactor
                val scaledHeight = bitmap.height * scaleFactor
                val left = (width - scaledWidth) / 2f
                val top = (height - scaledHeight) / 2f
                val right = left + scaledWidth
                val bottom = top + scaledHeight
                canvas.drawBitmap(bitmap, null, RectF(left, top, right, bottom), null)

                // Here the report icon is drawn before the compare icon, the reverse of the origin
                // branch, so if the image is narrow enough for the two to overlap, the compare
                // icon ends up on top.
                if (enableReport) {
                    // Draw report icon
                    reportIcon?.let { icon ->
                        val iconLeft = left
                        val iconTop = top + scaledHeight.toInt() - reportIconSize
                        reportIconRect.set(iconLeft, iconTop, iconLeft + reportIconSize, iconTop + reportIconSize)
                        icon.setBounds(
                            iconLeft.toInt(),
                            iconTop.toInt(),
                            (iconLeft + reportIconSize).toInt(),
                            (iconTop + reportIconSize).toInt()
                        )
                        icon.draw(canvas)
                    }
                }

                if (enableCompare) {
                    // Draw compare icon
                    compareIcon?.let { icon ->
                        val iconLeft = left + scaledWidth.toInt() - compareIconSize - 0F
                        val iconTop = top + scaledHeight.toInt() - compareIconSize - 0F
                        compareIconRect.set(iconLeft, iconTop, iconLeft + compareIconSize, iconTop + compareIconSize)
                        icon.setBounds(
                            iconLeft.toInt(),
                            iconTop.toInt(),
                            (iconLeft + compareIconSize).toInt(),
                            (iconTop + compareIconSize).toInt()
                        )
                        icon.draw(canvas)
                    }
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Centres the origin at its natural size, so imageRect differs from the fitted rectangle
        // onDraw uses whenever the bitmap's size does not match the view's.
        originBitmap?.let { bitmap ->
            imageRect.left = width / 2f - bitmap.width / 2f
            imageRect.top = height / 2f - bitmap.height / 2f
            imageRect.right = width / 2f + bitmap.width / 2f
            imageRect.bottom = height / 2f + bitmap.height / 2f
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With no origin bitmap, the size from super.onMeasure stands. resolveSize gives the spec
        // size for EXACTLY, the smaller of bitmap and spec for AT_MOST, and the bitmap size for
        // UNSPECIFIED.
        originBitmap?.let { bitmap ->
            // The bitmap's size, within what the parent allows
            setMeasuredDimension(resolveSize(bitmap.width, widthMeasureSpec), resolveSize(bitmap.height, heightMeasureSpec))
        }
    }

    /**
     * touching marks a gesture that began on the compare icon; reportEnabledBeforeCompare saves
     * enableReport from before that gesture so the release can restore it.
     */
    private var touching = false
    private var reportEnabledBeforeCompare = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // Only a press inside the compare icon starts a comparison; any other press falls
                // through to return true, so the view still receives the release.
                if (enableCompare && compareIconRect.contains(event.x, event.y)) {
                    touching = true
                    // The report icon is dimmed to 40 percent and hidden for as long as the origin
                    // is shown.
                    setIconReportAlpha(0.4f)
                    reportEnabledBeforeCompare = enableReport
                    enableReport = false
                    showOrigin = true
                }
            }

            MotionEvent.ACTION_UP -> {
                if (touching) {
                    // Clearing showOrigin redraws the result image through its setter.
                    touching = false
                    showOrigin = false
                    if (!reportIconAlphaReduce) {
                        setIconReportAlpha(1f)
                    }
                    enableReport = reportEnabledBeforeCompare
                } else if (enableReport && reportIconRect.contains(event.x, event.y)) {
                    onReportIconClick?.invoke()
                }
                // This calls View.performClick directly, not the override below, on every release.
                super.performClick()
            }

        }
        // Consuming every event keeps the rest of the gesture, including ACTION_UP, coming to this
        // view.
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    fun setIconReportAlpha(alpha: Float) {
        // Drawable alpha runs from 0 to 255, so 0.4 becomes 102 and 1 becomes 255.
        reportIcon?.alpha = (alpha * 255).toInt()
        invalidate()
    }
}
