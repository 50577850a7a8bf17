package com.elrino.firstopen.vsltemplate4.admanager.nativead.splash

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.highfloor.NativeAdHighFloorConfig
import com.ads.control.helper.adnative.params.NativeAdParam
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.vslTemplate4RemoteConfig
import com.facebook.shimmer.ShimmerFrameLayout

internal object NativeSplashUtils {

    /**
     * The native ad on the splash itself (in place of the banner), from splashConfig.nativeAdConfig:
     * the high-floor id first when splashNativeHigh is on, then the last (all price) id. The
     * layout follows layout_native_ads_splash.
     */
    private fun createConfig(): NativeAdConfig? {
        // Null when the splash has no native config or that config has no ids.
        val config = VslTemplate4FirstOpenSDK.configTemplate.splashConfig.nativeAdConfig ?: return null
        val allPrice = config.nativeAdIds.lastOrNull() ?: return null
        val layoutId = config.getLayoutId(vslTemplate4RemoteConfig.splashNativeLayout)
        // A high floor needs a second id. With one id, the plain config uses it as all price.
        return if (vslTemplate4RemoteConfig.splashNativeHigh && config.nativeAdIds.size > 1) {
            NativeAdHighFloorConfig(
                adIdHigh = config.nativeAdIds.first(),
                adIdNormal = allPrice,
                layoutAdsId = layoutId,
                canShowAds = vslTemplate4RemoteConfig.splashNative,
                canReloadAds = false
            )
        } else {
            // canShowAds still follows splashNative, so this config can be disabled.
            NativeAdConfig(
                adId = allPrice,
                layoutAdsId = layoutId,
                canShowAds = vslTemplate4RemoteConfig.splashNative,
                canReloadAds = false
            )
        }
    }

    /**
     * Requests the splash native into [nativeAdView], with [shimmerLayout] while it loads. Without
     * a configured native the callback gets a load failure at once.
     */
    fun requestNativeAd(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        nativeAdView: FrameLayout,
        shimmerLayout: ShimmerFrameLayout,
        callback: ElrinoAdCallback
    ) {
        val config = createConfig()
        // Fails at once so a caller waiting on the callback is never left without a result.
        if (config == null) {
            callback.onAdFailedToLoad(ApAdError("No splash native configured"))
            return
        }
        // Views and listener are attached before requestAds, so the request's result has a view
        // and a listener to reach.
        NativeAdHelper(activity, lifecycleOwner, config).apply {
            setNativeContentView(nativeAdView)
            setShimmerLayoutView(shimmerLayout)
            registerAdListener(callback)
            requestAds(NativeAdParam.Request.create())
        }
    }
}
