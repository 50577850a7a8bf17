package com.ads.control.listener

import java.util.concurrent.CopyOnWriteArrayList

/** App-wide listeners told of every click on any ad (e.g. to pause a countdown). */
object GlobalEventClickAdManager {
    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    /**
     * Lambdas match by reference: unregister needs the exact instance that was registered.
     */
    fun register(listener: () -> Unit) = listeners.addIfAbsent(listener)

    fun unregister(listener: () -> Unit) = listeners.remove(listener)

    /**
     * Runs every listener synchronously on the caller's thread.
     */
    fun invokeClickAd() = listeners.forEach { it() }
}
