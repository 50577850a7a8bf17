package app.analytics10

import app.upload.AnalyticsTracker
import app.upload.AnimationUtils2

class EventTracker(kind: Int) {
    // Kind 1 maps event names to their start times; any other kind holds a list.
    val entries: Any = when (kind) {
        1 -> LinkedHashMap<String, Long>()
        else -> ArrayList<Any?>()
    }

    /**
     * Valid only for kind 1; otherwise the cast throws ClassCastException. A repeated name
     * overwrites its earlier start time.
     */
    fun recordStart(eventName: String) {
        (entries as LinkedHashMap<String, Long>).put(eventName, System.currentTimeMillis())
    }

    companion object {
        var sharedInstance: EventTracker? = null

        @Volatile
        var instance: EventTracker? = null

        val animationUtils = AnimationUtils2()
        val analyticsTracker = AnalyticsTracker()
    }
}
