/*
 * Models a tracked event as one of two sealed subtypes, with or without a parameter map; the
 * companion's from overloads choose the subtype by argument shape, and each toString gives the
 * text plugins can log.
 */
package com.elrino.vslclothes.util.analytics

sealed class AnalyticsEvent(open val eventName: String) {
    companion object {
        fun from(eventName: String): AnalyticsEvent {
            return OnlyEventPlantDetail(eventName)
        }

        fun from(eventName: String, params: HashMap<String, Any>): AnalyticsEvent {
            return Event(eventName, params)
        }

        fun from(eventName: String, vararg param: Pair<String, Any>): AnalyticsEvent {
            // toMap keeps the last value for a repeated key, so ("a",1),("a",2) becomes a:2.
            return Event(eventName, param.toMap())
        }
    }

    data class Event(
        override val eventName: String,
        val params: Map<String, Any>
    ) : AnalyticsEvent(eventName) {
        override fun toString(): String {
            return "eventName($eventName), params(${params.entries.joinToString(",") { "${it.key}:${it.value}" }})"
        }

    }

    data class OnlyEventPlantDetail(
        override val eventName: String,
    ) : AnalyticsEvent(eventName) {
        override fun toString(): String {
            return "eventName($eventName)"
        }

    }
}
