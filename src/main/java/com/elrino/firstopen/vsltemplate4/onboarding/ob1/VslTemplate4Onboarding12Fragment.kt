/*
 * Second onboarding page variant, using layoutSegments[1] as its layout. newInstance stores the
 * content in the arguments under ARG_SCREEN_TYPE.
 */
package com.elrino.firstopen.vsltemplate4.onboarding.ob1

import androidx.core.os.bundleOf
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig

class VslTemplate4Onboarding12Fragment: VslTemplate4Onboarding1BaseFragment() {

    /**
     * If layoutSegments has fewer than two entries, asking for the layout throws.
     */
    override fun getLayoutRes(): Int =
        dataOnboardingContent.layoutSegments[1]

    override fun getTAG(): String = "VslTemplate4Onboarding12Fragment"

    companion object {
        fun newInstance(data: OnboardingConfig.IOnboardingData.OnboardingContent): VslTemplate4Onboarding12Fragment {
            return VslTemplate4Onboarding12Fragment().apply {
                // bundleOf throws if data is a type a Bundle cannot hold.
                arguments = bundleOf("ARG_SCREEN_TYPE" to data)
            }
        }
    }
}
