/*
 * First page: inflates layoutIds[0] from the shared content config and logs itself under its own
 * tag.
 */
package app.onboarding.fragment

import app.onboarding.OnboardingContentConfig

class VslOnboardingPage1Fragment : VslOnboardingBaseFragment() {
    override fun getLayoutId(): Int = (contentConfigLazy.value as OnboardingContentConfig).layoutIds[0]

    override fun getFragmentTag(): String = "VslTemplate4Onboarding11Fragment"
}
