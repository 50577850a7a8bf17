/*
 * Sends each event to every logger in the shared AnalyticsLoggerRegistry, building a separate
 * AnalyticsEvent for each logger; with no loggers registered, nothing happens.
 */
package app.analytics5

object EventLogger {

    private val registry: AnalyticsLoggerRegistry = AnalyticsLoggerRegistry.getInstance()

    /**
     * Repeated parameter keys collapse in toMap, and the last pair wins.
     */
    fun logEvent(eventName: String, vararg param: Pair<String, Any?>) {
        registry.listeners.forEach {
            val event = AnalyticsEvent(
                eventName = eventName,
                params = param.toMap()
            )

            it.logEvent(event)
        }
    }

    fun logEventWithParams(params: HashMap<String, out Any?>, eventName: String) {
        registry.listeners.forEach {
            val event = AnalyticsEvent(
                eventName = eventName,
                params = params
            )
            it.logEvent(event)
        }
    }
}
