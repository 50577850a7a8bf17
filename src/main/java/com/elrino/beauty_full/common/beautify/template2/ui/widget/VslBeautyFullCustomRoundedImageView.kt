/*
 * Image view clipped to its full bounds, with a separate radius for each corner read from a
 * five-entry styleable array, and an optional 5px outline. The clip path is rebuilt from width and
 * height on every draw. Setting showBorder triggers a redraw.
 */
package com.elrino.beauty_full.common.beautify.template2.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.binding.StyleableAttrs

class VslBeautyFullCustomRoundedImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs, 0) {
    /**
     * Path.addRoundRect reads x,y radius pairs clockwise from the top-left, so each corner fills
     * two slots: 0-1 top-left, 2-3 top-right, 4-5 bottom-right, 6-7 bottom-left.
     */
    private val cornerRadii = FloatArray(8) { 0f }
    /**
     * Used only for the border stroke; it stays 30 when attrs is null and otherwise takes the
     * top-left radius.
     */
    private var borderRadius: Float = 30f
    private val borderPaint = Paint()


    private val clipPath = Path()
    private val imageRect = RectF()

    init {
        attrs?.let {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(attrs, StyleableAttrs.ATTRS_FIVE_A)

            val radius = typedArray.getDimension(0, 0f)
            // Each corner falls back to the shared radius at index 0; e.g. radius 12 with only
            // index 3 set to 4 gives a top-left of 4 and 12 on the other three corners.
            val topLeftRadius = typedArray.getDimension(3, radius)
            val topRightRadius = typedArray.getDimension(4, radius)
            val bottomRightRadius = typedArray.getDimension(2, radius)
            val bottomLeftRadius = typedArray.getDimension(1, radius)

            borderRadius = topLeftRadius

            cornerRadii[0] = topLeftRadius
            cornerRadii[1] = topLeftRadius
            cornerRadii[2] = topRightRadius
            cornerRadii[3] = topRightRadius
            cornerRadii[4] = bottomRightRadius
            cornerRadii[5] = bottomRightRadius
            cornerRadii[6] = bottomLeftRadius
            cornerRadii[7] = bottomLeftRadius
            invalidate()
            typedArray.recycle()
        }


        borderPaint.color = context.getColor(2131100674)
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = 5f
    }


    override fun onDraw(canvas: Canvas) {
        // Indexed set is RectF.set(left, top, right, bottom) with 0, 0, width, height, so padding
        // is ignored and the clip covers the whole view.
        imageRect[0f, 0f, width.toFloat()] = height.toFloat()
        clipPath.reset()
        clipPath.addRoundRect(imageRect, cornerRadii, Path.Direction.CW)

        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        // Drawn after super so it sits over the image, but still inside the clip, so the half of
        // the 5px stroke that lies outside the edge is cut off.
        if (showBorder) {
            canvas.drawRoundRect(imageRect, borderRadius, borderRadius, borderPaint)
        }
    }

    /**
     * The setter invalidates, so a change shows on the next frame without another call.
     */
    var showBorder: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

}
