/*
 * Keeps a list of AdCallback listeners without duplicates and runs one action on each.
 * createForwarder returns a mode-0 RequestCallback that sends ad events back into dispatch.
 */
package app.callback

import app.ads6.AdCallback
import java.util.concurrent.CopyOnWriteArrayList

class LoadCallback {

    /**
     * Copy-on-write, so listeners added or removed during a dispatch do not break the loop in
     * progress.
     */
    val listeners = CopyOnWriteArrayList<AdCallback>()

    /**  Tạo một forwarder (proxy) callback để gọi xuống các listener ( dispatcher ) */
    fun createForwarder(
        showOnLoad: Boolean = false,
    ): RequestCallback {
        // With showOnLoad true, the forwarder does not pass load failures on to these listeners.
        return RequestCallback(null, this, showOnLoad)
    }


    fun dispatch(action: AdCallback.() -> Unit) {
        listeners.forEach(action)
    }

    /**
     * A listener already present is not added again, so each one receives an event once.
     */
    fun cache(adCallback: AdCallback) {
        if (!listeners.contains(adCallback)) {
            listeners.add(adCallback)
        }
    }

    fun remove(adCallback: AdCallback) {
        if (listeners.contains(adCallback)) {
            listeners.remove(adCallback)
        }
    }
}
