/*
 * Forwards analytics events to Firebase under their event name; only EventEnhance events carry a
 * parameter Bundle, and all others send null.
 */
package com.elrino.enhance.utils.analytics.plugin

import android.os.Bundle
import androidx.core.os.bundleOf
import com.elrino.enhance.utils.analytics.EnhanceAnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics

class EnhanceFirebaseAnalyticsPlugin(private val firebaseAnalytics: FirebaseAnalytics) : EnhanceAnalyticsPlugin {
    override fun execute(event: EnhanceAnalyticsEvent) {
        var params: Bundle? = null
        if (event is EnhanceAnalyticsEvent.EventEnhance) {
            // A null value is replaced by its own key, so a "screen" entry with a null value is
            // sent as screen=screen.
            params = bundleOf(*event.params.map { it.key to (it.value ?: it.key) }.toTypedArray())
        }
        firebaseAnalytics.logEvent(event.eventName, params)
    }
}
