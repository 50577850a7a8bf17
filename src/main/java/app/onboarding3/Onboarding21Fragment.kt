/*
 * First ONB2 variant, using the first layoutSegments entry as its layout; throws if that list is
 * empty.
 */
package app.onboarding3

import app.ads.onboarding.OnboardingContent

internal class Onboarding21Fragment : BaseOnboardingFragment() {
    override fun getLayoutId(): Int {
        return ((variantConfigLazy.value as OnboardingContent).layoutSegments[0] as Number).toInt()
    }

    override fun getFragmentTag(): String {
        return "VslTemplate4Onboarding21Fragment"
    }
}
