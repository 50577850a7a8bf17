/*
 * Shows one onboarding page whose layout comes from the OnboardingContent that newInstance packs
 * into its arguments. It plugs the page into the core onboarding base by supplying the native-ad
 * views and a per-page ad switch. Both the switch and ad preloading depend on the page's position
 * among the parent's children. onViewCreated checks the required views before handing control to
 * the base and then wires Next to the parent pager, while onFragmentSelected drives the host
 * activity's preloading and dots.
 */
package com.elrino.firstopen.vsltemplate3.onboarding

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingContentFragment
import com.elrino.firstopen.vsltemplate3.admanager.NativeOBUtils
import com.elrino.firstopen.vsltemplate3.data.remoteconfig.vslTemplate3RemoteConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig
import com.facebook.shimmer.ShimmerFrameLayout

class VslTemplate3OnboardingFragment :
    FOCoreOnboardingContentFragment() {

    /**
     * Read lazily on first use, such as in getLayoutRes. It throws if the fragment was not built
     * through newInstance, because the arguments or the key are then missing.
     */
    private val onboardingContent by lazy {
        arguments?.getParcelable<OnboardingConfig.IOnboardingData.OnboardingContent>(
            ARG_SCREEN_TYPE
        ) ?: throw IllegalArgumentException("No arguments for $ARG_SCREEN_TYPE")
    }
    /**
     * Position 0 defers to NativeOBUtils, and positions 1 and 3 defer to their remote-config
     * flags. Position 2 and any other index fall to the else branch and keep the ad enabled.
     */
    override fun enableNativeAdByRemoteConfig(): Boolean {
        return when (parent.getIndexOfChildren(this)) {
            0 -> NativeOBUtils.isEnableNativeOB1()
            1 -> vslTemplate3RemoteConfig.obShowNativeOb2
            3 -> vslTemplate3RemoteConfig.obShowNativeOb4
            else -> true
        }
    }

    override fun getContainerNativeAd(): FrameLayout = requireView().findViewById(R.id.nativeAdView)
    override fun getShimmerNativeAd(): ShimmerFrameLayout = requireView().findViewById(com.ads.control.R.id.shimmer_container_native)
    override fun getLayoutRes(): Int = onboardingContent.layoutId
    /**
     * Returns null, so this page supplies no NativeConfig of its own.
     */
    override fun getNativeConfig(): NativeConfig? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These checks run before super, so a layout missing any of the three ids fails fast with
        // a message naming that id.
        view.findViewById<FrameLayout?>(R.id.nativeAdView)
            ?: throw IllegalArgumentException("Require id nativeAdView as FrameLayout for fragment_onboarding.xml")

        view.findViewById<ShimmerFrameLayout?>(com.ads.control.R.id.shimmer_container_native)
            ?: throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml")

        view.findViewById<View?>(R.id.btnNextOnboarding)
            ?: throw IllegalArgumentException("Require id btnNextOnboarding as View for fragment_onboarding.xml")
        super.onViewCreated(view, savedInstanceState)
        // The lazy pager binds only the first page at once; every page wires its Next button here.
        updateUI()
    }

    override fun onFragmentSelected() {
        // Preloading runs only while isFirstVisible holds. The casts require the page to be hosted
        // by VslTemplate3OnboardingActivity, or they throw.
        if (isFirstVisible().get()) {
            (activity as VslTemplate3OnboardingActivity).preloadAds(parent.getIndexOfChildren(this))
        }

        (activity as VslTemplate3OnboardingActivity).dotsIndicator.visibility =
            View.VISIBLE
        super.onFragmentSelected()
    }

    override fun updateUI() {
        super.updateUI()
        requireView().findViewById<View>(R.id.btnNextOnboarding)
            .setOnClickListener {
                parent.nextPage()
            }
    }

    companion object {
        const val ARG_SCREEN_TYPE = "ARG_SCREEN_TYPE"
        fun newInstance(
            data: OnboardingConfig.IOnboardingData.OnboardingContent
        ): VslTemplate3OnboardingFragment {
            val instance = VslTemplate3OnboardingFragment()
            instance.arguments = bundleOf(
                ARG_SCREEN_TYPE to data
            )
            return instance
        }
    }
}
