/*
 * Runs one of five edit-screen actions on the activity, picked by branch when invoked. Branch 1
 * regenerates the selected style, 2 files a report once, 0 returns the current image and closes
 * the screen, and 3 builds an option adapter from the UI config. Any other value builds a banner
 * ad controller or returns null. Every branch reads the activity's view model, so the activity
 * must be created before invoke is called.
 */
package app.beautify3

import app.ads.consent.AdSessionManager
import app.apikey.ApiKeyRepositoryImpl
import app.beauty.ui.BeautifyOptionAdapter
import app.util.ParcelUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.update

class BeautifyEditActions(val binding: BeautifyEditActivity, val branch: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (branch) {
        1 -> {
                // Retry the last selected style
                val viewM = binding.viewModel
                // The view model gets only a weak reference, so an in-flight generation does not
                // keep the activity alive.
                val reqOK = WeakReference(binding)
                if (viewM.selectedPosition != -1) {
                    // getOrNull turns a position past the end of the list into a silent no-op
                    // instead of an exception.
                    viewM.styleListHandle.value.styles.getOrNull(viewM.selectedPosition)?.let { model ->
                        viewM.generate(model, viewM.selectedPosition, reqOK)
                    }
                }
                Unit
            }
        2 -> {
                if (!binding.viewModel.reportStateFlow.value.isReported) {
                    // The ad session flag is set before the report screen is opened.
                    AdSessionManager.getInstance().resumeDisabled = true
                    if (!binding.viewModel.reportStateFlow.value.isReported) {
                        val e = binding.viewModel.currentImageHandle.value
                        val info = org.koin.mp.KoinPlatformTools.defaultContext().get().get<app.di.factories.CoreServiceFacade>()
                            .appInfo.appName
                        val vm = binding.viewModel
                        // If there is no style at the last position, the image part is an empty
                        // string.
                        val t = vm.styleListHandle.value.styles.getOrNull(vm.getLastPosition())?.image.orEmpty()

                        // The report tag joins fields with pipes, for example an app name "App"
                        // and style "Soft" give "App - Beautify|Soft|" followed by the image.
                        ParcelUtil.openReportScreen(
                            binding, e, ""  + info + " - Beautify|" + vm.selectedStyle + "|" + t)
                    }
                    // Marking the report as done makes later presses skip this whole branch.
                    binding.viewModel.reportStateFlow.update {
                            it.copy(
                                isReported = true,
                                isOpenReportScreen = true
                            )
                        }
                    // The report icon is dimmed to 0.4 alpha to show the report was sent.
                    val imgPreview = binding.binding.imgPreview
                    imgPreview.setReportIconAlphaReduce(true)
                    imgPreview.setIconReportAlpha(0.4f)
                }
                Unit
            }
        0 -> {
                val m = binding.viewModel
                // The image is handed back before finish, and the branch yields finish's result.
                binding.finishWithImage(binding, m.currentImageHandle.value)
                binding.finish()
            }
        3 -> BeautifyOptionAdapter(binding.getUiConfig())
            else -> {
                val p = binding.viewModel
                // Banner choice: both flags on gives a dual-price banner, only the normal flag
                // gives the normal id, only the high flag gives the high id, and neither flag, or
                // ads not allowed, gives null. Both flags default to true when unset.
                val a = if (p.canLoadAds()) {
                    val s = p.sharedPrefRepo as ApiKeyRepositoryImpl
                    val m = p.koinInject
                    val aEnabled = s.sharedPreferences.getBoolean("show_style_a_banner", true)
                    val bEnabled = s.sharedPreferences.getBoolean("show_style_a_banner_high", true)

                    if (aEnabled && bEnabled) {
                        ads.banner.DualPriceBannerConfig(m.idBannerStyleNormal, m.idBannerStyleHigh, true)
                    } else if (aEnabled && !bEnabled) {
                        ads.banner.BannerConfig(m.idBannerStyleNormal, true, true)
                    } else if (!aEnabled && bEnabled) {
                        ads.banner.BannerConfig(m.idBannerStyleHigh, true, true)
                    } else null
                } else null
                // No controller is made when no config was chosen, so this branch can return null.
                a?.let { ads.banner.BannerAdController(binding, binding, it) }
            }
    }
}
}
