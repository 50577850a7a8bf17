/*
 * Draws an image view clipped to a rounded rectangle that follows the drawable's displayed bounds,
 * not the view's bounds. A single radius from XML is used for all four corners, and the clip path
 * is rebuilt on every draw.
 */
package com.elrino.beauty_full.common.clothes.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.binding.StyleableAttrs

class RoundedCornerImageView(
    context: Context,
    attributeSet: AttributeSet
) : AppCompatImageView(context, attributeSet) {
    private var cornerRadius = 0f
    private val path = Path()
    private val rect = RectF()

    private val cornerRadii: FloatArray

    init {
        // Index 0 of the single-attribute array is read as a dimension; if it is absent, the
        // radius is 0f and the corners stay square.
        val a = context.obtainStyledAttributes(attributeSet, StyleableAttrs.ATTRS_SINGLE)
        cornerRadius = a.getDimension(0, 0f).toFloat()
        // Path.addRoundRect expects eight values, an x and y radius for each corner in turn, so
        // the same radius is repeated eight times.
        cornerRadii = floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius
        )
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        path.reset()
        if (drawable != null) {
            drawable.bounds.also {
                rect.set(it)
            }
            // The drawable's own bounds are mapped through the image matrix so the clip follows
            // the scaled image. For example, a 100x100 drawable scaled 2x with 8px left padding
            // maps to 0..200, then is offset to 8..208.
            this.imageMatrix.mapRect(rect)
            rect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
            path.addRoundRect(rect, cornerRadii, Path.Direction.CW)
        }
        path.close()
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
