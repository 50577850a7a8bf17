package com.elrino.beauty_full.utils.analytics.plugin

import android.util.Log
import com.elrino.beauty_full.utils.analytics.BeautyFullAnalyticsEvent

/**
 * A simple implementation of [BeautyFullAnalyticsPlugin] that logs analytics events to the console.
 */
class BeautyFullConsoleAnalyticsPlugin : BeautyFullAnalyticsPlugin {

    /**
     * Logs the analytics event to the console.
     *
     * @param event The event to be logged.
     */
    override fun execute(event: BeautyFullAnalyticsEvent) {
        // Relies on the event's toString for the logged text; tag "Analytics" makes these lines
        // filterable in logcat.
        Log.d("Analytics", "Received analytics event: $event")
    }
}
