/*
 * Forwards each tracked event to every plugin currently registered with the shared mediator,
 * building a new AnalyticsEvent for each plugin; with no plugins registered, nothing happens.
 */
package com.elrino.fitting.analytics

import com.elrino.fitting.analytics.plugin.AnalyticsPlugin

object Analytics {
    private val mediator = AnalyticsMediator.getInstance()

    @JvmStatic
    fun track(event: String) {
        for (plugin in mediator.getPlugins()) {
            plugin.execute(AnalyticsEvent.from(event))
        }
    }


    @JvmStatic
    fun track(eventName: String, params: HashMap<String, Any>) {
        for (plugin in mediator.getPlugins()) {
            plugin.execute(AnalyticsEvent.from(eventName, params))
        }
    }

    @JvmStatic
    fun track(eventName: String, vararg param: Pair<String, Any>) {
        for (plugin in mediator.getPlugins()) {
            plugin.execute(AnalyticsEvent.from(eventName, *param))
        }
    }


}
