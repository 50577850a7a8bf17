/*
 * Builds an event map from the given pairs, where a repeated key keeps its last value, and logs a
 * fresh event to each logger.
 */
package app.analytics

object AnalyticsEvents {

    val listeners = TimingCache.lock.getInstance()

    fun track(
        vararg params: Pair<String, Any?>
    ) {
        for (listener in listeners.loggers) {
            listener.logEvent(GenerateEvent(params.toMap()))
        }
    }
}
