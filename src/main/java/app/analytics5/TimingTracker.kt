/*
 * Holds two process-wide singletons. One is the registry of analytics loggers that EventLogger
 * sends to; the other records named start times and measures elapsed milliseconds.
 */
package app.analytics5

import app.analytics6.AnalyticsLogger

/**
 * Shared list of loggers that receive every analytics event.
 */
class AnalyticsLoggerRegistry {

    val listeners = ArrayList<AnalyticsLogger>()

    companion object {
        @Volatile
        private var instance: AnalyticsLoggerRegistry? = null

        // The volatile field is checked again inside the lock, so a thread that waited on the lock
        // reuses the registry created before it.
        fun getInstance(): AnalyticsLoggerRegistry =
            instance ?: synchronized(this) {
                instance ?: AnalyticsLoggerRegistry().also { instance = it }
            }
    }
}

class TimingTracker {

    private val startTimes = LinkedHashMap<String, Long>()

    fun markStartTime(eventName: String) {
        startTimes[eventName] = System.currentTimeMillis()
    }

    /**
     * For example, a mark at 1000 read at 1750 gives 750.
     */
    fun getElapsedTime(eventName: String): Long {
        val endTime = System.currentTimeMillis()
        val start = startTimes[eventName] ?: 0L
        return endTime - start
    }

    companion object {
        private var instance: TimingTracker? = null

        fun getInstance(): TimingTracker =
            instance ?: TimingTracker().also { instance = it }
    }
}
