package com.elrino.enhance.utils.analytics

/**
 * Forwards each event to every plugin registered with the shared mediator; with no plugins a call
 * does nothing.
 */
object EnhanceAnalytics {
    /**
     * Fetched once when the object is first used, so later plugin changes on the same instance
     * still apply.
     */
    private val mediator = EnhanceAnalyticsMediator.getInstance()

    /**
     * @param event is name of event, sent to every registered plugin
     */
    @JvmStatic
    fun track(event: String) {
        mediator.plugins.forEach {
            // A new event object is built for each plugin.
            it.execute(EnhanceAnalyticsEvent.from(event))
        }
    }

    /**
     * @param eventName is name of event
     * @param params is a map contain property of event
     */
    @JvmStatic
    fun track(eventName: String, params: HashMap<String, Any>) {
        mediator.plugins.forEach {
            it.execute(EnhanceAnalyticsEvent.from(eventName, params))
        }
    }

    /**
     * @param eventName is name of event
     * @param param are key/value pairs contain property of event
     */
    @JvmStatic
    fun track(eventName: String, vararg param: Pair<String, Any>) {
        mediator.plugins.forEach {
            // The spread passes the pairs on; a duplicate key keeps the last value.
            it.execute(EnhanceAnalyticsEvent.from(eventName, *param))
        }
    }

}
