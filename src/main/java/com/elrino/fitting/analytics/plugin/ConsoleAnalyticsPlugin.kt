/*
 * Analytics back end that writes each received event to the debug log instead of sending it
 * anywhere.
 */
package com.elrino.fitting.analytics.plugin

import com.elrino.fitting.analytics.AnalyticsEvent
import timber.log.Timber

internal class ConsoleAnalyticsPlugin : AnalyticsPlugin {

    override fun execute(event: AnalyticsEvent) {
        // The fixed tag keeps these lines filterable, and the event's own toString supplies the
        // logged text.
        Timber.tag("ConsoleAnalyticsPlugin").d("Received analytics event: $event")
    }

}
