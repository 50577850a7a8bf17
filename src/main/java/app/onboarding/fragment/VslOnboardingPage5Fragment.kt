/*
 * Fifth page: inflates layoutIds[4] from the shared content config, so the config needs five or
 * more ids.
 */
package app.onboarding.fragment

import app.onboarding.OnboardingContentConfig

class VslOnboardingPage5Fragment : VslOnboardingBaseFragment() {
    override fun getLayoutId(): Int = (contentConfigLazy.value as OnboardingContentConfig).layoutIds[4]

    override fun getFragmentTag(): String = "VslTemplate4Onboarding15Fragment"
}
