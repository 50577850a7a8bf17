package app.analytics

import graphics.ColorMath
import navigation.ActivityNavigator

/**
 * Simple in-memory timestamp cache keyed by event name.
 */
@Suppress("UNCHECKED_CAST")
class TimingCache(kind: Int) {
    // Kind 1 holds the timestamp map; any other kind holds a list.
    @JvmField
    val store: Any = when (kind) {
        // Only kind 1 supports recordTime and millisSince. With any other kind the store is a
        // list, and casting it to a map throws ClassCastException.
        1 -> LinkedHashMap<String, Long>()
        else -> ArrayList<Any?>()
    }

    /**
     * Save current timestamp for an eventName
     */
    fun recordTime(eventName: String) {
        (store as LinkedHashMap<String, Long>)[eventName] = System.currentTimeMillis()
    }

    /**
     * Calculate milliseconds elapsed from eventName to now
     */
    fun millisSince(eventName: String): Long {
        // If the event was never recorded the start time is 0, so the result is the whole epoch
        // time and not a small elapsed value.
        val startTime = (store as LinkedHashMap<String, Long>)[eventName] ?: 0L
        return System.currentTimeMillis() - startTime
    }

    companion object {
        /**
         * Writes to this field are visible to other threads, but setting it is not atomic, so two
         * threads can each make an instance.
         */
        @Volatile
        @JvmField
        var instance: TimingCache? = null

        /**
         * This field is not volatile, so a value written on one thread may not be seen on another.
         */
        @JvmField
        var sharedInstance: TimingCache? = null

        @JvmField
        val colorMath = ColorMath(1)

        @JvmField
        val activityNavigator = ActivityNavigator(1)
    }
}
