/*
 * Turns each GenerateEvent's params into a Bundle, using the key itself for any null value, and
 * passes it with the name "generate" to the analytics instance.
 */
package analytics

import androidx.core.os.bundleOf
import app.analytics.GenerateEvent
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsLogger(
    val firebaseAnalytics: FirebaseAnalytics
) : AnalyticsLogger {

    override fun logEvent(event: GenerateEvent) {
        val bundle = bundleOf(
            *event.params.map { (k, v) ->
                k to (v ?: k)
            }.toTypedArray()
        )

        firebaseAnalytics.a(bundle, "generate")
    }
}
