/*
 * Passes each analytics event to the Firebase analytics object as a bundle built from its
 * parameters, together with the event name.
 */
package app.analytics9

import a2.bundleOf
import app.analytics4.Event
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker(
    private val firebaseAnalytics: FirebaseAnalytics
) : Listener {
    override fun onEvent(event: Event) {
        // A null parameter value is replaced by its own key, so a null "screen" entry is sent as
        // screen=screen.
        val params = event.params.map { it.key to (it.value ?: it.key) }
            .toList()
            .toTypedArray()
        val bundle = bundleOf(*params)
        firebaseAnalytics.a(bundle, event.name)
    }
}
