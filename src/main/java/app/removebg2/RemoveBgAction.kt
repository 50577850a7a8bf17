/*
 * A no-argument callback for the remove-background screen, where kind picks the action: view
 * setup, apply, generation start, marking success, leaving, or sending a report. Branches that
 * change state rewrite the view model's saved ui_state, falling back to defaultState when none is
 * saved.
 */
package app.removebg2

import app.analytics5.FeatureTracker
import app.analytics5.TimingTracker
import app.ads.reward.ImageCache
import app.binding.AppSupport
import android.graphics.BitmapFactory
import app.theme4.DefaultsProvider
import app.feature.FeatureNames
import app.navigation.ActivityNavigator
import app.util.ParcelUtil
import com.elrino.beauty_full.internal.ui.activity.remove_background.RemoveBgActivity
import com.facebook.appevents.h_2
import java.lang.ref.WeakReference

class RemoveBgAction(val activity: RemoveBgActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.setupViews()
                activity.viewModel.logScreenOpen()
            }
            1 -> {
                FeatureTracker.logApplyClick("remove_background")
                // Prefers the generated image path and falls back to the original when nothing has
                // been generated yet.
                val result = activity.viewModel.uiState.value.let { if (it.imageAfterGen != "") it.imageAfterGen else it.imageOrigin }
                if (result != null) {
                    val origin = activity.viewModel.uiState.value.imageOrigin
                    val weak = WeakReference(activity)
                    val target = weak.get()
                    if (target != null) {
                        // The chosen file is decoded here and cached together with its path before
                        // the next screen opens and this activity finishes.
                        ImageCache.setCurrentImage(Pair(result, BitmapFactory.decodeFile(result)))
                        if (origin != null) {
                            FeatureTracker.logBackFromStyle()
                            if (h_2.a_3 != "KEY_FEATURE_OPEN_ALL") {
                                FeatureTracker.startTime = System.currentTimeMillis()
                            }
                        }
                        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                        FeatureNames.openFeature(
                            AppSupport.primaryService, target,
                            603979776,
                            onResult = DefaultsProvider(28)
                        )
                        target.finish()
                    }
                }
            }
            2 -> {
                val viewModel = activity.viewModel
                FeatureTracker.logGenerateClick("remove_background")
                val timing = TimingTracker.lockSecond
                // Both traces start before the state change below, so their timing includes the
                // click itself.
                timing.getLogger().startTrace("generate_result_time_to_solution")
                timing.getLogger().startTrace("generate")
                "time_to_action" to Unit
                viewModel.updateFeature(ExpandService)
            }
            3 -> {
                val viewModel = activity.viewModel
                val current = viewModel.savedStateHandle.get<RemoveBgUiState>("ui_state") ?: viewModel.defaultState
                // Only processState changes; all other fields of the saved state are kept.
                viewModel.savedStateHandle["ui_state"] = current.copy(processState = CacheSuccess)
            }
            4 -> {
                val weak = WeakReference(activity)
                val target = weak.get()
                if (target != null) {
                    // Uses the same clear-top and single-top flags as the apply branch, then
                    // finishes this activity.
                    ActivityNavigator.navigate(target, 603979776)
                    target.finish()
                }
            }
            else -> {
                val state = activity.viewModel.uiState.value
                // Sends at most one report per generated image: the flag set below is cleared
                // again when a new generation succeeds.
                if (!state.isReportClicked) {
                    // The report subject ends with the app name followed by " - RemoveBackground".
                    val suffix = activity.viewModel.commonConfig.settings.appName() + " - RemoveBackground"
                    ParcelUtil.sendReport(
                        activity, state.imageAfterGen, suffix
                    )
                    val viewModel = activity.viewModel
                    val current = viewModel.savedStateHandle.get<RemoveBgUiState>("ui_state") ?: viewModel.defaultState
                    viewModel.savedStateHandle["ui_state"] = current.copy(isReportClicked = true)
                }
            }
        }
    }
}
