package com.elrino.vslclothes.util.analytics

import com.elrino.vslclothes.util.analytics.plugin.AnalyticsPlugin

/**
 * Plugins are read from the shared mediator, so ones added later still receive events sent
 * afterwards.
 */
internal object Analytics {
    private val mediator = AnalyticsMediator.getInstance()

    @JvmStatic
    fun track(event: String) {
        // Each plugin gets its own event object, built once per plugin; with no plugins added
        // nothing is built or sent.
        mediator.plugins.forEach {
            it.execute(AnalyticsEvent.from(event))
        }
    }

    /**
     * This method is used to send analytics event with parameters.
     * sent events will be logged via [AnalyticsPlugin] plugin.
     */
    @JvmStatic
    fun track(eventName: String, params: HashMap<String, Any>) {
        // The params map is handed on to every plugin without a copy.
        mediator.plugins.forEach {
            it.execute(AnalyticsEvent.from(eventName, params))
        }
    }

    @JvmStatic
    fun track(eventName: String, vararg param: Pair<String, Any>) {
        mediator.plugins.forEach {
            it.execute(AnalyticsEvent.from(eventName, *param))
        }
    }
}
