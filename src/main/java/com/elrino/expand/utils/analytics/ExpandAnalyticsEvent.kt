package com.elrino.expand.utils.analytics

/**
 * Object for tracking analytics events.
 */
sealed class ExpandAnalyticsEvent(open val eventName: String) {
    companion object {
        /**
         * Creates an [ExpandAnalyticsEvent] with the given event name and parameters.
         *
         * @param eventName Name of the event
         * @param params list param for event
         * @return An instance of [ExpandAnalyticsEvent]
         */
        fun from(
            eventName: String,
            vararg params: Pair<String, Any?>,
        ): ExpandAnalyticsEvent {
            // toMap keeps the last value for a repeated key and gives an empty map when there are
            // no params.
            return EventExpand(eventName, params.toMap())
        }

        fun from(
            eventName: String,
            params: HashMap<String, Any?>
        ): ExpandAnalyticsEvent {
            // The given map is stored as it is, not copied, so changes the caller makes to it
            // later also show up in the event.
            return EventExpand(eventName, params)
        }

        /**
         * Creates an [ExpandAnalyticsEvent] with only the event name.
         *
         * @param eventName Name of the event
         * @return An instance of [ExpandAnalyticsEvent]
         */
        fun from(
            eventName: String,
        ): ExpandAnalyticsEvent {
            // An event with no params always takes this subtype, never an EventExpand with an
            // empty map.
            return OnlyEventPlantDetail(eventName)
        }
    }

    /**
     * Event with parameters.
     *
     * @param eventName Name of the event
     * @param params Map of parameter names and values
     */
    data class EventExpand(
        override val eventName: String,
        val params: Map<String, Any?>
    ) : ExpandAnalyticsEvent(eventName) {

        /**
         * Example output: eventName(share), params(source:home,status:null). A null value is
         * printed as "null".
         */
        override fun toString(): String {
            return "eventName($eventName), params(${params.entries.joinToString(",") {
                "${it.key}:${it.value}"
            }})"
        }
    }

    /**
     * Event with only the event name.
     *
     * @param eventName Name of the event
     */
    data class OnlyEventPlantDetail(
        override val eventName: String
    ) : ExpandAnalyticsEvent(eventName) {

        override fun toString(): String {
            return "eventName($eventName)"
        }
    }
}
