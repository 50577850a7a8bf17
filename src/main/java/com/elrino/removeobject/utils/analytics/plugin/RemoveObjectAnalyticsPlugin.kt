/*
 * Common contract through which each analytics sink receives one event per execute call.
 */
package com.elrino.removeobject.utils.analytics.plugin

import com.elrino.removeobject.utils.analytics.RemoveObjectAnalyticsEvent

internal interface RemoveObjectAnalyticsPlugin {
    fun execute(event: RemoveObjectAnalyticsEvent)
}
