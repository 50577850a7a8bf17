/*
 * Stores the System.currentTimeMillis time at which each named event starts; recording the same
 * name again overwrites its earlier time.
 */
package app.analytics7

import app.upload.AnalyticsLogger

class EventTimer {
    val eventTimes = LinkedHashMap<String, Long>()

    fun recordStart(eventName: String) {
        eventTimes[eventName] = System.currentTimeMillis()
    }


    companion object {
        @JvmField
        val LOCK = AnalyticsLogger()

        @JvmField
        var INSTANCE: EventTimer? = null

    }
}
