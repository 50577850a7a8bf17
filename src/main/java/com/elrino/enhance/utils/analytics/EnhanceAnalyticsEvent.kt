/*
 * Wraps an analytics event name, alone or with a parameter map, into one of two sealed subtypes
 * built by the companion factories; EnhanceAnalytics calls these factories and hands each result
 * to every registered plugin.
 */
package com.elrino.enhance.utils.analytics

sealed class EnhanceAnalyticsEvent(open val eventName: String) {

    companion object {
        fun from(eventName: String): EnhanceAnalyticsEvent = OnlyEventPlantDetail(eventName)

        fun from(eventName: String, params: HashMap<String, Any>): EnhanceAnalyticsEvent =
            EventEnhance(eventName, params)

        /**
         * toMap keeps the last pair for a repeated key, so (status, failed) followed by (status,
         * success) yields status:success.
         */
        fun from(
            eventName: String,
            vararg param: Pair<String, Any>
        ): EnhanceAnalyticsEvent = EventEnhance(eventName, param.toMap())
    }

    data class EventEnhance(
        override val eventName: String,
        val params: Map<String, Any>
    ) : EnhanceAnalyticsEvent(eventName) {
        override fun toString(): String =
            "eventName($eventName), params(${params.map { "${it.key}:${it.value}" }.joinToString(",")})"
    }

    data class OnlyEventPlantDetail(
        override val eventName: String
    ) : EnhanceAnalyticsEvent(eventName) {
        override fun toString(): String =
            "eventName($eventName)"
    }
}
