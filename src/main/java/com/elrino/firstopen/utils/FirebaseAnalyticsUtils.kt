/*
 * Each public method passes a fixed event name, and most of the "complete" methods also a
 * duration, to logEvent, which always writes a debug log line before handing the bundle to the
 * instance that init stored. Calling init again replaces that instance, and a failed lookup stores
 * null.
 */
package com.elrino.firstopen.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * First-open analytics events. Durations are sent as "engagement_time" in milliseconds. Nothing is
 * sent before [init]; the event is then only written to the log.
 */
object FirebaseAnalyticsUtils {
    private const val TAG = "FirebaseAnalyticsUtils"
    /**
     * Read by every logEvent call, so events logged while it is null reach only logcat.
     */
    private var analytics: FirebaseAnalytics? = null

    fun init(context: Context) {
        // The lookup uses the application context; an exception from getInstance is logged as a
        // warning and stored as null, so a later init call can try again.
        analytics = runCatching { FirebaseAnalytics.getInstance(context.applicationContext) }
            .onFailure { Log.w(TAG, "Firebase analytics unavailable", it) }
            .getOrNull()
    }

    private fun logEvent(name: String, engagementTime: Long? = null) {
        // With a null engagementTime the bundle stays empty: splash_view sends no parameters,
        // while logEventSplashComplete(1500) sends engagement_time = 1500.
        val bundle = Bundle().apply { engagementTime?.let { putLong("engagement_time", it) } }
        Log.d(TAG, "$name $bundle")
        // Skipped while analytics is null, after the log line above has already been written.
        analytics?.logEvent(name, bundle)
    }

    fun logEventSplashView() = logEvent("splash_view")
    /**
     * The time is sent unchanged with no unit conversion, so callers measure it themselves.
     */
    fun logEventSplashComplete(time: Long) = logEvent("splash_complete", time)
    fun logEventInterSplashView() = logEvent("inter_splash_view")
    fun logEventInterSplashComplete(time: Long) = logEvent("inter_splash_complete", time)

    fun logEventLFO1View() = logEvent("lfo1_view")
    fun logEventOB5View() = logEvent("ob5_view")
    fun logEventOB5Complete(time: Long) = logEvent("ob5_complete", time)
    fun logEventLFO1Complete(time: Long) = logEvent("lfo1_complete", time)
    /**
     * Unlike lfo1_complete, complete_lfo1 carries no duration.
     */
    fun logEventCompleteLFO1() = logEvent("complete_lfo1")
    fun logEventLFO2View() = logEvent("lfo2_view")
    fun logEventLFO2Complete(time: Long) = logEvent("lfo2_complete", time)
    fun logEventCompleteLFO2() = logEvent("complete_lfo2")
    fun logEventCompleteLFOFlow() = logEvent("complete_lfo_flow")

    fun logEventOB1View() = logEvent("ob1_view")
    fun logEventOB2View() = logEvent("ob2_view")
    fun logEventOB3View() = logEvent("ob3_view")
    fun logEventOB1Complete(time: Long) = logEvent("ob1_complete", time)
    fun logEventOB2Complete(time: Long) = logEvent("ob2_complete", time)
    fun logEventOB3Complete(time: Long) = logEvent("ob3_complete", time)
    /**
     * The complete_obN events carry a duration, unlike complete_lfo1 and complete_lfo2.
     */
    fun logEventCompleteOB1(time: Long) = logEvent("complete_ob1", time)
    fun logEventCompleteOB2(time: Long) = logEvent("complete_ob2", time)
    fun logEventCompleteOB3(time: Long) = logEvent("complete_ob3", time)
    fun logEventCompleteOB4(time: Long) = logEvent("complete_ob4", time)
    fun logEventOB4View() = logEvent("ob4_view")
    fun logEventOB4Complete(time: Long) = logEvent("ob4_complete", time)
    /**
     * Like complete_lfo_flow, this sends an empty bundle.
     */
    fun logEventCompleteOBFlow() = logEvent("complete_ob_flow")
}
