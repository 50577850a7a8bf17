/*
 * Decides from template 2's remote flags whether the onboarding full-screen native ad is on and
 * which layout each onboarding page uses, and starts a page's native preload. Both the layout
 * lookup and the preload read the page's nativeAdConfig by index from the SDK's config template,
 * so an index past the onboarding list throws.
 */
package com.elrino.firstopen.vsltemplate2.admanager

import android.app.Activity
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.preloadFO
import com.elrino.firstopen.vsltemplate2.VslTemplate2FirstOpenSDK
import com.elrino.firstopen.vsltemplate2.data.remoteconfig.vslTemplate2RemoteConfig

/** Template 2's onboarding native ads: which ones remote config enables, their layouts and preloads. */
internal object NativeOBUtils {

    /** Pages 0, 1 and 3 take the layout remote config picks; the others the config's default. */
    fun getLayoutNativeAdIdByIndex(index: Int): Int {
        val adConfig =
            VslTemplate2FirstOpenSDK.configTemplate.onboardingConfig.listOnboarding[index].nativeAdConfig
        return when (index) {
            0 -> adConfig.getLayoutId(vslTemplate2RemoteConfig.ob1LayoutNativeAd)
            1 -> adConfig.getLayoutId(vslTemplate2RemoteConfig.ob2LayoutNativeAd)
            // Indices are zero-based while the flag names count from one: index 3 reads
            // ob4LayoutNativeAd, and index 2 takes the default layout.
            3 -> adConfig.getLayoutId(vslTemplate2RemoteConfig.ob4LayoutNativeAd)
            else -> adConfig.getLayoutId()
        }
    }

    fun isEnableNativeFullScreenHigh(): Boolean = vslTemplate2RemoteConfig.obShowNativeHighOBFullScr ||
        vslTemplate2RemoteConfig.obShowNativeHighOBFullScr1 || vslTemplate2RemoteConfig.obShowNativeHighOBFullScr2

    /**
     * The all-price flag is added to the three high-floor flags, so any one of the four being true
     * enables the full-screen ad.
     */
    fun isEnableNativeFullScreen(): Boolean =
        isEnableNativeFullScreenHigh() || vslTemplate2RemoteConfig.obShowNativeAllPriceOBFullScr

    /**
     * True as soon as any one full-screen preload key already holds an available ad.
     */
    fun isNativeFullScreenPreloadAvailable(): Boolean = NativeOBConfig.FULL_SCREEN_KEYS
        .any { NativeAdPreload.getInstance().isPreloadAvailable(it) }

    /** A page without ad ids preloads nothing. */
    fun preloadNativeContentByIndex(activity: Activity, index: Int) {
        val adConfig =
            VslTemplate2FirstOpenSDK.configTemplate.onboardingConfig.listOnboarding[index].nativeAdConfig
        val config = if (adConfig.nativeAdIds.isEmpty()) null
        else NativeOBConfig.getNativeConfigOBContentByIndex(index, adConfig.nativeAdIds, getLayoutNativeAdIdByIndex(index))
        NativeAdPreload.getInstance().preloadFO(activity, config)
    }
}
