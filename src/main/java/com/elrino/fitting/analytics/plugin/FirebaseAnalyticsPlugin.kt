/*
 * Forwards analytics events to Firebase Analytics under the event's name. Only
 * AnalyticsEvent.Event carries parameters into the bundle; every other event kind is logged by
 * name alone.
 */
package com.elrino.fitting.analytics.plugin

import androidx.core.os.bundleOf
import com.elrino.fitting.analytics.AnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics

internal class FirebaseAnalyticsPlugin(private val firebaseAnalytics: FirebaseAnalytics) :
    AnalyticsPlugin {
    override fun execute(event: AnalyticsEvent) {
        // Example: params {"screen" to null, "id" to "7"} becomes a bundle of screen="screen" and
        // id="7", while any other event type gives a null bundle.
        val bundle = when (event) {
            // A missing parameter value falls back to its key
            is AnalyticsEvent.Event -> bundleOf(*event.params.mapValues { it.value ?: it.key }.toList().toTypedArray())
            else -> null
        }
        firebaseAnalytics.logEvent(event.eventName, bundle)
    }
}
