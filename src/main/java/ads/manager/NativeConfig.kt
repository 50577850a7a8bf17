/*
 * Input to NativeAdManager.loadNativeAd: two ad ids, two show flags and a layout.
 */
package ads.manager

data class NativeConfig(
    val highFloorId: String,
    val allPriceId: String,
    val isShowNative: Boolean,
    val isShowHighFloor: Boolean,
    val nativeLayout: Int,
)
