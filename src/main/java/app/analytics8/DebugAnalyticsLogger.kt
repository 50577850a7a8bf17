/*
 * Writes every analytics event to Logcat at debug level under the Analytics tag.
 */
package app.analytics8

import analytics.AnalyticsEvent
import android.util.Log

// 디버그용 Logcat 로거
class DebugAnalyticsLogger : AnalyticsLogger {
    override fun logEvent(event: AnalyticsEvent) {
        Log.d("Analytics", "Received analytics event: $event")
    }
}
