/*
 * Holds one analytics event; toString prints, for example, eventName(open), params(a : 1,b : 2).
 */
package app.analytics5

data class AnalyticsEvent(
    val eventName: String,
    val params: Map<String, Any?>
) {
    override fun toString(): String =
        "eventName($eventName), params(${
            params.entries.joinToString(
                ",",
            ) { "${it.key} : ${it.value}" }
        })"
}
