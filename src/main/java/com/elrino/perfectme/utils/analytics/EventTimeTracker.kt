/*
 * Stores a start time per event name in one process-wide instance so that a later call can measure
 * elapsed time. markEventStartTime must run first, because the two readers fall back differently
 * when a name has no mark.
 */
package com.elrino.perfectme.utils.analytics

class EventTimeTracker private constructor() {

    private val eventStartTime: MutableMap<String, Long> = mutableMapOf()

    fun markEventStartTime(eventName: String) {
        eventStartTime[eventName] = System.currentTimeMillis()
    }

    fun getMarkedEventTime(eventName: String): Long {
        return eventStartTime[eventName] ?: System.currentTimeMillis()
    }


    fun calculateEventDurationInMillis(eventName: String): Long {
        return System.currentTimeMillis() - (eventStartTime[eventName] ?: 0L)
    }

    companion object {
        private var instance: EventTimeTracker? = null

        /**
         * The first call builds the instance inside the lock, and later calls return the stored
         * one.
         */
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: EventTimeTracker().also {
                instance = it
            }
        }
    }
}
