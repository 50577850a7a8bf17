/*
 * Handles the three click targets of the expand edit screen, choosing behavior by the action code
 * given at construction rather than by which view was clicked. Code 0 logs and goes back, code 1
 * opens a prompt dialog filled with the current prompt text, and every other code runs the
 * generate path. That path starts a "generate" timer and checks connectivity. It then records a
 * no-internet failure, asks for confirmation through a content dialog when the view model refuses
 * a free generation, or starts generation on the activity.
 */
package app.beautify.expand

import android.net.ConnectivityManager
import android.view.View
import app.analytics5.FeatureTracker
import app.analytics5.TimingTracker
import app.module.AppServiceLocator
import app.uiconfig.model.SwitchedProvider
import app.upload.AnalyticsLogger
import com.elrino.beauty_full.R
import com.elrino.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import com.elrino.beauty_full.databinding.VslExpandActivityPhotoExpandPreviewBinding
import dialog.ContentDialogSource
import dialog.PromptDialog
import tracking.AnalyticsHolder
import tracking.EventLogger
import widget.PreloadKeys

/**
 * One instance is made per button with its own action code; any code other than 0 or 1 is treated
 * as the generate button.
 */
class ExpandClickListener(
    private val activity: ExpandEditActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                AppServiceLocator.getActionConfig()
                FeatureTracker.logBackClick()
                activity.onBackPressedDispatcher.d()
            }
            1 -> {
                // Reads the prompt field's current text, so the dialog opens with whatever the
                // user has typed, including an empty string.
                val promptValue =
                    (activity.requireBinding() as VslExpandActivityPhotoExpandPreviewBinding)
                        .vPrompt.txtPrompt.text
                        .toString()
                val dialog =
                    PromptDialog().apply {
                        setPromptContent(promptValue)
                        setListener(ExpandEditCallbacks(activity, 5))
                    }
                dialog.k(activity.getSupportFragmentManager(), "ExpandPromptDialog")
                activity.dialogHolder = dialog
            }
            else -> {
                val analytics = AnalyticsHolder.tracker
                // This timer is read back as time_to_action if the device turns out to be offline.
                analytics.timer().start("generate")
                AppServiceLocator.getActionConfig()
                val viewModel = activity.viewModel
                // Falls back to an empty style name when no ratio is selected or its display name
                // is null.
                val styleName = viewModel.selectedRatio?.displayName?.toString().orEmpty()
                FeatureTracker.logGenClick("outpainting")
                FeatureTracker.logChooseStyle("", styleName, "outpainting")
                val connectivityManager =
                    activity.getSystemService("connectivity") as ConnectivityManager
                // No active network or null capabilities gives null, and the == true comparison
                // turns that into false, so the device counts as offline. Otherwise both
                // capabilities must be present together with at least one of the three transports.
                val isConnected =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.let { capabilities ->
                        capabilities.hasCapability(12) &&
                            capabilities.hasCapability(16) &&
                            (
                                capabilities.hasTransport(1) ||
                                    capabilities.hasTransport(0) ||
                                    capabilities.hasTransport(3)
                            )
                    } == true
                // Offline means two failure records, the feature event and a generate-result of
                // type failed, then the retry message on the failure label; nothing is sent for
                // generation.
                if (!isConnected) {
                    EventLogger.logEvent(
                        Pair("feature_name", "outpainting"),
                        Pair("sdk_version", "1.3.1-alpha08"),
                        Pair("style", viewModel.selectedRatio?.displayName?.lowercase()),
                        Pair("time_to_action", analytics.timer().elapsed("generate")),
                    )
                    TimingTracker.instance.sessionTimer().start("generate_result")
                    AppServiceLocator.getActionConfig()
                    AnalyticsLogger.logGenerateResult(
                        time = analytics.timer().elapsed("generate_result"),
                        type_result = "failed",
                        error_result = "no_internet_connection",
                        style = viewModel.selectedRatio?.displayName,
                    )
                    PreloadKeys.showMessage(
                        (activity.requireBinding() as VslExpandActivityPhotoExpandPreviewBinding).tvGenerateFailed,
                        activity.getString(R.string.plz_try_again_when_connected_to_the_internet),
                    )
                } else if (!viewModel.canGenerateFree()) {
                    // A false from canGenerateFree leads to a confirmation dialog whose primary
                    // action is ConfirmExpandAction instead of generating directly.
                    activity.showContentDialog(
                        loadSuccessListener = false,
                        from = ContentDialogSource.ConfirmExpand,
                        actionPrimary = ConfirmExpandAction(activity, 0),
                        content = SwitchedProvider(3),
                        onDismissListener = SwitchedProvider(4),
                    )
                } else {
                    // Reached only when online and a free generation is allowed.
                    activity.generateFromPrompt()
                }
            }
        }
    }
}
