/*
 * Turns an analytics event's params into a Bundle and passes it, with the string "generate", to
 * the wrapped FirebaseAnalytics instance.
 */
package analytics3

import analytics.events.AnalyticsEvent
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker(val firebaseAnalytics: FirebaseAnalytics) : AnalyticsLogger {

    override fun logEvent(event: AnalyticsEvent) {
        // A null param value is replaced by its own key, so ("screen", null) goes into the Bundle
        // as "screen" -> "screen".
        val eventBundle = bundleOf(
            *event.params
           .map { (key, value) -> key to (value ?: key) }
           .toList()
           .toTypedArray())
        firebaseAnalytics.a(eventBundle,"generate")
    }
}
