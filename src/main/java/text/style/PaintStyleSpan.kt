/*
 * A character span that makes a TextPaint draw the covered text either filled or stroked, as
 * chosen by its TextStyleSpec. FillStyle only sets FILL. StrokeStyle sets STROKE, copies its width
 * and miter, and maps integer join and cap codes to Paint values, with any unknown code falling
 * back to MITER or BUTT.
 */
package text.style

import P0.FillStyle
import P0.StrokeStyle
import P0.TextStyleSpec
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class PaintStyleSpan(
    @JvmField val style: TextStyleSpec,
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(
        tp: TextPaint?
    ) {
        tp ?: return

        when (val style = style) {

            FillStyle -> {
                tp.style = Paint.Style.FILL
            }

            is StrokeStyle -> {
                tp.style = Paint.Style.STROKE
                tp.strokeWidth = style.strokeWidth
                tp.strokeMiter = style.strokeMiter

                // join: 0 = miter, 1 = round, 2 = bevel
                tp.strokeJoin = when (style.join) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }

                // cap: 0 = butt, 1 = round, 2 = square
                tp.strokeCap = when (style.cap) {
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }

                // Clears any path effect left on the paint, so the stroke is drawn without one.
                tp.pathEffect = null
            }
        }
    }

}
