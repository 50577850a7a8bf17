/*
 * Copies an existing onboarding config and replaces only its LFO button style with the given
 * button path and colour; every other field, including the onboarding screens, is kept.
 */
package app.onboarding

import app.config.ui.LfoUiConfig
import app.onboarding6.LfoButtonStyle
import app.onboarding6.OnboardingConfig

class LfoConfigBuilder(private val lfoConfig: LfoUiConfig) {
    fun build(appConfig: OnboardingConfig): OnboardingConfig {
        return appConfig.toBuilder()
            .setLfo(
                LfoButtonStyle.newBuilder()
                    .setLfoButton(lfoConfig.buttonUrlOrPath)
                    .setLfoButtonColor(lfoConfig.buttonColorHex)
                    .build()
            )
            .build()
    }
}
