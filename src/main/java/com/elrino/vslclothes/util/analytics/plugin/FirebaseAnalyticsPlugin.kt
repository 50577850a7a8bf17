/*
 * Forwards analytics events to Firebase Analytics, turning an Event's params into a Bundle.
 */
package com.elrino.vslclothes.util.analytics.plugin

import androidx.core.os.bundleOf
import com.elrino.vslclothes.util.analytics.AnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsPlugin(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsPlugin {
    override fun execute(event: AnalyticsEvent) {
        // Params without a value are sent with their key as the value
        val firebaseBundle = if (event is AnalyticsEvent.Event) {
            bundleOf(*event.params.map { if (it.value != null) it.toPair() else (it.key to it.key) }
                .toTypedArray())
        } else null
        // Events that are not AnalyticsEvent.Event are logged under their name with a null bundle,
        // so they carry no parameters.
        firebaseAnalytics.logEvent(event.eventName, firebaseBundle)
    }
}
