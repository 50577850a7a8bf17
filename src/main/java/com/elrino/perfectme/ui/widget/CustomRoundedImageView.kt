package com.elrino.perfectme.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.databinding.AttributeIds
import com.elrino.perfectme.R

/**
 * Clips the image to a rounded rectangle whose four corners can each have their own radius.
 */
class CustomRoundedImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, 0) {
    private val cornerRadii = FloatArray(8) { 0f }
    private val clipPath = Path()
    private val clipBounds = RectF()

    init {
        if (attrs != null) {
            // The attributes are read through AttributeIds.primaryAttrIds, yet the indexes come
            // from R.styleable.CustomRoundedImageView, so the two must list the attributes in the
            // same order.
            val ta =
                context.obtainStyledAttributes(attrs, AttributeIds.primaryAttrIds)
            val cornerTopRadius = ta.getDimension(R.styleable.CustomRoundedImageView_radius, 0f)
            // Each corner falls back to the shared radius value, which itself defaults to 0,
            // giving square corners.
            val radiusTopLeft =
                ta.getDimension(R.styleable.CustomRoundedImageView_radius_top_left, cornerTopRadius)
            val radiusTopRight =
                ta.getDimension(R.styleable.CustomRoundedImageView_radius_top_right, cornerTopRadius)
            val radiusBottomRight = ta.getDimension(R.styleable.CustomRoundedImageView_radius_bottom_right, cornerTopRadius)
            val radiusBottomLeft = ta.getDimension(R.styleable.CustomRoundedImageView_radius_bottom_left, cornerTopRadius)

            // addRoundRect reads the radii as x/y pairs, clockwise from the top-left corner, so
            // each corner fills two slots.
            with(cornerRadii) {
                this[0] = radiusTopLeft
                this[1] = radiusTopLeft
                this[2] = radiusTopRight
                this[3] = radiusTopRight
                this[4] = radiusBottomRight
                this[5] = radiusBottomRight
                this[6] = radiusBottomLeft
                this[7] = radiusBottomLeft
            }

            invalidate()
            ta.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The path is rebuilt on every draw so the clip follows any size change.
        clipBounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(clipBounds, cornerRadii, Path.Direction.CW)
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
