/*
 * Extends the core event tracker so both overridden tracking calls add feature_name and
 * sdk_version parameters to the event's own parameters before logging it to Firebase Analytics.
 */
package com.elrino.beautify.template2.data.source.firebase

import android.util.Log
import com.elrino.beautify.core.data.source.firebase.EventTrackerImpl
import com.elrino.beautify.core.domain.model.TrackingEvent

class EventTrackerImplV2 : EventTrackerImpl() {
    /**
     * The two keys are put after getEventParams, so a same-named key from the event is
     * overwritten; a debug log line is written before sending.
     */
    override fun trackEvent(event: TrackingEvent) {
        val params = getEventParams(event)
        params.putString("feature_name", "beautify")
        params.putString("sdk_version", "1.0.0-alpha01")
        Log.d("TAG", "trackEvent: ${event.name} - $params")
        firebaseAnalytics.logEvent(event.name, params)
    }

    /**
     * Same flow as trackEvent, but with a different sdk_version value and no debug log.
     */
    override fun trackEventBeautify(event: TrackingEvent) {
        val params = getEventParams(event)
        params.putString("feature_name", "beautify")
        params.putString("sdk_version", "1.2.0")
        firebaseAnalytics.logEvent(event.name, params)
    }

}
