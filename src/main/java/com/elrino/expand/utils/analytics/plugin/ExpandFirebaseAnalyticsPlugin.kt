/*
 * Analytics back end that forwards each event to Firebase Analytics under the event's name; only
 * EventExpand events carry parameters, packed into a Bundle, and every other event is logged with
 * none.
 */
package com.elrino.expand.utils.analytics.plugin

import android.os.Bundle
import androidx.core.os.bundleOf
import com.elrino.expand.utils.analytics.ExpandAnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics

class ExpandFirebaseAnalyticsPlugin(
    private val firebaseAnalytics: FirebaseAnalytics,
) : ExpandAnalyticsPlugin {
    override fun execute(event: ExpandAnalyticsEvent) {
        val bundle: Bundle? = when (event) {
            is ExpandAnalyticsEvent.EventExpand -> {
                // A null value is replaced by its own key, so a pair ("source", null) is sent as
                // source=source.
                bundleOf(*event.params.map { (k, v) -> k to (v ?: k) }.toTypedArray())
            }
            else -> null
        }
        firebaseAnalytics.logEvent(event.eventName, bundle)
    }

}
