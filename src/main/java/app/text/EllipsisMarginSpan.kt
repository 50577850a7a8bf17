/*
 * A leading-margin span that reserves no margin width. When it is drawn for the layout's last line
 * and that line is ellipsized, it translates the canvas horizontally by the sum of the start and
 * end paddings that DataConsumer computes.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import textlayout.DataConsumer

class EllipsisMarginSpan : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        // Without a layout or a paint the paddings cannot be measured, so nothing happens.
        if (layout == null || p == null) {
            return
        }
        val line = layout.getLineForOffset(start)
        val lastLine = line == layout.lineCount - 1
        // Shift an ellipsized last line by the computed offsets.
        if (lastLine && layout.getEllipsisCount(line) > 0) {
            val width = DataConsumer.startPadding(layout, line, p) + DataConsumer.endPadding(layout, line, p)
            // A zero sum skips the translate; otherwise c must be non-null, or the !! throws.
            if (width != 0f) {
                c!!.translate(width, 0f)
            }
        }
    }
}
