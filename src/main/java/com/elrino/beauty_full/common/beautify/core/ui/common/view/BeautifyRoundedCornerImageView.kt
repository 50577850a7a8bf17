/*
 * Clips the image to a rounded rectangle that follows where the drawable actually lands on screen,
 * not the view's bounds, so padding and the scale matrix decide where the corners fall. The radius
 * is read once at construction, and each draw rebuilds the path before the parent draws.
 */
package com.elrino.beauty_full.common.beautify.core.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.binding.StyleableAttrs

class BeautifyRoundedCornerImageView(context: Context, attrs: AttributeSet) :
    AppCompatImageView(context, attrs) {

    private var cornerRadius = 0f
    private val clipPath = Path()
    private val imageRect = RectF()

    init {
        context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.ATTRS_SINGLE
        ).run {
            cornerRadius = getDimension(0, 0f)
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        val drawable: Drawable? = getDrawable()
        if (drawable != null) {
            imageRect.set(drawable.getBounds())

            // Map the drawable bounds to where the image is actually drawn
            imageMatrix.mapRect(imageRect)
            // imageMatrix maps into content space, so the padding offset moves the rect into view
            // space; e.g. paddingLeft 8 moves a mapped left edge of 0 to 8.
            imageRect.offset(paddingLeft.toFloat(), paddingTop.toFloat())

            clipPath.addRoundRect(imageRect, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        clipPath.close()

        // With no drawable the path stays empty, so this clip hides everything super draws.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
