package app.selectphoto

import androidx.lifecycle.ViewModel

/**
 * The picker's native ad slot: which sizes may show (remote flags), the key of the preloaded ad
 * ("" = load on the spot), and the view model that holds the ad state.
 */
data class NativeAdsConfig(
    val canShowNativeHigh: Boolean,
    val viewModel: ViewModel,
    val canShowNativeSmall: Boolean,
    val isGift: Boolean,
    val nativeAdKey: String,
)
