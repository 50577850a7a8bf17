/*
 * Writes each event to Logcat at debug level under the tag Analytics, without sending it anywhere
 * else.
 */
package analytics2

import analytics.AnalyticsEvent
import android.util.Log

class LoggingAnalyticsTracker : AnalyticsTracker {
    override fun logEvent(event: AnalyticsEvent) {
        Log.d("Analytics", "Received analytics event: $event")
    }
}
