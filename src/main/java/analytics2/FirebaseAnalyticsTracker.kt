/*
 * Sends each AnalyticsEvent's parameters to FirebaseAnalytics as one Bundle, always paired with
 * the string generate, whatever the event is.
 */
package analytics2

import analytics.AnalyticsEvent
import bundles.BundleFactory
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker(val firebaseAnalytics: FirebaseAnalytics) : AnalyticsTracker {
    /**
     * For example, params of style to null become the pair style to style in the Bundle.
     */
    override fun logEvent(event: AnalyticsEvent) {
        // A missing value is replaced by its key.
        val parameters = BundleFactory.createBundle(*(event.params.map { (k, v) ->
            k to (v ?: k)
        }.toTypedArray()))

        firebaseAnalytics.a(parameters, "generate")
    }
}
