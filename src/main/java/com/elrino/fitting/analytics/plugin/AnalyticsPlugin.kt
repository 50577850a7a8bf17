/*
 * Contract for analytics back ends: each implementation receives every AnalyticsEvent through
 * execute and decides how to record it.
 */
package com.elrino.fitting.analytics.plugin

import com.elrino.fitting.analytics.AnalyticsEvent

interface AnalyticsPlugin {
    fun execute(event: AnalyticsEvent)
}
