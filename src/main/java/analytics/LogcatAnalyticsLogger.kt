/*
 * Logs each GenerateEvent's string form at debug level under the Analytics tag.
 */
package analytics

import android.util.Log
import app.analytics.GenerateEvent

class LogcatAnalyticsLogger : AnalyticsLogger {
    override fun logEvent(event: GenerateEvent) {
        Log.d("Analytics", "Received analytics event: $event")
    }
}
