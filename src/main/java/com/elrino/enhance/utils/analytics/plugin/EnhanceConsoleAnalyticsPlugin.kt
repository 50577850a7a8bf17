/*
 * Writes each received analytics event to the Android debug log under the "Analytics" tag, using
 * the event's toString.
 */
package com.elrino.enhance.utils.analytics.plugin

import android.util.Log
import com.elrino.enhance.utils.analytics.EnhanceAnalyticsEvent

class EnhanceConsoleAnalyticsPlugin: EnhanceAnalyticsPlugin {
    override fun execute(event: EnhanceAnalyticsEvent) {
        Log.d("Analytics", "Received analytics event: $event")
    }

}
