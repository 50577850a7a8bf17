/*
 * Pairs a value with a duration; equality, hashing and text all use both.
 */
package app.timing2

class TimedValue<T>(val value: T, val duration: kotlin.time.Duration) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimedValue<*>) return false

        return value == other.value && duration == other.duration
    }

    override fun hashCode(): Int {
        // A null value hashes as 0, so the result is then just the duration's hash.
        return 31 * value.hashCode() + duration.hashCode()
    }

    override fun toString(): String {
        return "TimedValue(value=$value, duration=$duration)"
    }
}
