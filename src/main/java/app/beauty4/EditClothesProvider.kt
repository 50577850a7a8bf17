/*
 * Acts as a zero-argument callback bound to a VslEditClothesActivity, with kind choosing what it
 * does. Kinds 0, 2, 4, 5 and 6 all hide the ad loading indicator, and kind 1 reports the finished
 * image to the configured result callback. Kind 3 returns the BeautyViewModel, and kind 7 returns
 * a BannerAdController or null. Any other kind returns the intent's type_option extra, falling
 * back to Hair.
 */
package app.beauty4

import androidx.lifecycle.ViewModelProvider
import ads.banner.BannerAdController
import ads.banner.BannerConfig
import ads.banner.DualPriceBannerConfig
import app.di4.ServiceModule
import app.purchase.PurchaseState
import com.elrino.beauty_full.common.clothes.ui.editclothes.VslEditClothesActivity
import java.lang.ref.WeakReference

class EditClothesProvider(
    private val activity: VslEditClothesActivity,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> { activity.hideAdLoading(); Unit }
        1 -> {
            // The previous path falls back to an empty string when originImagePath is null.
            // featureName follows the same isInitialized rule as the style screen: hair when true,
            // outfit otherwise.
            activity.clothesConfig.value.actionConfig.resultCallback.onFeatureResult(
                activity = WeakReference(activity),
                previousImagePath = activity.viewModel4.originImagePath.value ?: "",
                newImagePath = activity.viewModel4.beautyStateFlow.value.resultImagePath,
                featureName = if (activity.viewModel4.isInitialized) "hair" else "outfit",
            )
            Unit
        }
        2 -> { activity.hideAdLoading(); Unit }
        // Because it goes through the activity's ViewModelStore, repeated calls return the same
        // BeautyViewModel instance rather than building a new one.
        3 -> ViewModelProvider(activity.viewModelStore, ServiceModule.module, activity.defaultViewModelCreationExtras)[BeautyViewModel::class.java]
        4 -> { activity.hideAdLoading(); Unit }
        5 -> { activity.hideAdLoading(); Unit }
        6 -> { activity.hideAdLoading(); Unit }
        7 -> {
            val viewModel = activity.viewModel4
            val isPurchased = PurchaseState.isPurchased()
            // Banner only for non-purchased users: dual price when both ad units are enabled
            val multilanguageBannerAdManager = if (!isPurchased) {
                if (viewModel.analytics.isHighFloorBannerEnabled() && viewModel.analytics.isBannerEnabled()) {
                    val service = viewModel.configLazy.value
                    DualPriceBannerConfig(
                        service.stringSource.highFloorBannerId(),
                        service.stringSource.bannerId(),
                        true,
                    )
                } else if (viewModel.analytics.isHighFloorBannerEnabled() && !viewModel.analytics.isBannerEnabled()) {
                    // Only the high-floor unit is enabled, so a single banner uses its id.
                    val service = viewModel.configLazy.value
                    BannerConfig(service.stringSource.highFloorBannerId(), true, true)
                } else if (viewModel.analytics.isBannerEnabled() && !viewModel.analytics.isHighFloorBannerEnabled()) {
                    // Only the regular unit is enabled, so a single banner uses the regular id.
                    val service = viewModel.configLazy.value
                    BannerConfig(service.stringSource.bannerId(), true, true)
                } else {
                    // With neither unit enabled, no config is produced and no controller is
                    // created.
                    null
                }
            } else null
            // A null config makes this kind return null; otherwise the controller is tied to the
            // activity's lifecycle.
            multilanguageBannerAdManager?.let { config ->
                BannerAdController(
                    activity = activity,
                    lifecycleOwner = activity,
                    config = config,
                )
            }
        }
        else -> activity.intent.getStringExtra("type_option") ?: "Hair"
    }
}
