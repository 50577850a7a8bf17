/*
 * Static entry point that turns an event name, with optional params, into a
 * RemoveObjectAnalyticsEvent and passes it to every plugin registered on the shared mediator.
 */
package com.elrino.removeobject.utils.analytics

object RemoveObjectAnalytics {
    private val mediator = RemoveObjectAnalyticsMediator.getInstance()

    @JvmStatic
    fun track(
        event: String
    ) {
        // A new event is built for each plugin; when no plugins are registered, nothing happens.
        mediator.plugins.forEach {
            it.execute(
                RemoveObjectAnalyticsEvent.from(
                    event
                )
            )
        }
    }

    @JvmStatic
    fun track(
        eventName: String,
        params: HashMap<String, Any>
    ) {
        mediator.plugins.forEach {
            it.execute(RemoveObjectAnalyticsEvent.from(eventName, params))
        }
    }

    @JvmStatic
    fun track(
        eventName: String,
        vararg param: Pair<String, Any>
    ) {
        mediator.plugins.forEach {
            it.execute(RemoveObjectAnalyticsEvent.from(eventName, *param))
        }
    }
}
