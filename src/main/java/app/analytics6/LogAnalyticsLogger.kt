/*
 * Writes each received AnalyticsEvent to the debug log under the "Analytics" tag, using its
 * toString.
 */
package app.analytics6

import android.util.Log
import app.analytics5.AnalyticsEvent

class LogAnalyticsLogger: AnalyticsLogger {

    override fun logEvent(event: AnalyticsEvent) {
        Log.d("Analytics", "Received analytics event: $event")
    }
}
