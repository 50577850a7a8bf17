/*
 * Second page: inflates layoutIds[1] from the shared content config, so the config needs two or
 * more ids.
 */
package app.onboarding.fragment

import app.onboarding.OnboardingContentConfig

class VslOnboardingPage2Fragment : VslOnboardingBaseFragment() {
    override fun getLayoutId(): Int = (contentConfigLazy.value as OnboardingContentConfig).layoutIds[1]

    override fun getFragmentTag(): String = "VslTemplate4Onboarding12Fragment"
}
