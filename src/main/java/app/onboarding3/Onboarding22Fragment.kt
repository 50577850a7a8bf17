/*
 * Second ONB2 variant, using the second layoutSegments entry as its layout; throws if that list
 * has fewer than two.
 */
package app.onboarding3

import app.ads.onboarding.OnboardingContent

internal class Onboarding22Fragment : BaseOnboardingFragment() {
    override fun getLayoutId(): Int {
        return ((variantConfigLazy.value as OnboardingContent).layoutSegments[1] as Number).toInt()
    }

    override fun getFragmentTag(): String {
        return "VslTemplate4Onboarding22Fragment"
    }
}
