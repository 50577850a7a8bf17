/*
 * Runs an action on click only if the view is non-null and enabled and at least intervalMs has
 * passed since the last accepted click; callbackType 0 casts the action to ClickCallbackFactory,
 * and any other value casts it to CallbackAdapter.
 */
package app.view

import android.view.View
import app.image.target.CallbackAdapter
import app.onboarding.flow.ClickCallbackFactory

/**
 * Click listener with cooldown to prevent double taps.
 *
 * @param intervalMs Minimum time between clicks (milliseconds)
 * @param action Callback to execute on click
 */
class DebouncedClickListener(
    private val intervalMs: Long,
    private val action: Function1<*, *>,
    private val callbackType: Int
) : View.OnClickListener {
    /**
     * Starts at 0, so the first click passes.
     */
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        when (callbackType) {
            0 -> {
                val instantFromEpochMillis = System.currentTimeMillis()
                // With intervalMs 500, a click 300 ms after the last accepted one is dropped and
                // leaves lastClickTime unchanged.
                if (v != null && v.isEnabled && instantFromEpochMillis - lastClickTime >= intervalMs) {
                    lastClickTime = instantFromEpochMillis
                    (action as ClickCallbackFactory).invoke(v)
                }
            }
            else -> {
                val instantFromEpochMillis = System.currentTimeMillis()
                if (v != null && v.isEnabled && instantFromEpochMillis - lastClickTime >= intervalMs) {
                    lastClickTime = instantFromEpochMillis
                    (action as CallbackAdapter).invoke(v)
                }
            }
        }
    }
}
