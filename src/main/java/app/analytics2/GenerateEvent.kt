package app.analytics2

/**
 * Analytics event named "generate".
 *
 * @property params Event parameters.
 */
data class GenerateEvent(
    val params: Map<String, Any>
) {
    // The hash also covers the fixed event name
    override fun hashCode(): Int {
        // Combines the fixed name with the params, 31 * name hash + params hash, matching the name
        // in toString.
        return 31 * "generate".hashCode() + params.hashCode()
    }

    override fun toString(): String {
        // With params a=1 and b=2 this gives "eventName(generate), params(a:1,b:2)".
        return "eventName(generate), params(" +
            params.entries.joinToString(",", "", "", -1, "", { entry ->
                "${entry.key}:${entry.value}"
            }) +
            ")"
    }
}
