/*
 * Produces time marks from the monotonic clock reading taken at markNow.
 */
package app.timing2

object SystemTimeSource : TimeSource {

    override fun markNow(): TimeMark {
        return kotlin.time.e_2(MonotonicClock.read())
    }

    override fun toString(): String {
        return "TimeSource(System.nanoTime())"
    }
}
