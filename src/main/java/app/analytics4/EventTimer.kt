/*
 * Keeps per-instance state whose type is fixed by the constructor mode. markStart and elapsedSince
 * cast the store to a map, so they throw ClassCastException on list-mode instances. The companion
 * holds one AnalyticsTracker, one ActionConfig and two instance slots.
 */
package app.analytics4

import app.upload.ActionConfig
import app.upload.AnalyticsTracker

/**
 * Holds the event start times in mode 1, otherwise the list of event listeners.
 */
class EventTimer(mode: Int) {

    companion object{
        val dispatcher = AnalyticsTracker()
        val parser = ActionConfig()

        @Volatile
        var lastInstance: EventTimer? = null

        var sharedInstance: EventTimer? = null
    }

    val store: Any = when (mode) {
        1 -> LinkedHashMap<String, Long>()
        else -> ArrayList<Any?>()
    }

    fun elapsedSince(eventName: String): Long {
        val currentTimeMillis = System.currentTimeMillis()
        val startTime = (this.store as LinkedHashMap<*, *>).get(eventName) as Long?
        return currentTimeMillis - (startTime ?: 0L)
    }

    fun markStart(eventName: String) {
        @Suppress("UNCHECKED_CAST")
        (this.store as LinkedHashMap<String, Long>).put(eventName, System.currentTimeMillis())
    }
}
