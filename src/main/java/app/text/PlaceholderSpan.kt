/*
 * A replacement span that draws nothing and reports zero width, while copying the paint's font
 * metrics into the line's metrics so the line keeps its normal text height. The width and height
 * getters throw IllegalStateException until getSize has run at least once.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class PlaceholderSpan : ReplacementSpan() {
    /**
     * Set by getSize; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var fontMetrics: Paint.FontMetricsInt

    var width: Int = 0
        get() {
            check(laidOut) { "PlaceholderSpan is not laid out yet." }
            return field
        }
        private set

    var height: Int = 0
        get() {
            check(laidOut) { "PlaceholderSpan is not laid out yet." }
            return field
        }
        private set

    private var laidOut: Boolean = false

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
    }


    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        laidOut = true
        paint.textSize
        fontMetrics = paint.fontMetricsInt
        // Throws IllegalArgumentException when descent is not below ascent, for example ascent 5
        // and descent 5.
        require(fontMetrics.descent > fontMetrics.ascent) { "Invalid fontMetrics: line height can not be negative." }

        // The placeholder reserves no width or height of its own.
        width = Math.ceil(0.0).toInt()
        height = Math.ceil(0.0).toInt()
        fm?.let {
            it.ascent = fontMetrics.ascent
            it.descent = fontMetrics.descent
            it.leading = fontMetrics.leading
            // With height 0 the limit is 0. A typical ascent such as -20 stays -20, and a positive
            // ascent would be clamped to 0.
            it.ascent = if (it.ascent > -height) -height else it.ascent
            // Top and bottom are widened so they still enclose the ascent and descent just set.
            it.top = Math.min(fontMetrics.top, it.ascent)
            it.bottom = Math.max(fontMetrics.bottom, it.descent)
        }
        // Returning 0 means the span takes no horizontal room in the line.
        return width
    }
}
