package com.elrino.removeobject.utils.analytics

// use to track event logged time.
internal class RemoveObjectEventTimeTracker private constructor() {
    private val eventStartTime: MutableMap<String, Long> = mutableMapOf()

    /**
     * get time from marked time
     */
    fun calculateEventDurationInMillis(eventName: String): Long {
        val endTime = System.currentTimeMillis()
        // With no mark for this name the start is 0, so the result is the whole epoch time in
        // millis, not a real duration.
        val startTime = eventStartTime[eventName] ?: 0L
        return endTime - startTime
    }

    /**
     * get time need mark event log
     */
    fun getMarkedEventTime(eventName: String): Long {
        // Unlike the duration call, an unmarked name falls back to the current time instead of 0.
        return eventStartTime[eventName] ?: System.currentTimeMillis()
    }

    /**
     * create time mark event log
     */
    fun markEventStartTime(eventName: String) {
        // Marking again overwrites the earlier start, so only the latest mark per name counts.
        eventStartTime[eventName] = System.currentTimeMillis()
    }

    companion object {
        private var instance: RemoveObjectEventTimeTracker? = null

        fun getInstance(): RemoveObjectEventTimeTracker {
            // The unlocked first read skips locking once created; instance is not volatile, so
            // that read carries no visibility guarantee across threads.
            return instance ?: synchronized(this) {
                instance ?: RemoveObjectEventTimeTracker().also { instance = it }
            }
        }
    }

}
