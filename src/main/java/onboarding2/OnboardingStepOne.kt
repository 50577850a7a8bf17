/*
 * Steps one and two take their layout segment index.
 */
package onboarding2

class OnboardingStepOne : BaseOnboardingFragment() {
    override fun getStepIndex(): Int = config.layoutSegments[0]
}
