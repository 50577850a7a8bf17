/*
 * Asks NativeAdPreloader to resolve the preload for the first two LFO1 native keys.
 */
package app.splash

import ads.preload.NativeAdPreloader
import com.elrino.perfectme.ui.screen.splash.SplashActivity

internal suspend fun SplashActivity.preloadLfoCoroutine() {
    NativeAdPreloader.resolvePreload(
        this,
        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR",
        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1"
    )
}
