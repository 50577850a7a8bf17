/*
 * Wraps the parameters of a generate analytics event. Two events are equal when their parameter
 * maps are equal, hashCode follows the same map, and toString prints each entry as key:value.
 */
package app.analytics

class GenerateEvent(
    @JvmField val params: Map<String, Any?>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenerateEvent) return false
        return params == other.params
    }

    // 286955819 is "generate".hashCode() * 31
    override fun hashCode(): Int = params.hashCode() + 286955819

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String =
        "eventName(generate), params(" +
            params.entries.joinToString(",", transform = DispatchLambda(0) as (Map.Entry<String, Any?>) -> CharSequence) +
            ")"
}
