/*
 * Sets up and starts the native ad for the full-screen splash activity. It picks an ad unit from
 * the splash loader and wraps it in a single-ID or high/low priority config that uses the LAYOUT_1
 * layout. It then creates a manager through the factory and attaches the content and shimmer
 * views, then preloads under the loader's placement key and requests ads.
 */
package app.splash

import adfactory.NativeAdFactory
import ads.nativead.NativeAdUnitConfig
import ads.nativefloor.PriorityNativeAdConfig
import app.interstitial.AdUnitIdDouble
import app.interstitial.AdUnitIdSingle
import app.interstitial.AdUnitIdTriple
import app.nativead.AdDisplayOptions
import app.splash.ads.SplashNativeAdLoader
import app.timing.AdLayout
import com.elrino.firstopen.vsltemplate4.splash.VslNativeSplashFullScrActivity
import com.elrino.perfectme.R
import com.facebook.shimmer.ShimmerFrameLayout
import admanager.AdManagerHolder
import android.widget.FrameLayout

internal suspend fun VslNativeSplashFullScrActivity.nativeSplashAdCoroutine() {
    val adUnit = SplashNativeAdLoader.createNativeAdConfig()

    val adLayout = AdManagerHolder.getInstance().adConfig.layoutConfig.layoutFor(AdLayout.LAYOUT_1)
    // Single IDs get a plain config, while Double and Triple both pass only their high- and
    // low-priority IDs.
    val config: NativeAdUnitConfig = when (adUnit) {
        is AdUnitIdSingle -> NativeAdUnitConfig(adLayout, adUnit.adUnitId, true)
        is AdUnitIdDouble -> PriorityNativeAdConfig(adUnit.highPriorityAdUnitId, adUnit.lowPriorityAdUnitId, true, adLayout)
        is AdUnitIdTriple -> PriorityNativeAdConfig(adUnit.highPriorityAdUnitId, adUnit.lowPriorityAdUnitId, true, adLayout)
    }
    val nativeAdManager = NativeAdFactory.create(this, this, config)

    nativeAdManager.setNativeContentView(findViewById<FrameLayout>(R.id.vslLayoutNative))
    nativeAdManager.setShimmerLayoutView(findViewById<ShimmerFrameLayout>(R.id.vslNativeShimmer))
    nativeAdManager.preloadAd(SplashNativeAdLoader.placementKey, true)
    nativeAdManager.requestAds(AdDisplayOptions)
}
