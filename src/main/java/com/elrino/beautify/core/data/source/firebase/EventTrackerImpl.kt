package com.elrino.beautify.core.data.source.firebase

import android.os.Bundle
import com.elrino.beautify.core.domain.model.TrackingEvent
import com.elrino.beautify.core.domain.repository.EventTracker
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.java.KoinJavaComponent

/** Sends tracking events to Firebase Analytics; templates add their own fixed params. */
open class EventTrackerImpl : EventTracker {
    protected val firebaseAnalytics: FirebaseAnalytics by lazy {
        // The Context comes from Koin, so Koin must be started before the first event.
        FirebaseAnalytics.getInstance(KoinJavaComponent.get(android.content.Context::class.java))
    }

    /** The event's params as a Bundle; values other than numbers and booleans go as strings. */
    protected fun getEventParams(event: TrackingEvent): Bundle = Bundle().apply {
        // Float and Short values are not matched, so they go out as text.
        event.params.forEach { (key, value) ->
            when (value) {
                // Null values are dropped rather than sent as the string "null".
                null -> {}
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Double -> putDouble(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }
    }

    override fun trackEvent(event: TrackingEvent) {
        firebaseAnalytics.logEvent(event.name, getEventParams(event))
    }

    override fun trackEventBeautify(event: TrackingEvent) = trackEvent(event)
}
