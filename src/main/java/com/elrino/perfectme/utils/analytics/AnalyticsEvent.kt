/*
 * Models a tracked event as a sealed type with two cases, a bare name or a name with parameters.
 * The companion's from overloads pick the case, and each case's toString gives a readable log
 * form.
 */
package com.elrino.perfectme.utils.analytics

sealed class AnalyticsEvent(
    open val eventName: String
) {
    companion object {
        fun from(
            eventName: String
        ): AnalyticsEvent = OnlyEventPlantDetail(eventName = eventName)

        fun from(
            eventName: String,
            params: HashMap<String, Any?>
        ): AnalyticsEvent = Event(eventName = eventName, params = params)

        /**
         * Duplicate keys among the pairs collapse and the last pair wins, so (a to 1, a to 2)
         * gives a:2.
         */
        fun from(
            eventName: String,
            vararg param: Pair<String, Any?>
        ): AnalyticsEvent = Event(eventName = eventName, params = param.toMap())
    }

    data class Event(
        override val eventName: String,
        val params: Map<String, Any?>
    ) : AnalyticsEvent(eventName) {
        override fun toString(): String {
            return "eventName($eventName), " +
                "params(${params.entries.joinToString(",") { entry -> "${entry.key}:${entry.value}" }})"
        }
    }

    data class OnlyEventPlantDetail(
        override val eventName: String
    ) : AnalyticsEvent(eventName) {
        override fun toString(): String {
            return "eventName($eventName)"
        }
    }
}
