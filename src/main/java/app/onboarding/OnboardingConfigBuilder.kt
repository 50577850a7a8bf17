/*
 * Turns one onboarding UI screen into its proto form and places it in that slot's field of a copy
 * of the stored app config, leaving the other slots and the LFO style untouched.
 */
package app.onboarding

import app.config.ui.OnboardSlot
import app.config.ui.OnboardingUiScreen
import app.onboarding6.OnboardingConfig
import app.onboarding6.OnboardingConfigBuilder as ProtoConfigBuilder
import app.onboarding6.OnboardingScreen

class OnboardingConfigBuilder(
    private val screen: OnboardingUiScreen,
    private val slot: OnboardSlot
) {
    fun build(appConfig: OnboardingConfig): OnboardingConfig {
        val screenBuilder = OnboardingScreen.newBuilder().apply {
            setContent(screen.content)
            setBackgroundTextColor(screen.backgroundTextColorHex)
            setTitle(screen.title)
            setTitleColor(screen.titleColorHex)
            setSubtitle(screen.subtitle)
            setSubtitleColor(screen.subtitleColorHex)
            setButtonContent(screen.buttonConfig.text)
            setButtonContentColor(screen.buttonConfig.textColorHex)
            // A null image flag is stored as false.
            setIsImage(screen.isImageDisplayed ?: false)
            setSliderColor(screen.sliderColorHex)
            setShowBackgroundContent(screen.showBackgroundContent)
        }

        // The when has no else branch, so each slot value needs its own case here; for example
        // ONB2 replaces only onb2, while onb1 and onb4 keep their stored values.
        return when (slot) {
            OnboardSlot.ONB1 -> (appConfig.toBuilder() as ProtoConfigBuilder).apply { setOnb1(screenBuilder) }.build() as OnboardingConfig
            OnboardSlot.ONB2 -> (appConfig.toBuilder() as ProtoConfigBuilder).apply { setOnb2(screenBuilder) }.build() as OnboardingConfig
            OnboardSlot.ONB4 -> (appConfig.toBuilder() as ProtoConfigBuilder).apply { setOnb4(screenBuilder) }.build() as OnboardingConfig
        }
    }
}
