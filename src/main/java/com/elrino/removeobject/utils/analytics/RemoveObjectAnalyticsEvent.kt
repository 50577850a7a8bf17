/*
 * Models analytics events as a sealed class, either name-only or a name with a parameter map,
 * chosen by which from overload is called; as data classes, events with equal fields compare
 * equal.
 */
package com.elrino.removeobject.utils.analytics

sealed class RemoveObjectAnalyticsEvent(
    open val eventName: String,
) {
    companion object {
        fun from(
            eventName: String
        ): RemoveObjectAnalyticsEvent = OnlyEventPlantDetail(eventName)

        fun from(
            eventName: String,
            params: HashMap<String, Any>
        ): RemoveObjectAnalyticsEvent = EventRemoveObject(eventName, params)

        /**
         * The pairs become a map, so a repeated key keeps the later value: ("a" to 1, "a" to 2)
         * gives a=2.
         */
        fun from(
            eventName: String,
            vararg param: Pair<String, Any>
        ): RemoveObjectAnalyticsEvent = EventRemoveObject(eventName, param.toMap())
    }


    /**
     * Generic event for Remove Object feature
     */
    data class EventRemoveObject(
        override val eventName: String,
        val params: Map<String, Any>
    ) : RemoveObjectAnalyticsEvent(eventName) {
        /**
         * Joins params as key:value with commas, for example eventName(share), params(share_to:x).
         */
        override fun toString(): String {
            return "eventName($eventName), params(${
                params.entries.joinToString(",") {
                    "${it.key}:${it.value}"
                }
            })"
        }
    }

    /**
     * Event for Remove Object feature that carries only a name, without params
     */
    data class OnlyEventPlantDetail(
        override val eventName: String
    ) : RemoveObjectAnalyticsEvent(eventName) {
        override fun toString(): String {
            return "eventName($eventName)"
        }
    }
}
