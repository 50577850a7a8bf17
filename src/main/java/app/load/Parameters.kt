package app.load

import analytics.AnalyticsBundleFactory

/**
 * Equality and hash use only the entries map, so two instances with equal maps are interchangeable
 * as keys.
 */
class Parameters(val entries: Map<String, Any>) : Iterable<Pair<String, Any?>> {

    override fun iterator(): Iterator<Pair<String, Any?>> {
        // Each value is handed to the factory; the resulting pair carries only the key.
        return entries.map { (key, value) ->
            AnalyticsBundleFactory.verifyValue(value)
            // Every value is checked, yet iteration yields only keys with null values; callers
            // never see the stored values.
            key to null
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
