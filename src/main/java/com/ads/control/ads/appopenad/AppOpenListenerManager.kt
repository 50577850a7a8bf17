package com.ads.control.ads.appopenad

import java.util.concurrent.CopyOnWriteArrayList

/** Listeners of one app-open ad, told of each event in the order they were added. */
class AppOpenListenerManager {
    /**
     * Copy-on-write, so a listener may add or remove listeners during an event; each pass sees the
     * list as it was when it began.
     */
    private val listeners = CopyOnWriteArrayList<AppOpenListener>()

    fun addListener(listener: AppOpenListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: AppOpenListener) {
        listeners.remove(listener)
    }

    fun onEach(action: (AppOpenListener) -> Unit) = listeners.forEach(action)
}
