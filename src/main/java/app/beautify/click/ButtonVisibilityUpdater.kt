package app.beautify.click

import android.view.View
import app.config.ConfigDefaults
import app.config.EnableButtonLfo
import app.language3.LanguageActivity
import app.onboarding.ImageCacheManager
import app.vsl.ui.VslScreens

class ButtonVisibilityUpdater(
    private val activity:  LanguageActivity,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isEnabled: Boolean) {
        val sharedBtn   = activity.findViewById<View>(R.id.btn_share_new_lfo)
        val nextBtn     = activity.findViewById<View>(R.id.btn_next)

        // On variant 0 the enabled state comes from the feature flag and the isEnabled argument is
        // ignored.
        if (activity.variant == 0) {
            val config = activity.preloadConfig.value

            // Compute whether the shared (new LFO) button should be shown.
            val shouldShowShared = config != null &&
                    VslScreens.validateButtonSection(config).valid &&
                    ImageCacheManager.cacheHolder.settings().enabled &&
                    VslScreens.validateButton(config.lfoConfig).valid

            // Decide which button to use; its enabled/alpha state comes from the feature flag.
            val activeButton = if (shouldShowShared && sharedBtn!!.visibility == View.VISIBLE)
                // The shared button is used only when the config allows it and the view is already
                // visible; otherwise the next button is used.
                sharedBtn
            else
                nextBtn

            activeButton.apply {
                // Disabled buttons are drawn at half opacity, enabled ones at full.
                setEnabled(ConfigDefaults.defaultKey.readBoolean(EnableButtonLfo.instance))
                alpha = if (ConfigDefaults.defaultKey.readBoolean(EnableButtonLfo.instance)) 1.0f else 0.5f
            }
            return
        }

        // Other variants: the shared button is the target only when enabled by the activity and visible.
        if (activity.isAdEnabled()) {
            // Throws if ads are enabled and the layout has no shared button.
            if (sharedBtn!!.visibility == View.VISIBLE) {
                LanguageActivity.setButtonEnabled(sharedBtn, isEnabled)
            } else {
                LanguageActivity.setButtonEnabled(nextBtn, isEnabled)
            }
        } else {
            // Without ads, only the next button is ever toggled.
            LanguageActivity.setButtonEnabled(nextBtn, isEnabled)
        }
    }
}
