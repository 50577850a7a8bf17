/*
 * Sends each analytics event to Firebase Analytics under its event name; only EventRemoveObject
 * events carry parameters, and all others are logged with a null bundle.
 */
package com.elrino.removeobject.utils.analytics.plugin

import androidx.core.os.bundleOf
import com.elrino.removeobject.utils.analytics.RemoveObjectAnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Firebase analytics plugin
 */
internal class RemoveObjectFirebaseAnalyticsPlugin(
    private val firebaseAnalytics: FirebaseAnalytics,
) : RemoveObjectAnalyticsPlugin {
    override fun execute(event: RemoveObjectAnalyticsEvent) {
        val firebaseBundle = if (event is RemoveObjectAnalyticsEvent.EventRemoveObject) {
            // A null value falls back to its key, so ("place", null) is sent as place=place.
            val params = event.params.map { (key, value) ->
                key to (value ?: key)
            }.toTypedArray()
            bundleOf(*params)
        } else {
            null
        }
        firebaseAnalytics.logEvent(event.eventName, firebaseBundle)
    }
}
