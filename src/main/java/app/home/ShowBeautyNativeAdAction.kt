/*
 * Prepares ads for the home screen: unless a native ad was already preloaded under the
 * select-photo key, it requests a native ad whose IDs, layout and shimmer flags come from the view
 * model's config and preferences, then starts loading reward ads. Both requests follow the check,
 * so finding a preloaded ad also skips the reward loading.
 */
package app.home

import app.nativeads.preload.NativeAdPreloader
import ads.manager.NativeAdManager
import ads.manager.NativeConfig
import com.elrino.perfectme.ui.screen.home.HomeActivity
import java.lang.ref.WeakReference

class ShowBeautyNativeAdAction(
    private val activity: HomeActivity,
    private val viewModel: HomeViewModel
) {
    suspend fun run() {
        // A missing entry or a null result from awaitAndTake lets loading continue below.
        val loaded = NativeAdPreloader.getInstance().getEntry("key_native_select_photo")?.awaitAndTake()
        // A preloaded native ad is already available, so nothing new is requested.
        if (loaded != null) return

        val adNative = NativeAdManager.nativeEvents

        // Both shimmer flags default to true when their preference keys are unset.
        NativeAdManager.loadNativeAd(
            activity = activity,
            config = NativeConfig(
                nativeId = viewModel.config.stringSource.getAllPriceId(),
                isShowShimmer = viewModel.sharedPref.preferences.getBoolean(
                    "show_beauty_slp_a_native",
                    true
                ),
                isShowShimmerHighFloor = viewModel.sharedPref.preferences.getBoolean(
                    "show_beauty_slp_a_native_high",
                    true
                ),
                layoutId = viewModel.config.appInfo.getNativeLayout(),
                nativeIdHigh = viewModel.config.stringSource.getHighFloorId()
            )
        )

        // The activity is passed inside a WeakReference, so the reward loader holds it only
        // weakly.
        viewModel.rewardAdUtils.loadRewardAll(weakContext = WeakReference(activity))
    }
}
