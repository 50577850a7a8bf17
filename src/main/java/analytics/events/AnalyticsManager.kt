/*
 * Holds one of two stores, chosen once at construction: a map of start times in milliseconds when
 * navTarget is 1, otherwise a list of sinks. The shared instance from getInstance is built with 0,
 * so it holds the sink list.
 */
package analytics.events

import analytics2.AnalyticsSink

class AnalyticsManager(navTarget: Int) {

    val store: Any = when (navTarget) {
        1 -> LinkedHashMap<String, Long>()
        else -> ArrayList<AnalyticsSink>()
    }

    /**
     * Needs an instance built with 1; on the sink-list instance the cast throws
     * ClassCastException.
     */
    fun markTime(eventName: String) {
        (store as LinkedHashMap<String, Long>)[eventName] = System.currentTimeMillis()
    }

    fun getElapsedTime(eventName: String): Long {
        // An unmarked name falls back to 0, so the result is the current epoch time. For a name
        // marked at 1000 and read at 1500, the result is 500.
        val start = (store as LinkedHashMap<String, Long>)[eventName] ?: 0L
        return System.currentTimeMillis() - start
    }
    companion object {
        @Volatile
        var instance: AnalyticsManager? = null

        fun getInstance(): AnalyticsManager {
            // Creates the shared instance on first call and returns the same one afterwards.
            return instance ?: AnalyticsManager(0).also { instance = it }
        }
    }
}
