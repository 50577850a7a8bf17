/*
 * Builds an event from a name, from pairs or from a map, and hands it to each plugin the mediator
 * singleton holds, in list order. If no plugins are registered, tracking does nothing.
 */
package com.elrino.expand.utils.analytics

import com.elrino.expand.utils.analytics.plugin.ExpandAnalyticsPlugin

/**
 * Sends analytics events to every plugin registered in [ExpandAnalyticsMediator].
 */
object ExpandAnalytics {
    /**
     * The plugin list is read on every call, so plugins added after this runs still receive
     * events.
     */
    private val mediator = ExpandAnalyticsMediator.getInstance()

    @JvmStatic
    fun track(event: String) {
        mediator.getPlugins().forEach {
            // from is called inside the loop, so each plugin gets its own event instance.
            it.execute(ExpandAnalyticsEvent.from(event))
        }
    }

    @JvmStatic
    fun track(
        eventName: String,
        vararg param: Pair<String, Any?>,
    ) {
        mediator.getPlugins().forEach {
            it.execute(ExpandAnalyticsEvent.from(eventName, *param))
        }
    }


    @JvmStatic
    fun track(
        eventName: String,
        params: HashMap<String, Any?>
    ) {
        mediator.getPlugins().forEach {
            it.execute(ExpandAnalyticsEvent.from(eventName, params))
        }
    }
}
