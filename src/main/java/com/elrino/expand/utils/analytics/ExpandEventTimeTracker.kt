/*
 * Records a start timestamp for each event name in a process-wide singleton and returns the
 * milliseconds elapsed since it. Marks are never cleared, so repeated measurements count from the
 * same start until it is marked again.
 */
package com.elrino.expand.utils.analytics

class ExpandEventTimeTracker private constructor() {

    /**
     * Maps event names to epoch milliseconds, and marking the same name again overwrites the
     * earlier value.
     */
    private val eventStartTime: MutableMap<String, Long> = mutableMapOf()
    fun calculateEventDurationInMillis(eventName: String): Long {
        val endTime = System.currentTimeMillis()
        // With no mark, the start is 0 and the result is the full current epoch time.
        val startTime = eventStartTime[eventName] ?: 0L
        return endTime - startTime
    }

    fun getMarkedEventTime(eventName: String): Long {
        // An unmarked name returns the current time, and it is not stored.
        return eventStartTime[eventName] ?: System.currentTimeMillis()
    }
    fun markEventStartTime(eventName: String) {
        eventStartTime[eventName] = System.currentTimeMillis()
    }

    companion object {
        private var instance: ExpandEventTimeTracker? = null

        fun getInstance(): ExpandEventTimeTracker {
            // The lock is taken only while no instance exists, and the second check inside it
            // stops a second instance being created.
            return instance ?: synchronized(this) {
                instance ?: ExpandEventTimeTracker().also { instance = it }
            }
        }
    }
}
