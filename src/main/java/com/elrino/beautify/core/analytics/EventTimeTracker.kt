/*
 * Measures elapsed time per event name. A process-wide singleton records a start timestamp under
 * each name, and a later duration call subtracts that timestamp from the current time.
 */
package com.elrino.beautify.core.analytics

class EventTimeTracker private constructor() {
    private val startTimes = mutableMapOf<String, Long>()

    fun markEventStartTime(eventName: String) {
        // Marking the same name again overwrites the earlier start.
        startTimes[eventName] = System.currentTimeMillis()
    }

    fun calculateEventDurationInMillis(eventName: String): Long {
        val endTime = System.currentTimeMillis()
        val startTime = startTimes[eventName] ?: 0L
        return endTime - startTime
    }

    companion object {
        private var instance: EventTimeTracker? = null

        /**
         * Uses double-checked creation, so the lock is taken only while no instance exists yet.
         */
        fun getInstance(): EventTimeTracker {
            var tracker = instance
            if (tracker == null) {
                synchronized(this) {
                    tracker = instance
                    if (tracker == null) {
                        tracker = EventTimeTracker()
                        instance = tracker
                    }
                }
            }
            return tracker!!
        }
    }
}
