/*
 * Function objects that give BeautyEditActivity its callbacks and factories, each holding the
 * activity and reading its view models only when invoked. DeferredAction routes a save through the
 * reward-ad helper, AdapterInitializer builds the tool adapter from viewModel, and
 * BannerInitializer returns an optional banner controller.
 */
package app.beauty

import ads.banner.BannerAdController
import ads.banner.BannerConfig
import app.ads.banner.BannerHighFloorConfig
import app.beauty.ui.ToolBeautyAdapter
import java.lang.ref.WeakReference
import billing.purchase.BillingLog

class DeferredAction(private val activity: BeautyEditActivity) : () -> Unit {
    override fun invoke() {
        val vm = activity.viewModel2
        // The activity goes in as a WeakReference, so the ad helper does not keep it strongly
        // reachable. The save passes isFromExit = false.
        vm.rewardAdUtils.showAdOrRun(
            weakActivity = WeakReference(activity),
            onNextAction = { activity.saveWithPermission(isFromExit = false) }
        )
    }
}

class AdapterInitializer(private val activity: BeautyEditActivity) :
    () -> ToolBeautyAdapter {
    override fun invoke(): ToolBeautyAdapter {
        // Each call builds a new adapter bound to the activity's viewModel.
        return ToolBeautyAdapter(activity.viewModel)
    }
}

class BannerInitializer(private val activity: BeautyEditActivity) : () -> BannerAdController? {
    override fun invoke(): BannerAdController? {
        val vm = activity.viewModel2
        BillingLog.getInstance()
        // The banner branch is switched off in this build, so no controller is created
        val bannerConfig: BannerConfig? = if (false) {
            val prefs = vm.bannerPrefs.preferences
            if (prefs.getBoolean("show_option_a_banner", true) &&
                prefs.getBoolean("show_option_a_banner_high", true)
            ) {
                BannerHighFloorConfig(vm.config().idBannerOptionNormal, vm.config().idBannerOptionHigh, true)
            } else if (prefs.getBoolean("show_option_a_banner", true) &&
                !prefs.getBoolean("show_option_a_banner_high", true)
            ) {
                BannerConfig(vm.config().idBannerOptionNormal, true, true)
            } else if (prefs.getBoolean("show_option_a_banner_high", true) &&
                !prefs.getBoolean("show_option_a_banner", true)
            ) {
                BannerConfig(
                    vm.config().idBannerOptionHigh,
                    prefs.getBoolean("show_option_a_banner_high", true),
                    true
                )
            } else {
                null
            }
        } else {
            null
        }
        // With no config the result is null, so callers must allow for a missing controller. A
        // controller is built only from a non-null config.
        return bannerConfig?.let {
            BannerAdController(
                activity = activity,
                context = activity,
                config = it
            )
        }
    }
}
