package app.beautify.click

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.language3.LanguageActivity
import app.language3.LanguageActivity.Companion.setViewEnabled
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.vslTemplate4RemoteConfig
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/** Keeps the Next button's state in step with the selection for as long as the screen lives. */
fun LanguageActivity.collectButtonVisibility() {
    uiStateFlow.map { it.languageSelected != null }.distinctUntilChanged()
        .onEach(ButtonVisibilityUpdater(this)).launchIn(lifecycleScope)
}

class ButtonVisibilityUpdater(
    private val activity:  LanguageActivity,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isEnabled: Boolean) {
        val sharedBtn   = activity.findViewById<View>(R.id.ivLoadingHeader)
        val nextBtn     = activity.findViewById<View>(R.id.buttonLanguageNext)

        // On variant 0 the enabled state comes from the feature flag and the isEnabled argument is
        // ignored.
        if (activity.variant == 0) {
            // The header image button replaces Next when its remote config is valid and ads are on.
            val shouldShowShared = activity.isAdEnabled()

            // Decide which button to use; its enabled/alpha state comes from the feature flag.
            val activeButton = if (shouldShowShared && sharedBtn!!.visibility == View.VISIBLE)
                // The shared button is used only when the config allows it and the view is already
                // visible; otherwise the next button is used.
                sharedBtn
            else
                nextBtn

            activeButton.apply {
                // Disabled buttons are drawn at half opacity, enabled ones at full.
                setEnabled(vslTemplate4RemoteConfig.enableButtonLfo)
                alpha = if (vslTemplate4RemoteConfig.enableButtonLfo) 1.0f else 0.5f
            }
            return
        }

        // Other variants: the shared button is the target only when enabled by the activity and visible.
        if (activity.isAdEnabled()) {
            // Throws if ads are enabled and the layout has no shared button.
            if (sharedBtn!!.visibility == View.VISIBLE) {
                sharedBtn.setViewEnabled(isEnabled)
            } else {
                nextBtn.setViewEnabled(isEnabled)
            }
        } else {
            // Without ads, only the next button is ever toggled.
            nextBtn.setViewEnabled(isEnabled)
        }
    }
}
