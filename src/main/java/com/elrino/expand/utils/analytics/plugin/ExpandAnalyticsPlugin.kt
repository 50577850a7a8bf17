/*
 * Contract for an analytics back end, which handles one event per execute call.
 */
package com.elrino.expand.utils.analytics.plugin

import com.elrino.expand.utils.analytics.ExpandAnalyticsEvent

interface ExpandAnalyticsPlugin {
    fun execute(event: ExpandAnalyticsEvent)
}
