/*
 * Forwards events to Firebase Analytics and turns only the Event subtype's parameters into a
 * Bundle. Any other event is logged by its name with a null bundle.
 */
package com.elrino.perfectme.utils.analytics.plugin

import android.os.Bundle
import androidx.core.os.bundleOf
import com.elrino.perfectme.utils.analytics.AnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsPlugin(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsPlugin {
    override fun execute(event: AnalyticsEvent) {
        // For example, params of style to null and status to success become a bundle with
        // style="style" and status="success".
        val bundle: Bundle? = if (event is AnalyticsEvent.Event) {
            // A missing value is replaced by the parameter's own key
            bundleOf(
                *event.params.mapValues { it.value ?: it.key }.toList().toTypedArray()
            )
        } else {
            null
        }

        firebaseAnalytics.logEvent(event.eventName, bundle)
    }
}
