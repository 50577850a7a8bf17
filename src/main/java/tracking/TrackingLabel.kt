/*
 * Value type for a list of tier strings, with equality and hash based only on the list's contents,
 * plus a shared array of user tier names.
 */
package tracking

class TrackingLabel(fullTiers: Array<String>) {

    /**
     * Copied into a new list, so later writes to the passed array do not change the label or its
     * hash.
     */
    val fullTiers: List<String> = fullTiers.toList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingLabel) return false
        // Compares elements, so labels built from two different arrays holding the same strings
        // are equal.
        return fullTiers == other.fullTiers
    }

    override fun hashCode(): Int = fullTiers.hashCode()

    override fun toString(): String = "TrackingLabel(userTiers=null, fullTiers=$fullTiers)"

    companion object {
        /**
         * Exposed to Java as a static field named userTiers.
         */
        @JvmField
        val userTiers = arrayOf("user_tier1", "user_tier2", "user_tier3")
    }
}
