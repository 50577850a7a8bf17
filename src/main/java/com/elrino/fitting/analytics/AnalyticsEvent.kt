/*
 * Represents a tracked event as either a bare name or a name with parameters; the internal
 * constructors keep creation inside the module, where the from overloads choose the variant.
 */
package com.elrino.fitting.analytics

sealed class AnalyticsEvent(
    open val eventName: String
) {

    data class OnlyEvent internal constructor(
        override val eventName: String
    ) : AnalyticsEvent(eventName) {
        override fun toString(): String {
            return "eventName($eventName)"
        }
    }

    data class Event internal constructor(
        override val eventName: String,
        val params: Map<String, Any?>
    ) : AnalyticsEvent(eventName) {
        override fun toString(): String {
            // Renders, for example, eventName(download), params(status:ok,source:home), with
            // entries in the map's iteration order.
            return "eventName($eventName), params(${params.entries.joinToString(",") {
                "${it.key}:${it.value}"
            }})"
        }

    }

    companion object {

        fun from(eventName: String): AnalyticsEvent {
            return OnlyEvent(eventName)
        }

        /**
         * The caller's map is stored by reference, so later edits to it show in the event.
         */
        fun from(eventName: String, params: HashMap<String, Any>): AnalyticsEvent {
            return Event(eventName, params)
        }

        /**
         * Passing zero pairs still yields an Event with an empty map, not an OnlyEvent.
         */
        fun from(eventName: String, vararg param: Pair<String, Any?>): AnalyticsEvent {
            return Event(eventName, param.toMap())
        }

    }
}
