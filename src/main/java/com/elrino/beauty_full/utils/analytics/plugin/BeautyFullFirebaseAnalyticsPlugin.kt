/*
 * Sends analytics events to Firebase under the event's name. Events of the EventBeautyFull kind
 * send their params as a Bundle. Every other event is logged with no parameters.
 */
package com.elrino.beauty_full.utils.analytics.plugin

import android.os.Bundle
import androidx.core.os.bundleOf
import com.elrino.beauty_full.utils.analytics.BeautyFullAnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics

class BeautyFullFirebaseAnalyticsPlugin(
    private val firebaseAnalytics: FirebaseAnalytics,
) : BeautyFullAnalyticsPlugin {
    override fun execute(event: BeautyFullAnalyticsEvent) {
        val bundle: Bundle? =
            when (event) {
                is BeautyFullAnalyticsEvent.EventBeautyFull -> {
                    // A null param value is replaced by its own key. For example, the pairs a to
                    // null and b to "x" become a Bundle holding a="a" and b="x".
                    bundleOf(
                        *event.params.map { (key, value) ->
                            key to (value ?: key)
                        }.toTypedArray(),
                    )
                }
                else -> null
            }
        return when (bundle) {
            null -> firebaseAnalytics.logEvent(event.eventName, null)
            else -> firebaseAnalytics.logEvent(event.eventName, bundle)
        }
    }
}
