/*
 * An ImageView that clips its drawing to a rounded rectangle over the area where the drawable
 * actually appears. The corner radius comes from the first attribute of the RoundedCornerImageView
 * styleable.
 */
package com.elrino.art.internal.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import res.Styleables

class RoundedCornerImageView @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet,
) :
    AppCompatImageView(context, attributeSet) {
    /**
     * Must be declared before cornerRadii, because property initializers run in declaration order.
     * If the attribute is absent the radius is 0, which gives square corners.
     */
    private val cornerRadius: Float = init()
    private val clipPath = Path()
    /**
     * Holds an x and a y radius for each of the four corners, so eight equal values give uniform
     * rounding.
     */
    private var cornerRadii: FloatArray = floatArrayOf(
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
    )
    private var drawableBounds = RectF()

    private fun init(): Float {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, Styleables.RoundedCornerImageView)
        val cornerRadius = typedArray.getDimension(0, 0f)
        typedArray.recycle()
        return cornerRadius
    }

    /**
     * The drawable bounds are mapped through imageMatrix so the clip follows the scale type. The
     * clip must be set before super.onDraw to take effect. With no drawable the path stays empty.
     */
    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        drawable?.let {
            drawableBounds.set(it.bounds)
            imageMatrix.mapRect(drawableBounds)
            clipPath.addRoundRect(drawableBounds, cornerRadii, Path.Direction.CW)
        }
        clipPath.close()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
