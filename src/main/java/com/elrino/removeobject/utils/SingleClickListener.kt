/*
 * Debounces clicks: onSingleClick runs only for an enabled view, and only once timeClick
 * milliseconds (1000 by default) have passed since the last accepted click.
 */
package com.elrino.removeobject.utils

import android.view.View

abstract class SingleClickListener(
    private val timeClick: Long = TIMER_CLICK
) : View.OnClickListener {
    @Volatile
    private var lastTime = 0L

    override fun onClick(v: View?) {
        val time = System.currentTimeMillis()
        // A rejected click leaves lastTime unchanged, so the window counts from the last accepted
        // click.
        if (v?.isEnabled == true && (time - lastTime) >= timeClick) {
            lastTime = time
            onSingleClick(v)
        }
    }

    abstract fun onSingleClick(view: View)

    companion object {
        const val TIMER_CLICK = 1000L
    }
}
