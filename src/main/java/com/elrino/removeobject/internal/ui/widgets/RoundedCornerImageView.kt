/*
 * Clips an image view's drawing to a rounded rectangle placed where the drawable actually appears,
 * with one radius from the viewCornerRadius attribute used for all four corners.
 */
package com.elrino.removeobject.internal.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.elrino.removeobject.R

class RoundedCornerImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) :
    AppCompatImageView(context, attributeSet, defStyle) {

    private val clipPath: Path = Path()
    private val viewRectF: RectF = RectF()
    private var cornerRadius: Float = 0F
    private val radius: FloatArray

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.RoundedCornerImageView)
        cornerRadius = ta.getDimension(R.styleable.RoundedCornerImageView_viewCornerRadius, cornerRadius)
        // addRoundRect takes an x and a y radius for each of the four corners, hence eight equal
        // values; with the default 0 the corners stay square.
        radius = floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius
        )
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        // The clip follows the drawable's bounds mapped through imageMatrix and shifted by the
        // padding, so the rounding sits on the displayed image, such as a centred picture smaller
        // than the view, rather than on the view's edges.
        if (drawable != null) {
            val rect = drawable.bounds
            viewRectF.set(rect)
            imageMatrix.mapRect(viewRectF)
            viewRectF.offset(paddingLeft.toFloat(), paddingTop.toFloat())
            clipPath.addRoundRect(viewRectF, radius, Path.Direction.CW)
        }
        clipPath.close()
        // With no drawable the path is empty, so the clip excludes everything and the image pass
        // paints nothing.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
