/*
 * Analytics plugin that only writes each received event to the debug log under the Analytics tag.
 */
package com.elrino.vslclothes.util.analytics.plugin

import android.util.Log
import com.elrino.vslclothes.util.analytics.AnalyticsEvent

class ConsoleAnalyticsPlugin : AnalyticsPlugin {
    override fun execute(event: AnalyticsEvent) {
        Log.d("Analytics", "Received analytics event: $event")
    }
}
