/*
 * Builds two native floor configs, each with a null argument, and passes them together to
 * PreloadManager for preloading.
 */
package app.splash

import adpreload.PreloadManager
import ads.preload.NativeAdPreloader
import com.elrino.perfectme.ui.screen.splash.SplashActivity

internal suspend fun SplashActivity.preloadConfigCoroutine() {
    val pair = Pair(
        NativeAdPreloader.lfo2FloorConfig(null),
        NativeAdPreloader.lfo2FloorConfig1(null)
    )
    PreloadManager.preload(this, pair.first, pair.second)
}
