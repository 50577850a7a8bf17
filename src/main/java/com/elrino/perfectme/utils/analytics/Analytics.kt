/*
 * Turns an event name, with optional parameters, into an AnalyticsEvent and hands it to every
 * plugin registered with the AnalyticsMediator singleton. Plugins are called synchronously in
 * registration order, and with none registered a call does nothing.
 */
package com.elrino.perfectme.utils.analytics

object Analytics {
    private val mediator = AnalyticsMediator.getInstance()

    @JvmStatic
    fun track(event: String) {
        // A fresh event is built inside the loop, so each plugin receives its own instance.
        mediator.plugins.forEach {
            it.execute(
                AnalyticsEvent.from(event)
            )
        }
    }

    @JvmStatic
    fun track(
        eventName: String,
        params: HashMap<String, Any?>
    ) {
        mediator.plugins.forEach {
            it.execute(
                AnalyticsEvent.from(eventName, params)
            )
        }
    }

    @JvmStatic
    fun track(
        eventName: String,
        vararg param: Pair<String, Any?>
    ) {
        mediator.plugins.forEach {
            it.execute(
                AnalyticsEvent.from(eventName, *param)
            )
        }
    }

    /** The name the billing screens use; the map is copied. */
    @JvmStatic
    fun logEvent(eventName: String, params: Map<String, Any?>) = track(eventName, HashMap(params))
}
