package com.elrino.photopicker.util

import android.os.SystemClock
import android.view.View

/** A click listener that ignores taps closer than [debounceTime] ms to the last accepted one. */
fun View.singleClickListener(debounceTime: Long = 1000L, action: (View) -> Unit) {
    // Each call has its own timestamp, so every view is debounced on its own; calling again
    // replaces the listener and its timestamp.
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // The first tap always passes. elapsedRealtime ignores wall-clock changes. With 1000 ms:
        // taps at 0, 400 and 1200 ms run the action at 0 and 1200 only.
        if (last == 0L || now - last >= debounceTime) {
            last = now
            action(it)
        }
    }
}
