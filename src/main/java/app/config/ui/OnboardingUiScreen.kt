/*
 * Describes one onboarding screen: its OnboardSlot type, texts with their hex colors, a button and
 * display flags. isImageDisplayed may be null and must be handled by callers.
 */
package app.config.ui

data class OnboardingUiScreen(
    val type: OnboardSlot,
    val content: String,
    val backgroundTextColorHex: String,
    val title: String,
    val titleColorHex: String,
    val subtitle: String,
    val subtitleColorHex: String,
    val buttonConfig: ButtonUiConfig,
    val isImageDisplayed: Boolean?,
    val sliderColorHex: String,
    val showBackgroundContent: Boolean
)
