/*
 * Analytics back end that only writes each event's string form to the debug log under the tag
 * Analytics.
 */
package com.elrino.expand.utils.analytics.plugin

import android.util.Log
import com.elrino.expand.utils.analytics.ExpandAnalyticsEvent

class ExpandConsoleAnalyticsPlugin : ExpandAnalyticsPlugin {
    override fun execute(event: ExpandAnalyticsEvent) {
        Log.d("Analytics", "Received analytics event: $event")
    }
}
