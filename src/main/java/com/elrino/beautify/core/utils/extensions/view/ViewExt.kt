package com.elrino.beautify.core.utils.extensions.view

import android.os.SystemClock
import android.view.View

/** Click listener that drops taps closer than [time] ms to the previous accepted one. */
fun View.singleClickListener(time: Long = 1000L, callback: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime is monotonic, so clock changes cannot block taps; each listener keeps
        // its own lastClick.
        if (lastClick == 0L || now - lastClick >= time) {
            lastClick = now
            callback(v)
        }
    }
}
