/*
 * Holds one onboarding screen's remote texts, colors and flags as nullable strings, with one typed
 * reader for the image flag.
 */
package app.uiconfig.model

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingScreenConfigDto(
    val content: String? = null,
    val backgroundTextColor: String? = null,
    val title: String? = null,
    val titleColor: String? = null,
    val subtitle: String? = null,
    val subtitleColor: String? = null,
    val buttonContent: String? = null,
    val buttonContentColor: String? = null,
    val isImage: String? = null,
    val sliderColor: String? = null,
    val showBackgroundContent: String? = null,
) {
    /**
     * Gives null when isImage is absent, true for "true" in any letter case, and false for any
     * other text, such as "yes".
     */
    fun parseIsImage(): Boolean? = runCatching { isImage?.toBoolean() }.getOrNull()
}
