/*
 * Contract with two separate entry points for reporting tracking events.
 */
package com.elrino.beautify.core.domain.repository

import com.elrino.beautify.core.domain.model.TrackingEvent

interface EventTracker {
    fun trackEvent(event: TrackingEvent)
    fun trackEventBeautify(event: TrackingEvent)
}
