/*
 * Shows one onboarding page and connects it to the native-ad and paging behaviour of
 * FOCoreOnboardingContentFragment. The page's layout comes from an OnboardingContent parcelable
 * that newInstance stores in the arguments. onViewCreated first checks that the layout has the ad
 * container, the shimmer and the Next button, then lets the base class run, then wires Next to the
 * parent pager. On each selection the page may ask the host activity to preload ads, and it shows
 * the dots indicator.
 */
package com.elrino.firstopen.vsltemplate2.onboarding

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingContentFragment
import com.elrino.firstopen.vsltemplate2.data.remoteconfig.vslTemplate2RemoteConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig
import com.facebook.shimmer.ShimmerFrameLayout

class VslTemplate2OnboardingFragment() : FOCoreOnboardingContentFragment() {

    /**
     * Read lazily, so the arguments must already hold the content when the layout is first
     * requested. A fragment not built through newInstance throws here.
     */
    private val dataOnboardingContent: OnboardingConfig.IOnboardingData.OnboardingContent by lazy {
        arguments?.getParcelable(ARG_SCREEN_TYPE)
            ?: throw IllegalArgumentException("No arguments for ${ARG_SCREEN_TYPE}")
    }

    /**
     * The page's position in the parent picks the remote flag. Positions 0, 1 and 3 each read
     * their own flag, while position 2 and any other value always allow the native ad.
     */
    override fun enableNativeAdByRemoteConfig(): Boolean {
        return when (parent.getIndexOfChildren(this)) {
            0 -> vslTemplate2RemoteConfig.obShowNativeOb1
            1 -> vslTemplate2RemoteConfig.obShowNativeOb2
            3 -> vslTemplate2RemoteConfig.obShowNativeOb4
            else -> true
        }
    }

    override fun getNativeConfig(): NativeConfig? = null

    override fun getContainerNativeAd(): FrameLayout {
        return requireView().findViewById(R.id.nativeAdView)
    }

    override fun getShimmerNativeAd(): ShimmerFrameLayout {
        return requireView().findViewById(com.ads.control.R.id.shimmer_container_native)
    }

    override fun getLayoutRes(): Int {
        return dataOnboardingContent.layoutId
    }

    override fun updateUI() {
        super.updateUI()
        // Next only advances the parent pager; any further handling is left to the parent.
        requireView().findViewById<View>(R.id.btnNextOnboarding).setOnClickListener {
            parent.nextPage()
        }
    }

    override fun onFragmentSelected() {
        // Preloading uses this page's position and runs only while the first-visible flag is set.
        // The indicator is made visible on every selection, before the base handling. Both casts
        // require the host to be VslTemplate2OnboardingActivity.
        if (isFirstVisible().get()) {
            (activity as VslTemplate2OnboardingActivity).preloadAds(
                parent.getIndexOfChildren(
                    this
                )
            )
        }
        (activity as VslTemplate2OnboardingActivity).dotsIndicator.visibility = View.VISIBLE
        super.onFragmentSelected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing id fails at once with a message naming the required view, before the base
        // class or updateUI look the view up.
        view.findViewById<View>(R.id.nativeAdView)
            ?: throw IllegalArgumentException("Require id nativeAdView as FrameLayout for fragment_onboarding.xml")
        view.findViewById<View>(com.ads.control.R.id.shimmer_container_native)
            ?: throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml")
        view.findViewById<View>(R.id.btnNextOnboarding)
            ?: throw IllegalArgumentException("Require id btnNextOnboarding as View for fragment_onboarding.xml")
        super.onViewCreated(view, savedInstanceState)
        // The lazy pager binds only the first page at once; every page wires its Next button here.
        updateUI()
    }

    companion object {
        const val ARG_SCREEN_TYPE = "ARG_SCREEN_TYPE"

        /**
         * The content must be Parcelable so it can go into the bundle and be read back by
         * dataOnboardingContent.
         */
        fun newInstance(data: OnboardingConfig.IOnboardingData.OnboardingContent) =
            VslTemplate2OnboardingFragment().apply {
                arguments = bundleOf(ARG_SCREEN_TYPE to data)
            }

    }
}
