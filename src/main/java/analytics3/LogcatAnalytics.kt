package analytics3

import analytics.events.AnalyticsEvent
import android.util.Log

/**
 * Logs every analytics event to logcat.
 */
class LogcatAnalytics : AnalyticsLogger {
    /**
     * Writes each event at debug level under the tag Analytics.
     */
    override fun logEvent(event: AnalyticsEvent) {
        Log.d("Analytics", "Received analytics event: $event")
    }
}
