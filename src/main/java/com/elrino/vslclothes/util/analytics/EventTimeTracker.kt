/*
 * Keeps per-event start timestamps in a process-wide singleton so a later call can measure elapsed
 * time; markEventStartTime must run before calculateEventDurationInMillis for a meaningful result.
 */
package com.elrino.vslclothes.util.analytics

class EventTimeTracker private constructor() {
    private val eventStartTime = mutableMapOf<String, Long>()

    fun calculateEventDurationInMillis(eventName: String): Long {
        val currentTime = System.currentTimeMillis()
        // An unmarked name falls back to 0, so the result is the whole current epoch time in
        // milliseconds.
        val startTime = eventStartTime[eventName] ?: 0L
        return currentTime - startTime
    }

    fun getMarkedEventTime(eventName: String): Long {
        return eventStartTime[eventName] ?: System.currentTimeMillis()
    }

    fun markEventStartTime(eventName: String) {
        eventStartTime[eventName] = System.currentTimeMillis()
    }

    companion object {
        private var instance: EventTimeTracker? = null

        fun getInstance(): EventTimeTracker {
            return instance ?: synchronized(this) {
                instance ?: EventTimeTracker().also { instance = it }
            }
        }
    }
}
