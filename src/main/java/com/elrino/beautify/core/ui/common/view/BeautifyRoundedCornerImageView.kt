/*
 * Image view that clips its drawing to a rounded rectangle around the drawable's on-screen area.
 * The radius is read once from the viewCornerRadius attribute and defaults to 0, which gives
 * square corners. Each onDraw rebuilds the reused path before the normal draw.
 */
package com.elrino.beautify.core.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.elrino.beautify.R

class BeautifyRoundedCornerImageView(
    context: Context,
    attributeSet: AttributeSet
) : AppCompatImageView(context, attributeSet) {
    private val cornerRadius: Float

    private val clipPath = Path()
    private val drawableRect = RectF()

    init {
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.BeautifyRoundedCornerImageView
        )
        cornerRadius = typedArray.getDimension(
            R.styleable.BeautifyRoundedCornerImageView_viewCornerRadius,
            0f
        )
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Clip drawing to the drawable's on-screen bounds with rounded corners
        with(clipPath) {
            reset()
            drawable?.let {
                drawableRect.set(it.bounds)
                // The image matrix applies the scale type; for example, a 100x100 drawable scaled
                // 2x becomes 200x200, so the corners follow the visible image.
                imageMatrix.mapRect(drawableRect)
                // Padding shifts the rect from content space into view coordinates.
                drawableRect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
                addRoundRect(
                    drawableRect,
                    cornerRadius,
                    cornerRadius,
                    Path.Direction.CW
                )
            }
            close()
        }

        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
