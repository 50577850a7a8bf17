package app.load

import analytics.AnalyticsBundleFactory

/**
 * Equality and hash use only the entries map, so two instances with equal maps are interchangeable
 * as keys.
 */
class Parameters(val entries: Map<String, Any>) : Iterable<Pair<String, Any?>> {

    override fun iterator(): Iterator<Pair<String, Any?>> {
        // Each value is handed to the factory; the resulting pair carries the key and its value.
        return entries.map { (key, value) ->
            AnalyticsBundleFactory.verifyValue(value)
            // Every value is checked, and iteration yields each key with its stored value.
            key to value
        }.iterator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Parameters) return false
        if (entries != other.entries) return false

        return true
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }

    override fun toString(): String {
        return "Parameters(entries=$entries)"
    }

    companion object {

        val EMPTY = Parameters(mapOf())
    }
}
