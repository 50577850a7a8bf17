/*
 * Turns an event's properties into a Bundle and hands it, with the string "generate", to the
 * firebaseAnalytics method a.
 */
package app.analytics8

import analytics.AnalyticsEvent
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

// Firebase 로거
class FirebaseAnalyticsLogger(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsLogger {
    override fun logEvent(event: AnalyticsEvent) {
        // A null property value is replaced by its own key, so every pair in the Bundle has a
        // non-null value.
        val bundle = bundleOf(*event.properties.mapValues { (key, value) ->
            if (value == null) key else value // null 값은 키로 대체
        }.toList().toTypedArray())
        firebaseAnalytics.a(bundle,"generate")
    }

}
