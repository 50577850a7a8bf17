/*
 * Shows one onboarding content page whose layout comes from the OnboardingContent passed in its
 * arguments, and logs how long the user spends on it. The base fragment drives the page: when the
 * pager selects it, onFragmentSelected records the start time and shows the activity's dots.
 * Leaving the page or tapping Next logs the elapsed time. The native slot is gated by the
 * obShowNativeOb4 remote flag, and getNativeConfig supplies no NativeConfig of its own.
 */
package com.elrino.firstopen.vsltemplate4.onboarding.ob4

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingContentFragment
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.getVslTemplate4RemoteConfig
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingContent
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Fourth onboarding page, the last of the pager (its Next button shows the finishing state); its
 * ad was preloaded by OB1 or OB2 under index 3.
 */
class VslTemplate4Onboarding4Fragment : FOCoreOnboardingContentFragment() {
    /**
     * Set when the page is selected; both completion events log the current time minus this value.
     */
    private var startTimeMillis = 0L

    /**
     * Read on first use, so a fragment created without newInstance arguments throws here rather
     * than at construction.
     */
    private val dataOnboardingContent: OnboardingContent by lazy {
        requireArguments().getParcelable<OnboardingContent>(ARG_SCREEN_TYPE)
            ?: throw IllegalArgumentException("No arguments for $ARG_SCREEN_TYPE")
    }

    /**
     * The layout comes from the content data, so the first layout lookup also triggers the lazy
     * argument read.
     */
    override fun getLayoutRes(): Int = dataOnboardingContent.layoutId

    override fun enableNativeAdByRemoteConfig(): Boolean = getVslTemplate4RemoteConfig().obShowNativeOb4

    override fun getContainerNativeAd(): FrameLayout = requireView().findViewById(R.id.nativeAdView)

    override fun getNativeConfig(): NativeConfig? = null

    override fun getShimmerNativeAd(): ShimmerFrameLayout =
        requireView().findViewById(com.ads.control.R.id.shimmer_container_native)

    /**
     * The start time is stored before the base selection logic runs, so any timing measured
     * afterwards counts from this moment.
     */
    override fun onFragmentSelected() {
        startTimeMillis = System.currentTimeMillis()
        FirebaseAnalyticsUtils.logEventOB4View()
        (activity as VslTemplate4OnboardingActivity).dotsIndicator.isVisible = true
        super.onFragmentSelected()
    }

    override fun onFragmentUnSelected() {
        super.onFragmentUnSelected()
        FirebaseAnalyticsUtils.logEventOB4Complete(System.currentTimeMillis() - startTimeMillis)
    }

    /**
     * These checks run before super.onViewCreated, so a layout missing any of the three ids fails
     * with a message naming it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        require(view.findViewById<View>(R.id.nativeAdView) != null) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding.xml"
        }
        require(view.findViewById<View>(com.ads.control.R.id.shimmer_container_native) != null) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml"
        }
        require(view.findViewById<View>(R.id.btnNextOnboarding) != null) {
            "Require id btnNextOnboarding as View for fragment_onboarding.xml"
        }
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<VslOnboardingNextButton>(R.id.btnNextOnboarding).apply {
            setFirstState(false)
            setOnClickListener {
                FirebaseAnalyticsUtils.logEventOB4Complete(System.currentTimeMillis() - startTimeMillis)
                // Tapping Next logs completion first and then asks the parent pager to move on.
                this@VslTemplate4Onboarding4Fragment.parent.nextPage()
            }
        }
    }

    companion object {
        const val ARG_SCREEN_TYPE = "ARG_SCREEN_TYPE"

        /**
         * This packs the content under ARG_SCREEN_TYPE, which is where dataOnboardingContent reads
         * it back.
         */
        fun newInstance(data: OnboardingContent): VslTemplate4Onboarding4Fragment =
            VslTemplate4Onboarding4Fragment().apply { arguments = bundleOf(ARG_SCREEN_TYPE to data) }
    }
}
