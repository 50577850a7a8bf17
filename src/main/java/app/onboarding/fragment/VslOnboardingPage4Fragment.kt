/*
 * Fourth page: inflates layoutIds[3] from the shared content config, so the config needs four or
 * more ids.
 */
package app.onboarding.fragment

import app.onboarding.OnboardingContentConfig

class VslOnboardingPage4Fragment : VslOnboardingBaseFragment() {
    override fun getLayoutId(): Int = (contentConfigLazy.value as OnboardingContentConfig).layoutIds[3]

    override fun getFragmentTag(): String = "VslTemplate4Onboarding14Fragment"
}
