/*
 * Updates the edit screen for each generation status. LoadingState shows the loader. SuccessStatus
 * turns on the preview's compare and report features, resets the loading and saving flags, counts
 * the generation and may show a reward ad. ErrorStatus rolls the style selection back and shows a
 * network message, a failure message, or, after repeated failures, a server-error dialog. Any
 * other state only hides the loader, and both counters are kept in shared preferences so they
 * persist between launches.
 */
package alledor.edit

import com.elrino.art.databinding.VslAlledorActivityEditBinding
import com.elrino.art.internal.ui.activity.VslArtActivity
import core.AppCore
import errors.ErrorType
import java.lang.ref.WeakReference
import network.NetworkUtils
import ui.NativeAdFactory

internal class GenerationStateHandler(
    private val activity: VslArtActivity
) {

    suspend fun invoke(state: ArtResultState) {
        if (state is LoadingState) {
            activity.setLoadingVisible(true)
            activity.setControlsEnabled(true)
        } else if (state is SuccessStatus) {
            var binding = activity.binding as VslAlledorActivityEditBinding
            var imgPreview = binding.imgPreview
            // Restores full report-icon alpha and clears reportIconAlphaReduce, both of which the
            // feedback action of ArtEditActions changes.
            imgPreview.setIconReportAlpha(1.0f)
            imgPreview.enableCompare = true
            imgPreview.enableReport = true
            imgPreview.reportIconAlphaReduce = false
            var viewModel = activity.viewModel
            viewModel.isLoadingImage = false
            var viewModel2 = activity.viewModel
            viewModel2.isSaving = false
            activity.setLoadingVisible(false)
            activity.setControlsEnabled(false)
            var styleAdapter = activity.styleAdapter
            styleAdapter.updateSelected(activity.selectedIndex)
            activity.updateNoneTitleColor()
            var viewModel3 = activity.viewModel
            val reference = WeakReference(activity)
            var prefs = viewModel3.prefs
            var sharedPreferences = prefs.sharedPreferences
            // The stored generation counter is incremented on every success, starting from 0 when
            // the key is absent.
            var generatedCount = sharedPreferences.getInt("pre_count_gen_art", 0) + 1
            var edit = sharedPreferences.edit()
            edit.putInt("pre_count_gen_art", generatedCount)
            edit.apply()
            val showRewardAdEnable = viewModel3.shouldShowRewardAd()
            if (showRewardAdEnable) {
                // The counter is read again after apply, which updates the in-memory preferences
                // at once, and one more is added. With the default of 3 free times, the ad first
                // shows after the third success, because 3 + 1 = 4 > 3; after the second success,
                // 3 > 3 is false.
                var countAfterNext = sharedPreferences.getInt("pre_count_gen_art", 0) + 1
                var freeTimes = sharedPreferences.getInt("art_gen_free_times", 3)
                if (countAfterNext > freeTimes) {
                    var rewardAdUtils = viewModel3.rewardAdUtils
                    rewardAdUtils.show(reference)
                }
            }
        } else if (state is ErrorStatus) {
            activity.setLoadingVisible(false)
            activity.setControlsEnabled(false)
            // On error the selection returns to previousIndex, so the adapter highlights the style
            // that was chosen before the failed attempt.
            activity.selectedIndex = activity.previousIndex
            var styleAdapter = activity.styleAdapter
            styleAdapter.updateSelected(activity.selectedIndex)
            val isNetworkAvailable = NetworkUtils.isConnected(activity)
            // Offline errors show only the network-failure title and leave the failure counter
            // untouched.
            if (!isNetworkAvailable) {
                var binding = activity.binding as VslAlledorActivityEditBinding
                var txtTitleNetworkFailed = binding.txtTitleNetworkFailed
                NativeAdFactory.showView(txtTitleNetworkFailed)
            } else {
                var prefs2 = activity.viewModel.prefs
                var sharedPreferences5 = prefs2.sharedPreferences
                var failureCount = sharedPreferences5.getInt("count_number_gen_failure", 0)
                // AppCore.uiConfig must be set before any online error arrives, otherwise this
                // throws.
                var uiConfig = AppCore.uiConfig
                    ?: throw IllegalStateException("uiConfig not initialized. Call init(context, moduleApi) first.")
                // The test means failureCount >= maxFailures. With maxFailures 3, the first three
                // online errors raise the counter to 3 and show the failure title, and from the
                // fourth onward the server-error dialog appears with ArtEditActions cases 0 and 4
                // as its callbacks. Once the dialog branch is taken, the counter is neither
                // incremented nor reset.
                if (failureCount > uiConfig.maxFailures() - 1) {
                    activity.showContentDialog(
                        ErrorType.ServerError,
                        ArtEditActions(activity, 0),
                        ArtEditActions(activity, 4)
                    )
                } else {
                    var viewModel4 = activity.viewModel
                    var prefs3 = viewModel4.prefs
                    var sharedPreferences6 = prefs3.sharedPreferences
                    var newFailureCount = sharedPreferences6.getInt("count_number_gen_failure", 0) + 1
                    var edit2 = sharedPreferences6.edit()
                    edit2.putInt("count_number_gen_failure", newFailureCount)
                    edit2.apply()
                    var binding2 = activity.binding as VslAlledorActivityEditBinding
                    var txtTitleFailed = binding2.txtTitleFailed
                    NativeAdFactory.showView(txtTitleFailed)
                }
                var stateFlow = activity.viewModel.stateFlow
                var originalImagePath = stateFlow.value.originalImagePath
                var displayImagePath = stateFlow.value.displayImagePath
                // This runs only for online errors: while the displayed image is still the
                // original, the selection is cleared to -1 instead of staying on previousIndex.
                if (originalImagePath == displayImagePath) {
                    activity.selectedIndex = -1
                    var styleAdapter2 = activity.styleAdapter
                    styleAdapter2.updateSelected(activity.selectedIndex)
                    activity.updateNoneTitleColor()
                }
            }
        } else {
            // Any other state hides the loader and calls setControlsEnabled(false), the same calls
            // the success and error branches make.
            activity.setLoadingVisible(false)
            activity.setControlsEnabled(false)
        }
    }
}
