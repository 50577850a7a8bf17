/*
 * Performs one of several actions for the restore activity, chosen by actionType when the object
 * is invoked. Most branches reach the activity's view model through getViewModel() for tracking
 * and state. Branches 1 and 4 require RestoreModule.actionConfig, launch another screen and then
 * finish this activity. Branches 3 and 5 change state by copying the RestoreUiState stored under
 * the "ui_state" key and writing it back, so the fields they leave alone keep their stored values.
 * An unknown actionType builds and returns the RestoreViewModel; every other branch returns Unit.
 */
package app.restore

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import app.ads.reward.ImageCache
import app.ads.reward.ProviderLambda
import app.analytics5.FeatureTracker
import app.analytics5.TimingTracker
import app.di.factories.CoreServiceFacade
import app.features.FeatureRegistry
import app.launcher.FeatureLauncher
import app.module.RestoreModule
import app.navigation.ActivityNavigator
import com.elrino.restore.internal.ui.activity.RestoreActivity
import java.io.File
import java.lang.ref.WeakReference

class RestoreActions(
    private val activity: RestoreActivity,
    private val actionType: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (actionType) {
            0 -> {
                // Opens the main screen first, then logs the back click through the view model's
                // tracker.
                activity.openMainScreen()
                activity.getViewModel().tracker.logBackClick()
            }

            1 -> {
                // Hands the current image over to another feature and closes this screen
                val currentState = activity.getViewModel().uiState.value
                // Prefers the generated image; when imageAfterGen is empty the original image path
                // is used instead.
                val imagePath =
                    if (currentState.imageAfterGen != "") currentState.imageAfterGen else currentState.imageOrigin
                if (imagePath == null) return Unit

                // Throws IllegalStateException before any tracking or launch happens if the
                // module's action config was never set.
                if (RestoreModule.actionConfig == null) {
                    throw IllegalStateException("actionConfig not initialized. Call init(context, moduleApi) first.")
                }
                val originImage = activity.getViewModel().uiState.value.imageOrigin
                val weakReference = WeakReference<Activity>(activity)
                FeatureTracker.logFeatureClick("restore")
                val activity = weakReference.get()
                if (activity == null) return Unit
                FeatureTracker.logFeatureOpen("restore")
                FeatureTracker.startTime = System.currentTimeMillis()
                // Decodes the chosen file into a bitmap and stores the path and bitmap pair in
                // ImageCache before the launch.
                ImageCache.put(imagePath to BitmapFactory.decodeFile(imagePath))
                // 603979776 = FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                FeatureLauncher.launch(
                    FeatureRegistry.defaultFeature(),
                    activity,
                    603979776,
                    onResult = ProviderLambda(2)
                )
                // Finishes this activity right after the launch, so it does not stay in the back
                // stack under the launched feature.
                activity.finish()
            }

            2 -> {
                // Logs the click and generate events and starts the timing trace, then sets the
                // process state to Generating.
                val viewModel = activity.getViewModel()
                viewModel.tracker.logGenClick("restore")
                viewModel.tracker.logGenerate("", "restore", "restore")
                TimingTracker.getInstance().startTrace("generate_result_time_to_solution")
                viewModel.setProcessState(Generating)
            }

            3 -> {
                val viewModel = activity.getViewModel()
                val savedState = viewModel.savedState
                // Falls back to initialState when nothing is saved yet, then stores a copy whose
                // only change is processState set to Idle.
                val currentStateVal = savedState.get<RestoreUiState>("ui_state") ?: viewModel.initialState
                val updatedState = currentStateVal.copy(processState = Idle)

                savedState["ui_state"] = updatedState
            }

            4 -> {
                if (RestoreModule.actionConfig == null) {
                    throw IllegalStateException("actionConfig not initialized. Call init(context, moduleApi) first.")
                }
                val weakReference = WeakReference<Activity>(activity)
                // The start time is left untouched when a_3 equals "KEY_FEATURE_OPEN_ALL";
                // otherwise it is reset to the current time.
                if (com.facebook.appevents.h_2.a_3 != "KEY_FEATURE_OPEN_ALL") {
                    FeatureTracker.startTime = System.currentTimeMillis()
                }
                val activity = weakReference.get()
                if (activity == null) return Unit

                // Opens the all-features screen with the same flags as branch 1, then finishes
                // this activity.
                ActivityNavigator.openAllFeature(activity, 603979776)
                activity.finish()
            }

            5 -> {
                val currentState = activity.getViewModel().uiState.value
                // Once isReportClicked is true, this branch does nothing.
                if (currentState.isReportClicked) return Unit

                // The as cast throws ClassCastException if moduleApi is not a CoreServiceFacade.
                val service = RestoreModule.requireActionConfig().moduleApi as CoreServiceFacade

                val recipients = service.appInfo.supportEmail()
                val imagePath = currentState.imageAfterGen
                val fileName = service.appInfo.appName() + " - Restore"
                val extraEmails = service.appInfo.ccEmails() ?: emptyList()

                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "message/rfc822"
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(recipients))
                    if (extraEmails.isNotEmpty()) {
                        // Drops any CC entry equal to the main recipient, ignoring case, so that
                        // address is not listed twice; an empty ccEmails list adds no CC extra at
                        // all.
                        putExtra(
                            Intent.EXTRA_CC,
                            extraEmails.filterNot { it.equals(recipients, ignoreCase = true) }.toTypedArray()
                        )
                    }
                    putExtra(Intent.EXTRA_SUBJECT, fileName)
                    val imageFile = File(imagePath)
                    // Attaches the image as a FileProvider content URI only when the file exists;
                    // otherwise the mail is sent without an attachment.
                    if (imageFile.exists()) {
                        putExtra(
                            Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(activity, service.appInfo.fileProviderAuthority(), imageFile)
                        )
                    }
                    // Pins the intent to the Gmail package; the check below removes the pin when
                    // no activity resolves it.
                    setPackage("com.google.android.gm")
                }
                try {
                    // When Gmail is not installed, resolveActivity returns null and the chooser is
                    // shown without the package pin.
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(intent)
                    } else {
                        activity.startActivity(Intent.createChooser(intent.setPackage(null), "Choose your email app"))
                    }
                } catch (e: Exception) {
                    // If starting the activity throws, a chooser is shown for the same intent.
                    activity.startActivity(Intent.createChooser(intent, "Choose your email app"))
                }

                val viewModel = activity.getViewModel()
                val savedState = viewModel.savedState
                val currentStateVal = savedState.get<RestoreUiState>("ui_state") ?: viewModel.initialState
                // Records isReportClicked = true, the flag tested at the start of this branch, and
                // keeps the rest of the stored state.
                val updatedState = currentStateVal.copy(isReportClicked = true)

                savedState["ui_state"] = updatedState
            }

            else -> {
                // Any other actionType returns the activity-scoped RestoreViewModel built by the
                // module's factory instead of Unit.
                val factoryHolder = RestoreModule.factoryHolder
                return ViewModelProvider(activity, factoryHolder.factory)[RestoreViewModel::class.java]
            }
        }
        return Unit
    }
}
