/*
 * Stores a wall-clock start time per event name in one lazily created instance. A later call can
 * then measure the milliseconds elapsed since markEventStartTime for the same name.
 */
package com.elrino.beauty_full.utils.analytics

class BeautyFullEventTimeTracker private constructor() {

    private val eventStartTime = mutableMapOf<String, Long>()

    fun markEventStartTime(eventName: String) {
        eventStartTime[eventName] = System.currentTimeMillis()
    }

    fun calculateEventDurationInMillis(eventName: String): Long {
        val currentTime = System.currentTimeMillis()
        // For example, a mark at 1000 and a call at 1500 return 500. With no mark, the start
        // counts as 0, so the result is the full current epoch time.
        return currentTime - (eventStartTime[eventName] ?: 0)
    }

    fun getMarkedEventTime(eventName: String): Long {
        // An unmarked name returns the current time, so subtracting it from now gives about zero.
        return eventStartTime[eventName] ?: System.currentTimeMillis()
    }

    companion object {
        private var instance: BeautyFullEventTimeTracker? = null

        fun getInstance(): BeautyFullEventTimeTracker {
            return instance ?: synchronized(this) {
                instance ?: BeautyFullEventTimeTracker().also { instance = it }
            }
        }
    }
}
