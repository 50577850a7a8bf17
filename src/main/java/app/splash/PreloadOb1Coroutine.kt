/*
 * Delegates to AdPreloader to preload the first two OB1 native keys when eligible.
 */
package app.splash

import app.ads.preload.AdPreloader
import com.elrino.perfectme.ui.screen.splash.SplashActivity

internal suspend fun SplashActivity.preloadOb1Coroutine() {
    AdPreloader.preloadIfEligible(
        this,
        "PRELOAD_KEY_NATIVE_OB1_2FLOOR",
        "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1"
    )
}
