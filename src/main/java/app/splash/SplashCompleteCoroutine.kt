/*
 * Finishes the splash once both ad loading and UI setup are flagged done: it pads the stay, logs
 * splash_complete with the engagement time, then shows the splash interstitial with four follow-up
 * actions.
 */
package app.splash

import admanager.AdManagerHolder
import bundles.BundleFactory
import callbacks.SplashAction
import com.elrino.perfectme.ui.screen.splash.SplashActivity
import com.google.android.gms.internal.measurement.Z1
import analytics.AnalyticsBundleFactory
import kotlinx.coroutines.delay

internal suspend fun SplashActivity.splashCompleteCoroutine() {
    if (!adLoadFinished.get() || !uiReady.get()) return

    // Wait for whatever remains of the 3 second minimum splash time
    val duration = System.currentTimeMillis() - startTime
    val delaySplash = 3_000L - duration
    // For example, 1,200 ms elapsed waits 1,800 ms, and 4,000 ms elapsed clamps to 0; the cap
    // keeps the wait at 3 s if the clock reads earlier than startTime.
    val finalDelay = (if (delaySplash < 0) 0L else delaySplash).coerceAtMost(3_000L)
    finalDelay.let { delay(it) }
    AdManagerHolder.log("Show inter splash")
    val bundle = BundleFactory.create(
        AnalyticsBundleFactory.durationParam(
            "engagement_time",
            System.currentTimeMillis(),
            startTime
        )
    )
    val analytics = Z1.a_3
    // The event is skipped when that value is null.
    analytics?.a(bundle, "splash_complete")
    val preloadInter = SplashAction(this, 9)
    val preloadInterInt = SplashAction(this, 10)
    val nativeLanguage = SplashAction(this, 11)
    val nativeShowMic = SplashAction(this, 12)
    showInterSplash(preloadInter, preloadInterInt, nativeLanguage, nativeShowMic)
}
