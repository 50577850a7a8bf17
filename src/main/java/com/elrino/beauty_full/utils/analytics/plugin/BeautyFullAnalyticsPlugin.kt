/*
 * Single-method contract that a plugin implements to handle an analytics event.
 */
package com.elrino.beauty_full.utils.analytics.plugin

import com.elrino.beauty_full.utils.analytics.BeautyFullAnalyticsEvent

fun interface BeautyFullAnalyticsPlugin {
    fun execute(event: BeautyFullAnalyticsEvent)
}
