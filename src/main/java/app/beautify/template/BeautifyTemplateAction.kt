/*
 * Runs one UI action of the template-beautify screen, chosen by an integer index, against the
 * given activity and its view model. Indices 0 to 5 go to the back, save, retry, style reset,
 * regenerate and report handlers, which each return Unit. Any other index builds the screen's view
 * model instead. Handlers read the view model's current uiState, and the report handler writes a
 * flag into saved state.
 */
package app.beautify.template

import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import app.analytics5.FeatureTracker
import app.binding.AppSupport
import app.ads.reward.ImageCache
import app.di.factories.CoreServiceFacade
import app.di5.BillingHolder
import app.navigation.Builders
import com.elrino.beautify_template.internal.ui.activity.BeautifyTemplateActivity
import java.io.File
import java.lang.ref.WeakReference

class BeautifyTemplateAction(
    private val activity: BeautifyTemplateActivity,
    private val index: Int
) : () -> Any {

    /**
     * For example, index 3 resets the style, while 9 or -1 both reach else and return a
     * BeautifyTemplateViewModel instead of Unit.
     */
    override fun invoke(): Any = when (index) {
        0 -> backClicked()
        1 -> saveClicked()
        2 -> retryClicked()
        3 -> selectNewStyle()
        4 -> upgradePro()
        5 -> reportClicked()
        else -> createViewModel()
    }

    fun backClicked() = Unit.apply {
        activity.navigateToResult()
        BillingHolder.tracker()
        FeatureTracker.logBackClick()
    }

    fun saveClicked() = Unit.apply {
        val viewModel = activity.viewModel
        val currentState = viewModel.uiState.value
        // Prefers the generated image, and an empty imageAfterGen falls back to imageOrigin.
        val bitmapPath = if (currentState.imageAfterGen != "") currentState.imageAfterGen else currentState.imageOrigin
        bitmapPath?.let { path ->
            BillingHolder.tracker()
            val uri = currentState.imageOrigin
            val activityRef = WeakReference(activity)
            FeatureTracker.addFeature("beauty_template")
            // The save steps run only while the weak reference still yields the activity.
            activityRef.get()?.let {
                FeatureTracker.logApplyClick("beauty_template")
                FeatureTracker.startTime = System.currentTimeMillis()
                // Caches the path together with the bitmap decoded from it, before navigating away
                // and finishing.
                ImageCache.setCurrentImage(Pair(path, BitmapFactory.decodeFile(path)))
                Builders.navigateWithClearTop(
                    AppSupport.primaryService,
                    it,
                    603979776
                ) { }
                // Finishing after navigation removes this screen, so going back does not return to
                // it.
                it.finish()
            }
        }
    }

    fun retryClicked() = Unit.apply {
        // Regenerates with the style model held in the current state, so a retry repeats the last
        // style used.
        activity.generateTemplate(activity.viewModel.uiState.value.currentStyleModel)
    }

    fun selectNewStyle() = Unit.apply {
        // Puts the view model back on its defaultStyle and returns the state to Idle.
        activity.viewModel.updateStyle(activity.viewModel.defaultStyle)
        activity.viewModel.setState(Idle)


    }

    fun upgradePro() = Unit.apply {
        // Uses the view model's currentStyle, not the currentStyleModel that retry reads from
        // uiState.
        activity.generateTemplate(
            item = activity.viewModel.currentStyle
        )
    }

    fun reportClicked() = Unit.apply {
        // The flag is read from uiState, while the end of this block writes it into
        // savedStateHandle.
        if (!activity.viewModel.uiState.value.isReportClicked) {
            val config = BillingHolder.uiConfig.moduleApi as CoreServiceFacade
            val emailSend = config.service.getFeedbackEmail()
            val pathAtt = activity.viewModel.uiState.value.imageAfterGen
            val styleName = activity.viewModel.uiState.value.currentStyleModel.styleName
            val subject = "${config.service.getAppName()} - BeautifyTemplate|${styleName}"
            val ccEmails = config.service.getFeedbackCcEmails() ?: emptyList()

            val intentBuilder = Intent(Intent.ACTION_SEND).apply {
                type = "message/rfc822"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(emailSend))
                if (ccEmails.isNotEmpty()) {
                    // Drops the main recipient from the CC list case-insensitively, so it is not
                    // listed twice, and an empty list adds no CC extra.
                    putExtra(Intent.EXTRA_CC, ccEmails.filter { !it.equals(emailSend, ignoreCase = true) }.toTypedArray())
                }
                putExtra(Intent.EXTRA_SUBJECT, subject)

                val file = File(pathAtt)
                // Attaches only an existing generated file, which FileProvider turns into a
                // content URI under the service's authority.
                if (file.exists()) {
                    val uri = FileProvider.getUriForFile(
                        activity,
                        config.service.getAuthority(),
                        file
                    )
                    putExtra(Intent.EXTRA_STREAM, uri)
                }
            }

            // Targets the Gmail package first, and if no activity resolves, the package is cleared
            // and a chooser is shown.
            intentBuilder.setPackage("com.google.android.gm")
            try {
                if (intentBuilder.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intentBuilder)
                } else {
                    activity.startActivity(Intent.createChooser(intentBuilder.setPackage(null), "Choose your email app"))
                }
            } catch (e: Exception) {
                // Fallback nếu gặp lỗi
                activity.startActivity(Intent.createChooser(intentBuilder, "Choose your email app"))
            }
            val viewModel = activity.viewModel
            // Copies the saved state, or initialState when none is saved, with isReportClicked set
            // to true.
            val currentState = viewModel.savedStateHandle.get<BeautifyTemplateUiState>("ui_state")
                ?: viewModel.initialState
            viewModel.savedStateHandle["ui_state"] = currentState.copy(isReportClicked = true)
        }

    }

    fun createViewModel(): BeautifyTemplateViewModel {
        // The view model is scoped to this activity's ViewModelStore, so repeated calls return the
        // same instance for it.
        val factory = BillingHolder.viewModelFactoryHolder.factory

        return ViewModelProvider(
            activity.viewModelStore,
            factory,
            activity.defaultViewModelCreationExtras
        )[BeautifyTemplateViewModel::class]
    }
}
