package com.elrino.beauty_full.utils.ext

import android.os.SystemClock
import android.view.View

/** Passes on a click only when [interval] ms have gone by since the last one passed on. */
abstract class SingleClickListener(private val interval: Long) : View.OnClickListener {
    private var lastClick = 0L

    abstract fun onSingleClick(view: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Zero means nothing has passed yet, so the first click always does. With interval 500, a
        // click 300 ms after the last passed one is dropped. A dropped click does not restart the
        // window.
        if (lastClick != 0L && now - lastClick < interval) return
        lastClick = now
        onSingleClick(v)
    }
}
