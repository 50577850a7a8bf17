package app.config

import app.timing.TimedEntry

class NativeExitButtonDelayFlag(key: String, defaultValue: Int) : TimedEntry(key, defaultValue) {
    companion object {
        @JvmField
        val instance = NativeExitButtonDelayFlag("native_exit_button_delay", 0).apply {
            // The longValue set here replaces what the constructor gave, right after construction.
            longValue = 3L
        }
    }
}
