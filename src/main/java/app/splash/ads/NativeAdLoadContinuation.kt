/*
 * Loads a splash native ad by passing the three IDs of an AdUnitIdTriple to SplashNativeAdLoader,
 * in high, medium, low order.
 */
package app.splash.ads

import app.interstitial.AdUnitIdTriple
import app.interstitial.AdUnitId
import app.nativead.NativeAd
import com.elrino.perfectme.ui.screen.splash.SplashActivity

internal class NativeAdLoadContinuation(
    private val adUnitId: AdUnitId,
    private val activity: SplashActivity,
    private val style: Int
) {
    suspend fun invoke(): NativeAd? {
        // Any AdUnitId that is not a triple yields null without loading anything.
        val triple = this.adUnitId as? AdUnitIdTriple ?: return null
        return SplashNativeAdLoader.loadSplashNativeAd(
            activity,
            triple.highPriorityAdUnitId,
            triple.mediumPriorityAdUnitId,
            triple.lowPriorityAdUnitId,
            style
        )
    }
}
