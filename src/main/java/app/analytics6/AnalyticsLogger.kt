package app.analytics6

import app.analytics5.AnalyticsEvent

/** A sink for analytics events (registered in app.analytics5.AnalyticsLoggerRegistry). */
interface AnalyticsLogger {
    /**
     * Called once for each event; the implementation decides what to forward.
     */
    fun logEvent(event: AnalyticsEvent)
}
