package com.ads.control.event

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

/** Sends analytics events; a failing analytics backend never breaks an ad flow. */
object FirebaseAnalyticsUtil {
    private const val TAG = "FirebaseAnalyticsUtil"
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        // Keeps the application context, so a stored activity is not held alive.
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun logEvent(context: Context, name: String, params: Bundle?) {
        Log.d(TAG, "$name $params")
        // Params may be null; failures are only logged at warn level.
        runCatching { FirebaseAnalytics.getInstance(context).logEvent(name, params) }
            .onFailure { Log.w(TAG, "logEvent $name: ${it.message}") }
    }

    /** For callers without a context: uses the one given to [init]; dropped before it. */
    @JvmStatic
    fun logEventTracking(name: String, params: Bundle?) {
        appContext?.let { logEvent(it, name, params) } ?: Log.d(TAG, "not initialised, $name dropped")
    }
}
