/*
 * Sends tracking events to Firebase Analytics under the event's name. Before sending, it adds a
 * feature name and an SDK version to the parameters from the inherited getEventParams.
 */
package com.elrino.beautify.template1.data.source.firebase

import android.os.Bundle

import com.elrino.beautify.core.data.source.firebase.EventTrackerImpl
import com.elrino.beautify.core.domain.model.TrackingEvent

class EventTrackerImplV1: EventTrackerImpl() {
    /**
     * Beautify events get feature_name beautify, while trackEvent below marks the others as
     * beautify_plus. Both attach the same sdk_version.
     */
    override fun trackEventBeautify(event: TrackingEvent) {
        val params: Bundle = getEventParams(event).apply {
            putString("feature_name", "beautify")
            putString("sdk_version", "1.1.0")
        }
        firebaseAnalytics.logEvent(
            event.name,
            params
        )
    }

    override fun trackEvent(event: TrackingEvent) {
        val params: Bundle = getEventParams(event).apply {
            putString("feature_name", "beautify_plus")
            putString("sdk_version", "1.1.0")
        }
        firebaseAnalytics.logEvent(
            event.name,
            params
        )
    }
}
