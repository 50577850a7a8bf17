package app.locale

import androidx.activity.OnBackPressedCallback

/** Kind 1 takes the back press and does nothing, so the screen closes only through its own buttons. */
class LocaleBackCallback(enabled: Boolean, private val kind: Int) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        if (kind != 1) {
            // Other kinds consume this press, then let later presses through.
            isEnabled = false
        }
    }
}
