/*
 * Wraps several no-argument actions on an EnhanceEditActivity in one function object, so the
 * activity can hand them to callbacks that expect a () -> Any? value. The kind fixed at
 * construction picks the branch on every invoke: kinds 0 to 3 each have a branch, and any other
 * value falls to the loading branch. Branches return Unit, except kind 2, which returns the view
 * model, and kind 3, which returns a banner controller or null. All state is read from the
 * activity and its view model at call time.
 */
package app.enhance.preview

import ads.banner.BannerAdController
import ads.banner.BannerConfig
import ads.banner.DualPriceBannerConfig
import androidx.lifecycle.ViewModelProvider
import app.analytics5.FeatureTracker
import app.modules.ModuleRegistry
import billing.purchase.BillingLog
import com.elrino.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity
import navigation.ActivityNavigator

// Deferred action for EnhanceEditActivity; [kind] selects which one runs.
class EnhanceEditAction(private val activity: EnhanceEditActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                activity.REQUEST_QUALITY()
                Unit
            }
            // Closes the screen. When the activity is not single-feature, it first may stamp a
            // start time and then calls ActivityNavigator.create with the clear-top flags before
            // finishing.
            1 -> {
                ModuleRegistry.getActionConfig()
                val currentPath = activity.viewModel.pathFlow.value as String
                val downloadedPath = activity.viewModel.resultFlowWrapper.resultHolder.results
                    .firstOrNull() as String?
                if (!activity.isSingleFeature) {
                    // The start time is stamped only when that field does not hold
                    // "KEY_FEATURE_OPEN_ALL"; otherwise the value already in FeatureTracker is
                    // kept.
                    if (com.facebook.appevents.h_2.a_3 != "KEY_FEATURE_OPEN_ALL") {
                        FeatureTracker.featureStartTime = System.currentTimeMillis()
                    }
                    // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                    ActivityNavigator.create(activity, 603979776)
                    activity.finish()
                }
                activity.finish()
                Unit
            }
            2 -> {
                // ViewModelProvider scoped to the activity returns the instance already stored for
                // the same owner and class. Repeated kind-2 calls therefore share one
                // EnhanceEditViewModel built by the ModuleRegistry factory.
                ViewModelProvider(activity, ModuleRegistry.serviceHolder.viewModelFactory)
                    .get(EnhanceEditViewModel::class.java)
            }
            3 -> {
                val viewModel = activity.viewModel
                BillingLog.getInstance()
                // config is a val assigned exactly once on every path below, so the compiler
                // guarantees it is set before the null check.
                val config: BannerConfig?
                // Constant false, so no banner config is ever built here.
                if (1 == 0) {
                    val primaryEnabled = viewModel.bannerSwitches().primaryEnabled()
                    if (primaryEnabled && viewModel.bannerSwitches().secondaryEnabled()) {
                        config = DualPriceBannerConfig(
                            viewModel.adUnitRepository.adUnits.primaryBannerId(),
                            viewModel.adUnitRepository.adUnits.secondaryBannerId(),
                            true
                        )
                    } else if (viewModel.bannerSwitches().primaryEnabled() && !viewModel.bannerSwitches().secondaryEnabled()) {
                        config = BannerConfig(viewModel.adUnitRepository.adUnits.primaryBannerId(), true, true)
                    } else if (viewModel.bannerSwitches().secondaryEnabled() && !viewModel.bannerSwitches().primaryEnabled()) {
                        config = BannerConfig(viewModel.adUnitRepository.adUnits.secondaryBannerId(), true, true)
                    } else {
                        config = null
                    }
                } else {
                    config = null
                }
                // A BannerAdController is created only for a non-null config; otherwise this
                // branch returns null.
                if (config != null) BannerAdController(activity, activity, config) else null
            }
            else -> {
                // runOnUiThread lets this branch be invoked from any thread. On the UI thread it
                // runs showLoading at once; elsewhere it posts it.
                activity.runOnUiThread { activity.showLoading() }
                Unit
            }
        }
    }
}
