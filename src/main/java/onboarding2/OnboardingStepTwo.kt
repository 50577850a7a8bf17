/*
 * Step two takes index 1 of the layout segments.
 */
package onboarding2

class OnboardingStepTwo : BaseOnboardingFragment() {
    override fun getStepIndex(): Int = config.layoutSegments[1]
}
