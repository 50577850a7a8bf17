/*
 * Forwards a click only when the view is non-null and enabled and at least debounceMillis have
 * passed since the last forwarded click; every kind branch runs the same check.
 */
package app.image.target

import android.view.View

class DebouncedClickListener(
    private val debounceMillis: Long,
    private val onClick: (View) -> Unit,
    private val kind: Int
) : View.OnClickListener {
    /**
     * Zero at start, so the first click passes whenever the wall-clock time is at least
     * debounceMillis.
     */
    private var lastClickTime = 0L
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val now = System.currentTimeMillis()
                // With debounceMillis 500, a click forwarded at 1000 blocks clicks until 1500; a
                // click at 1400 is dropped and does not move lastClickTime, which changes only on
                // forwarded clicks.
                if (view != null && view.isEnabled && now - lastClickTime >= debounceMillis) {
                    lastClickTime = now
                    onClick.invoke(view)
                }
            }
            1 -> {
                val now = System.currentTimeMillis()
                if (view != null && view.isEnabled && now - lastClickTime >= debounceMillis) {
                    lastClickTime = now
                    onClick.invoke(view)
                }
            }
            2 -> {
                val now = System.currentTimeMillis()
                if (view != null && view.isEnabled && now - lastClickTime >= debounceMillis) {
                    lastClickTime = now
                    onClick.invoke(view)
                }
            }
            3 -> {
                val now = System.currentTimeMillis()
                if (view != null && view.isEnabled && now - lastClickTime >= debounceMillis) {
                    lastClickTime = now
                    onClick.invoke(view)
                }
            }
            else -> {
                val now = System.currentTimeMillis()
                if (view != null && view.isEnabled && now - lastClickTime >= debounceMillis) {
                    lastClickTime = now
                    onClick.invoke(view)
                }
            }
        }
    }
}
