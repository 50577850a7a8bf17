package com.elrino.enhance.utils.ext

import android.view.View

/** Drops clicks that come less than timeClick ms after the last accepted one. */
abstract class SingleClickListener(private val timeClick: Long = 1000L) : View.OnClickListener {
    private var lastTime = 0L

    override fun onClick(v: View?) {
        val time = System.currentTimeMillis()
        // Clicks on a null or disabled view are ignored and do not restart the window. With the
        // default 1000 ms, clicks at 0, 500 and 1200 ms fire at 0 and 1200.
        if (v?.isEnabled == true && time - lastTime >= timeClick) {
            lastTime = time
            onSingleClick(v)
        }
    }

    abstract fun onSingleClick(view: View)
}
