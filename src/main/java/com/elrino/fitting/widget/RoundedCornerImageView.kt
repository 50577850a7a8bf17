/*
 * Image view that clips its drawing to a rounded rectangle placed where the drawable actually
 * appears on screen. One radius, taken from the viewCornerRadius attribute (default 0), is used
 * for all four corners. Each onDraw rebuilds the clip from the drawable's bounds, mapped through
 * imageMatrix and shifted by the padding, then lets the base class draw inside that clip.
 */
package com.elrino.fitting.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.elrino.fitting.R

class RoundedCornerImageView(
    context: Context,
    attributeSet: AttributeSet
) : AppCompatImageView(context, attributeSet) {

    private val cornerRadii: FloatArray
    private val clipPath = Path()
    private val drawableBounds = RectF()
    private val cornerRadius: Float

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoundedCornerImageView)
        // getDimension returns pixels, so a dp value in XML is already converted here.
        cornerRadius = typedArray.getDimension(R.styleable.RoundedCornerImageView_viewCornerRadius, 0f)
        // Eight values, an x and a y radius for each of the four corners.
        cornerRadii = floatArrayOf(
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius
        )
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        drawable?.let { drawable ->
            drawableBounds.set(drawable.bounds)
            // mapRect applies the scale-type transform. For example, with a scale of 2, bounds of
            // 0,0,100,100 become 0,0,200,200.
            imageMatrix.mapRect(drawableBounds)
            // imageMatrix is relative to the content area, so the padding is added to land in view
            // coordinates.
            drawableBounds.offset(paddingLeft.toFloat(), paddingTop.toFloat())
            clipPath.addRoundRect(drawableBounds, cornerRadii, Path.Direction.CW)
        }
        // Without a drawable the path stays empty, so the clip lets nothing be drawn.
        clipPath.close()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
