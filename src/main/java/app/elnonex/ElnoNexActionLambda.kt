/*
 * Dispatches on an action index to one of the editor activity's callbacks and returns the result,
 * which is Unit for most actions. Actions 0 to 5 change the activity's state: a report click that
 * marks the view model as loading and dims the preview's report icon, several selection syncs,
 * closing the screen, and restoring the selected style before starting generation. Action 6
 * returns a banner ad controller or null. Any other index returns the editing argument stored in
 * the intent extras.
 */
package app.elnonex

import android.app.Activity
import ads.banner.BannerAdController
import ads.banner.BannerConfig
import ads.banner.DualPriceBannerConfig
import billing.purchase.BillingLog
import com.elrino.beauty_full.databinding.VslElnoNexActivityEditBinding
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.elrino.beauty_full.internal.ui.activity.art_premium.VslElnoNexActivity
import app.ads.consent.AdSessionManager
import app.analytics5.FeatureTracker
import util.ParcelUtil
import java.lang.ref.WeakReference

// Runs one of the activity's callbacks, chosen by the action index.
class ElnoNexActionLambda(
    private val activity: VslElnoNexActivity,
    private val action : Int) : () -> Any? {
    override fun invoke(): Any? {
        val self = activity
        when (action) {
            0 -> {
                // Because isLoading is set to true further down in this branch, a second tap does
                // nothing until something else clears the flag.
                if (self.viewModel.isLoading) return Unit
                AdSessionManager.getInstance().isSessionActive = true
                val imgPath = self.viewModel.uiState.value.displayImagePath
                val button = self.commonConfig.reportPrefix()
                val activity = self
                val style = self.viewModel.selectedStyle
                // The label joins the config's report prefix with the selected style's name. The
                // name is written as "null" when no style is selected.
                ParcelUtil.logReportClick(activity, imgPath, "$button - AlleDorPremium|${style?.name}")
                self.viewModel.isLoading = true
                val reportIcon = (self.binding as VslElnoNexActivityEditBinding).imgPreview
                reportIcon.reportIconAlphaReduce = true
                reportIcon.setIconReportAlpha(0.4f)
                return Unit
            }
            1 -> {
                self.syncSelection()
                return Unit
            }
            2 -> {
                self.syncSelection()
                return Unit
            }
            3 -> {
                val isSingleFeature = self.isSingleFeature
                val activity: Activity? = WeakReference<Activity>(self).get()
                if (activity != null) {
                    // Only the multi-feature flow reopens the feature list, using clear-top and
                    // single-top flags so an existing instance is brought forward. In both cases
                    // this activity then finishes.
                    if (!isSingleFeature) {
                        if (com.facebook.appevents.h_2.a_3 != "KEY_FEATURE_OPEN_ALL") {
                            FeatureTracker.startTime = System.currentTimeMillis()
                        }
                        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                        AllFeatureActivity.start(activity, 603979776)
                    }
                    activity.finish()
                }
                return Unit
            }
            4 -> {
                val style = self.viewModel.selectedStyle
                val adapter = self.styleAdapter
                val stylePrompt = style?.prompt
                
                // indexOfFirst gives -1 when no adapter style has the selected prompt, and that -1
                // is passed on unchanged to updateTitleColor and selectStyle.
                self.selectedIndex = adapter.styles.indexOfFirst { it.prompt == stylePrompt }
                self.updateTitleColor()
                adapter.selectStyle(self.selectedIndex)
                // Generation starts only when a style is selected, but the title colour and the
                // adapter selection are updated either way.
                self.viewModel.selectedStyle?.let { style ->
                    self.viewModel.startGenerate(self, style)
                }
                return Unit
            }
            5 -> {
                self.syncSelection()
                return Unit
            }
            6 -> {
                val vm = self.viewModel
                
                BillingLog.getInstance()
                // Constant check: the banner config branch never runs.
                val showBanner = 1 == 0
                
                val config = if (showBanner) {
                    val prefs = vm.prefs
                    val ads = vm.adsConfig
                    if (prefs.isStyleABannerShown && prefs.isStyleABannerHighShown) {
                        DualPriceBannerConfig(ads.bannerAdUnitId(), ads.bannerHighFloorAdUnitId(), true)
                    } else if (prefs.isStyleABannerShown && !prefs.isStyleABannerHighShown) {
                        BannerConfig(ads.bannerAdUnitId(), true, true)
                    } else if (prefs.isStyleABannerHighShown && !prefs.isStyleABannerShown) {
                        BannerConfig(ads.bannerHighFloorAdUnitId(), true, true)
                    } else null
                } else null
                return config?.let { BannerAdController(self, self, it) }
            }
            else -> {
                // The argument is null when the intent has no extras or no value under this key.
                return self.intent.extras?.getParcelable<EditAlleDorPremiumArg>("KEY_EDIT_ALLEDOR_ARG")
            }
        }
    }
}
