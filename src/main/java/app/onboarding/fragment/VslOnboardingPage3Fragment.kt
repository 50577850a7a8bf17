/*
 * Third page: inflates layoutIds[2] from the shared content config, so the config needs three or
 * more ids.
 */
package app.onboarding.fragment

import app.onboarding.OnboardingContentConfig

class VslOnboardingPage3Fragment : VslOnboardingBaseFragment() {
    override fun getLayoutId(): Int = (contentConfigLazy.value as OnboardingContentConfig).layoutIds[2]

    override fun getFragmentTag(): String = "VslTemplate4Onboarding13Fragment"
}
