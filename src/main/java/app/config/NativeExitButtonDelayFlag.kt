package app.config

import app.timing.TimedEntry

class NativeExitButtonDelayFlag(key: String, defaultValue: Int) : TimedEntry(key, defaultValue) {
    companion object {
        @JvmField
        val instance = NativeExitButtonDelayFlag("native_exit_button_delay", 0).apply {
            // The default (3 s) is the entry's number, set right after construction.
            timestamp = 3L
        }
    }
}
