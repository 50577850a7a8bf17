/*
 * Asks NativeAdPreloader to resolve the preload for the LFO1 second-floor and all-price native
 * keys.
 */
package app.splash

import com.elrino.perfectme.ui.screen.splash.SplashActivity
import ads.preload.NativeAdPreloader

internal suspend fun SplashActivity.preloadLfoFloorCoroutine() {
    NativeAdPreloader.resolvePreload(
        this,
        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2",
        "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE"
    )
}
