/*
 * Declares the single hook each analytics sink implements to receive events.
 */
package com.elrino.enhance.utils.analytics.plugin

import com.elrino.enhance.utils.analytics.EnhanceAnalyticsEvent

interface EnhanceAnalyticsPlugin {
    fun execute(event: EnhanceAnalyticsEvent)
}
