/*
 * Pads a view by the system-bar insets that barType names and, through b, can write a report built
 * from the same string.
 */
package app.ui.base

import android.support.v4.media.session.a
import android.view.View
import app.view2.OnApplyInsetsListener
import app.view2.WindowInsetsCompat
import com.facebook.internal.q_2
import report.ReportData

class SystemBarsInsetsListener(val barType: String) :
    OnApplyInsetsListener,
    q_2 {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val isStatusBar = barType == "TYPE_INSETS_STATUS_BAR"
        // 1 = status bars, 2 = navigation bars, 7 = all system bars
        val typeInsets = when {
            isStatusBar -> insets.impl.getInsets(1)
            barType == "TYPE_INSETS_NAVIGATION_BAR" -> insets.impl.getInsets(
                2
            )
            else -> insets.impl.getInsets(7)
        }

        v.setPadding(typeInsets.left, typeInsets.top, typeInsets.right, typeInsets.bottom)

        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    /**
     * Does nothing when enabled is false.
     */
    override fun b(enabled: Boolean) {
        if (enabled) {
            try {
                val info = ReportData(barType)
                // Only complete reports are written out.
                if (info.message != null && info.timestamp != null) {
                    a.I(info.fileName, info.toString())
                }
            } catch (e: Exception) {
            }
        }
    }
}
