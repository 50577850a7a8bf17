/*
 * Forwards each AnalyticsEvent to a FirebaseAnalytics instance, packing the event's params into a
 * bundle built by BundleFactory.
 */
package app.analytics6

import app.analytics5.AnalyticsEvent
import app.bundle.BundleFactory
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsLogger(
    val firebaseAnalytics: FirebaseAnalytics
): AnalyticsLogger {

    override fun logEvent(event: AnalyticsEvent) {

        // A null param value is replaced by its own key, so param "x" with a null value is sent as
        // "x" to "x".
        firebaseAnalytics.a(
            BundleFactory.create(
                pairs = *event.params.map { it.key to (it.value ?: it.key) }.toList().toTypedArray()
            ),
            event.eventName
        )
    }


}
