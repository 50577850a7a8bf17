/*
 * Bundles the splash screen's banner list, its interstitial list and two optional native ad
 * configs. Equality, hashing and toString cover all of them plus one private layout field.
 */
package app.ads.onboarding

import com.elrino.perfectme.R

class SplashConfig(
    val banner: List<*>,
    val nativeAdConfig: NativeAdConfig?,
    val interstitialAd: List<*>,
    val nativeAdFullScreenConfig: NativeAdConfig?
) {
    /**
     * Same value in every instance, so this field never makes two configs unequal.
     */
    private val layoutNativeFullScreen = R.layout.vsl_native_splash_full_scr_activity

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SplashConfig) return false
        if (banner != other.banner) return false
        if (nativeAdConfig != other.nativeAdConfig) return false
        if (interstitialAd != other.interstitialAd) return false
        if (nativeAdFullScreenConfig != other.nativeAdFullScreenConfig) return false
        return layoutNativeFullScreen == other.layoutNativeFullScreen
    }

    override fun hashCode(): Int {
        var result = banner.hashCode()
        // A null native config contributes 0, so configs with null native slots still hash
        // deterministically and match others built from the same lists.
        result = 31 * result + (nativeAdConfig?.hashCode() ?: 0)
        result = 31 * result + interstitialAd.hashCode()
        result = 31 * result + (nativeAdFullScreenConfig?.hashCode() ?: 0)
        result = 31 * result + layoutNativeFullScreen.hashCode()
        return result
    }

    override fun toString(): String {
        return "SplashConfig(banner=$banner, nativeAdConfig=$nativeAdConfig, interstitialAd=$interstitialAd, nativeAdFullScreenConfig=$nativeAdFullScreenConfig, layoutNativeFullScreen=$layoutNativeFullScreen)"
    }
}
