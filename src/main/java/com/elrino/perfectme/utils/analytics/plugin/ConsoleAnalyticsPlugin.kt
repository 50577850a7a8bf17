/*
 * Writes each event to Logcat at debug level under the Analytics tag, using the event's string
 * form.
 */
package com.elrino.perfectme.utils.analytics.plugin

import android.util.Log
import com.elrino.perfectme.utils.analytics.AnalyticsEvent

class ConsoleAnalyticsPlugin : AnalyticsPlugin {
    override fun execute(event: AnalyticsEvent) {
        Log.d("Analytics", "Received analytics event: $event")
    }
}
