package app.ads.interstitial

import ads.nativead.NativeAdUnitConfig
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdActivity

// Variant 0 supplies the preload key from the intent, any other variant the ad preloaded under that key.
class NativeAdSupplier(
    @JvmField
    val activity: InterstitialNativeAdActivity,
    @JvmField
    val variant: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                // The double-bang throws if the intent lacks the extra, so the activity must be
                // started with it.
                return activity.getIntent().getStringExtra("NATIVE_PRELOAD_KEY")!!
            }

            else -> {
                // Null when nothing is preloaded under the key.
                return NativeAdPreloadCache.preloadedAds[activity.adKeyLazy.value] as NativeAdUnitConfig?
            }
        }
    }
}
