/*
 * First onboarding page variant, using layoutSegments[0] as its layout. newInstance stores the
 * content in the arguments under ARG_SCREEN_TYPE.
 */
package com.elrino.firstopen.vsltemplate4.onboarding.ob1

import androidx.core.os.bundleOf
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig

class VslTemplate4Onboarding11Fragment : VslTemplate4Onboarding1BaseFragment() {

    /**
     * If layoutSegments is empty, asking for the layout throws.
     */
    override fun getLayoutRes(): Int =
        dataOnboardingContent.layoutSegments[0]

    override fun getTAG(): String = "VslTemplate4Onboarding11Fragment"

    companion object {
        fun newInstance(data: OnboardingConfig.IOnboardingData.OnboardingContent): VslTemplate4Onboarding11Fragment {
            return VslTemplate4Onboarding11Fragment().apply {
                // bundleOf throws if data is a type a Bundle cannot hold.
                arguments = bundleOf("ARG_SCREEN_TYPE" to data)
            }
        }
    }
}
