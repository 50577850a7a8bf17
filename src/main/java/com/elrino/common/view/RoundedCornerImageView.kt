/*
 * Clips the image to a rounded rectangle that follows where the drawable actually lands in the
 * view. The corner radius is read once, at construction, from a styled attribute. Each draw then
 * rebuilds the clip path from the drawable's bounds mapped through the image matrix.
 */
package com.elrino.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import styleable.Styleables

/**
 * An ImageView that rounds the corners of the image.
 */
class RoundedCornerImageView(context: Context, attributeSet: AttributeSet) :
    AppCompatImageView(context, attributeSet) {

    private var cornerRadius: Float = 0f

    private val path = Path()
    private val rect = RectF()

    /**
     * Eight values, an x and y radius for each of the four corners, all set to the same radius.
     */
    private val radii: FloatArray

    init {
        val ta = context.obtainStyledAttributes(attributeSet, Styleables.roundedCornerImageView)
        try {
            // Index 0 of the styleable array; a missing attribute keeps 0, which leaves the
            // corners square.
            cornerRadius = ta.getDimension(0, cornerRadius)
            radii = floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius
            )
        } finally {
            ta.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        path.reset()
        drawable?.let { drawable ->
            rect.set(drawable.bounds)
            // Mapping the bounds through the image matrix makes the clip follow the scaled and
            // translated image, not the view's edges.
            imageMatrix.mapRect(rect)
            path.addRoundRect(rect, radii, Path.Direction.CW)
        }
        path.close()
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
