/*
 * Runs one editor-screen action, chosen by the actionId fixed at construction, against the
 * activity's view model, binding, tool adapter and photo launcher. Each invoke reads current state
 * through getUiState().value. Most branches return Unit, id 1 returns the launch argument and any
 * other id returns a banner controller or null.
 */
package app.fitting.edit

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ads.consent.AdSessionManager
import app.di.factories.CoreServiceFacade
import app.photosource.PickPhotoSource
import app.pickphoto.PickPhotoArg
import app.report.ReportHelper
import ads.banner.BannerAdController
import com.elrino.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity
import com.elrino.beauty_full.common.fitting.ui.photo.VslPickPhotoActivity
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class EditFittingsAction(
    private val activity: VslEditFittingsActivity,
    private val actionId: Int
) : () -> Any? {

    /**
     * Ids 0 to 6 pick a branch; every other id, including negatives, falls through to the banner
     * branch.
     */
    override operator fun invoke(): Any? = when (actionId) {
        0 -> {
            val viewModel = activity.getViewModel()
            viewModel.navigateToAllFeatures(
                activity,
                activity.getViewModel().getUiState().value.originalImagePath,
                activity.getViewModel().getUiState().value.displayImagePath
            )
            Unit
        }

        1 -> {
            // Returns null when the intent has no extras or the key is absent.
            activity.intent.extras?.getParcelable<EditFittingArg>("KEY_EDIT_FITTING_ARG")
        }

        2 -> {
            // Clears the ignore-subscription flag, hides the close button and watermark, then
            // shows a short toast.
            activity.getViewModel().setIgnoreSubscription(false)
            activity.getBinding().imgClose.visibility = View.GONE
            activity.getBinding().txtWatermark.visibility = View.GONE
            Toast.makeText(
                activity,
                2131952692,
                Toast.LENGTH_SHORT
            ).show()
            Unit
        }

        3 -> {
            // Regenerates with the current generated style on the same image; when no style has
            // been generated it does nothing.
            val style = activity.getViewModel().getGeneratedStyle()
            if (style != null) {
                activity.getViewModel().generate(activity, style, isReselectImage = false)
            }
            Unit
        }

        4 -> {
            // Opens the report screen for the displayed image, labelled "<app name> -
            // Fitting|<style>", with "none" when no tool style is selected.
            if (!activity.getViewModel().isGenerationInProgress()) {
                AdSessionManager.getInstance().disableAdResume = true
                val result = activity.getViewModel().getUiState().value.displayImagePath
                val feature = GlobalContext.get().get<CoreServiceFacade>().appConfig.getAppName()
                val method = activity.getToolAdapter().getSelectedStyle()?.name ?: "none"
                ReportHelper.openReport(activity, result, "$feature - Fitting|$method")
                // Setting the in-progress flag makes later invokes skip this branch until it is
                // cleared; the report icon is also dimmed to 0.4 alpha.
                activity.getViewModel().setGenerationInProgress(true)
                val imgPreview = activity.getBinding().imgPreview
                imgPreview.setReportIconAlphaReduce(true)
                imgPreview.setIconReportAlpha(0.4f)
            }
            Unit
        }

        5 -> {
            val launcher = activity.getPhotoPickerLauncher()
            val arg = PickPhotoArg(PickPhotoSource.EDIT_FITTING)
            val intent = Intent(activity, VslPickPhotoActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("PICK_PHOTO_ARG", arg)
            intent.putExtras(bundle)
            launcher.launch(intent)
            Unit
        }

        6 -> {
            activity.lifecycleScope.launch {
                // Runs in lifecycleScope, so saving is cancelled if the activity is destroyed.
                activity.getViewModel().saveAndShareFittingImg(activity)
            }
            Unit
        }

        else -> {
            // Yields null when the view model gives no banner config.
            activity.getViewModel().createBannerConfig()?.let {
                BannerAdController(activity, activity, it)
            }
        }
    }
}
