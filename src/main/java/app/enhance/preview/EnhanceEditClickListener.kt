/*
 * Routes clicks on EnhanceEditActivity's controls, with the kind given at construction deciding
 * which control an instance serves. Kind 0 starts generation: it logs the click, then offers a
 * reward dialog or checks the network. Kind 1 handles back, and any other kind shares the first
 * result image. Each branch reads the activity and its view model at click time, so results
 * produced after the listener is made are seen.
 */
package app.enhance.preview

import android.view.View
import app.analytics5.FeatureTracker
import app.modules.ModuleRegistry
import com.elrino.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity
import com.elrino.beauty_full.databinding.VslEnhanceActivityEnhanceImagePreviewBinding
import com.google.android.gms.internal.measurement.Z1
import config.CommonConfig
import org.koin.core.context.GlobalContext
import share.ShareManager
import tracking.EnhanceTrace

// Click handler for EnhanceEditActivity; [kind] selects the clicked control.
class EnhanceEditClickListener(private val activity: EnhanceEditActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val src = activity
        when (kind) {
            0 -> {
                EnhanceTrace.vslEnhance.current().setPath("generate")
                ModuleRegistry.getActionConfig()
                FeatureTracker.logGenClick("enhance")
                FeatureTracker.logChooseStyle("", "enhance", "enhance")
                val viewModel = activity.viewModel
                // The reward dialog shows only when canGenerate is false and the preference
                // "show_432_gen_o_reward" is true, which is its default when unset. For example,
                // canGenerate false with the key missing shows the dialog, while canGenerate true
                // always goes to checkNetworkAndGenerate.
                if (!viewModel.canGenerate() &&
                    viewModel.appPreferences.sharedPreferences.getBoolean("show_432_gen_o_reward", true)
                ) {
                    activity.showRewardDialog()
                } else {
                    activity.checkNetworkAndGenerate()
                }
            }
            1 -> {
                ModuleRegistry.getActionConfig()
                FeatureTracker.logBackClick()
                // Single-feature screens just close; otherwise openAllFeatureActivity runs instead
                // of finish.
                if (activity.isSingleFeature) {
                    activity.finish()
                } else {
                    activity.openAllFeatureActivity()
                }
            }
            else -> {
                // Only the first result is shared. An empty list or a null first entry makes this
                // click do nothing.
                val downloadedPath = activity.viewModel.resultFlowWrapper.resultHolder.results
                    .firstOrNull() as String?
                if (downloadedPath != null) {
                    ShareManager.shareImage(
                        src,
                        downloadedPath,
                        GlobalContext.get().get<CommonConfig>().appName + " - Enhance"
                    )
                    activity.viewModel.isLoading = true
                    val imgReport = (activity.binding as VslEnhanceActivityEnhanceImagePreviewBinding).imgReport
                    Z1.t(imgReport, false)
                }
            }
        }
    }
}
