package app.ui

import android.view.View
import app.image.target.CallbackAdapter

/**
 * Runs the action only for a non-null, enabled view, and at most once per minimum interval of
 * wall-clock time.
 */
class DebouncedClickListener(
    private val minIntervalMillis: Long,
    private val action: CallbackAdapter,
) : View.OnClickListener {

    @Volatile
    private var lastClickTime: Long = 0L

    override fun onClick(view: View?) {
        val now = System.currentTimeMillis()
        // With a 500 ms interval, clicks at 1000 and 1300 run the action once; a click at 1500
        // runs it again.
        if (view != null && view.isEnabled && now - lastClickTime >= minIntervalMillis) {
            lastClickTime = now
            action(view)
        }
    }
}
