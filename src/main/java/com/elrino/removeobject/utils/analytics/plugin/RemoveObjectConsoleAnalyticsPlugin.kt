/*
 * Writes each received event to Logcat at debug level under the Analytics tag, using the event's
 * toString output.
 */
package com.elrino.removeobject.utils.analytics.plugin

import android.util.Log
import com.elrino.removeobject.utils.analytics.RemoveObjectAnalyticsEvent

/**
 * Used to print event as log console
 */
class RemoveObjectConsoleAnalyticsPlugin : RemoveObjectAnalyticsPlugin {
    override fun execute(event: RemoveObjectAnalyticsEvent) {
        Log.d("Analytics", "Received analytics event: $event")
    }
}
