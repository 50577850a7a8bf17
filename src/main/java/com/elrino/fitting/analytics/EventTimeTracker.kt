/*
 * Stores a wall-clock start time per event name in one shared map and reports elapsed milliseconds
 * from it, so markEventStartTime must run before the duration is read.
 */
package com.elrino.fitting.analytics

class EventTimeTracker private constructor() {

    companion object {
        private var instance: EventTimeTracker? = null

        fun getInstance(): EventTimeTracker {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = EventTimeTracker()
                    }
                }
            }
            return instance!!
        }
    }

    private val eventStartTime = mutableMapOf<String, Long>()

    fun markEventStartTime(eventName: String) {
        // Marking the same name again overwrites the earlier start time.
        eventStartTime[eventName] = System.currentTimeMillis()
    }

    fun calculateEventDurationInMillis(eventName: String): Long {
        val currentTimeMillis = System.currentTimeMillis()
        // An unmarked name falls back to zero, so the result is the current epoch time.
        val previousTimestamp = eventStartTime[eventName] ?: 0L
        return currentTimeMillis - previousTimestamp
    }

    fun getMarkedEventTime(eventName: String): Long {
        return eventStartTime[eventName] ?: System.currentTimeMillis()
    }

}
