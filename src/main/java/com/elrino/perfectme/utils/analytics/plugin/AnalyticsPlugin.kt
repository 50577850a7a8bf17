/*
 * Defines the single hook through which each analytics sink receives an event.
 */
package com.elrino.perfectme.utils.analytics.plugin

import com.elrino.perfectme.utils.analytics.AnalyticsEvent

interface AnalyticsPlugin {
    fun execute(event: AnalyticsEvent)
}
