/*
 * Clips an image view's drawing to a rounded rectangle around the displayed image rather than the
 * whole view, with one corner radius read from the layout attributes.
 */
package com.elrino.beauty_full.internal.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.elrino.beauty_full.R

internal class RoundedCornerImageView(context: Context, attributeSet: AttributeSet) :
    androidx.appcompat.widget.AppCompatImageView(context, attributeSet) {
    private val clipPath = Path()
    private val bounds = RectF()
    private val cornerRadius: Float

    init {
        val arr = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.RoundedCornerImageView
        )
        // Defaults to 0, giving square corners when the attribute is absent.
        cornerRadius = arr.getDimension(R.styleable.RoundedCornerImageView_cornerRadius, 0f)
        arr.recycle()
    }

    /**
     * Declared after init so that cornerRadius is already set; the eight values are the x and y
     * radii of each of the four corners.
     */
    private val cornerRadii = floatArrayOf(
        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
        cornerRadius, cornerRadius, cornerRadius, cornerRadius
    )

    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        if (drawable != null) {
            val drawableBounds = drawable.bounds
            bounds.set(drawableBounds)
            // Drawable bounds are in the drawable's own space; mapping them through the image
            // matrix and adding the padding gives where the image appears in the view.
            imageMatrix.mapRect(bounds)
            bounds.offset(paddingLeft.toFloat(), paddingTop.toFloat())
            clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW)
        }
        // With no drawable the path stays empty, so the clip covers no area and nothing is drawn.
        clipPath.close()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
