/*
 * Records per-name start times in a lazily created singleton and measures elapsed milliseconds
 * from them; a new mark for the same name overwrites the old one.
 */
package com.elrino.enhance.utils.analytics

class EnhanceEventTimeTracker private constructor() {
    private val eventStartTime = mutableMapOf<String, Long>()

    fun markEventStartTime(eventName: String) {
        eventStartTime[eventName] = System.currentTimeMillis()
    }

    fun getMarkedEventTime(eventName: String): Long {
        return eventStartTime[eventName] ?: System.currentTimeMillis()
    }

    /**
     * return time in milliseconds since the marked start time
     */
    fun calculateEventDurationInMillis(eventName: String): Long {
        // With a mark at 1000 and now at 1500 this gives 500; an unmarked name subtracts 0, giving
        // the current epoch time.
        return System.currentTimeMillis() - (eventStartTime[eventName] ?: 0L)
    }

    companion object {
        private var instance: EnhanceEventTimeTracker? = null

        fun getInstance(): EnhanceEventTimeTracker {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = EnhanceEventTimeTracker()
                    }
                }
            }
            return instance!!
        }
    }
}
