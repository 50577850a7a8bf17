/*
 * Groups an optional, nullable LfoUiConfig with the ordered list of onboarding screens.
 */
package app.config.ui

data class AppUiConfig(
    val lfoConfig: LfoUiConfig?,
    val onboardingScreens: List<OnboardingUiScreen>
)
