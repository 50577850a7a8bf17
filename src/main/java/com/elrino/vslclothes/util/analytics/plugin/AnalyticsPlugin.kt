/*
 * Contract for analytics destinations; implementations handle one event per execute call.
 */
package com.elrino.vslclothes.util.analytics.plugin

import com.elrino.vslclothes.util.analytics.AnalyticsEvent

interface AnalyticsPlugin {
    fun execute(event: AnalyticsEvent)
}
