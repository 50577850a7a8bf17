package com.ads.control.listener

import android.util.Log
import com.ads.control.ads.ElrinoAdCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Fans one ad's events out to every registered listener. A copy-on-write list lets a listener
 * unregister itself while an event is being delivered.
 */
class ElrinoAdCallbackManager {
    private val listeners = CopyOnWriteArrayList<ElrinoAdCallback>()

    fun registerAdListener(adCallback: ElrinoAdCallback) {
        // The same listener is kept once, so repeated ON_START registrations don't double events.
        listeners.addIfAbsent(adCallback)
    }

    fun unregisterAdListener(adCallback: ElrinoAdCallback) {
        // Removing a listener that was never registered does nothing.
        listeners.remove(adCallback)
    }

    fun unregisterAllAdListener() {
        // Also removes listeners held by callbacks from invokeListenerAdCallback. Those callbacks
        // then reach only their own adCallback.
        listeners.clear()
    }

    /** One listener throwing does not keep the event from the others. */
    fun invokeAdListener(invoker: (ElrinoAdCallback) -> Unit) {
        // Goes over a snapshot. A listener added during this dispatch first hears the next event.
        listeners.forEach { listener ->
            runCatching { invoker(listener) }.onFailure { Log.e("ElrinoAdCallbackManager", it.message, it) }
        }
    }

    /**
     * A callback that gives each event first to [adCallback], then to this manager's listeners;
     * with [ignoreFailedToLoad] load failures reach only [adCallback].
     */
    fun invokeListenerAdCallback(
        adCallback: ElrinoAdCallback? = null,
        ignoreFailedToLoad: Boolean = false
    ): ElrinoAdCallback = ListenerAdCallbackWrapper(adCallback, this, ignoreFailedToLoad)
}
