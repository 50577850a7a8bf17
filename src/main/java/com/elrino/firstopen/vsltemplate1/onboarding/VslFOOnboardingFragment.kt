/*
 * Shows one onboarding page whose layout and content come from an OnboardingContent that
 * newInstance stores in the fragment arguments. onViewCreated checks that the layout has a native
 * ad container, a shimmer placeholder and a Next button. The page's position in the parent pager
 * picks the remote-config flag that turns its native ad on. The first time the page is selected,
 * it asks the hosting VslFOOnboardingActivity to preload ads for that position.
 */
package com.elrino.firstopen.vsltemplate1.onboarding

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingContentFragment
import com.elrino.firstopen.vsltemplate1.data.remoteconfig.vslRemoteFirstOpen
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingContent
import com.facebook.shimmer.ShimmerFrameLayout

class VslFOOnboardingFragment : FOCoreOnboardingContentFragment() {
    /**
     * This is read on first access, so the arguments must be set by then, as newInstance does; a
     * missing argument makes requireNotNull throw IllegalArgumentException.
     */
    private val onboardingContent by lazy { readContentArgument() }

    override fun enableNativeAdByRemoteConfig(): Boolean {
        // Each position maps to a flag: 0 to obShowNativeOb1, 1 to obShowNativeOb2 and 3 to
        // obShowNativeOb4; any other position, such as 2, returns true.
        return when (parent.getIndexOfChildren(this)) {
            0 -> vslRemoteFirstOpen.obShowNativeOb1
            1 -> vslRemoteFirstOpen.obShowNativeOb2
            3 -> vslRemoteFirstOpen.obShowNativeOb4
            else -> true
        }
    }

    override fun getContainerNativeAd(): FrameLayout = requireView().findViewById(R.id.nativeAdView)

    override fun getShimmerNativeAd(): ShimmerFrameLayout = requireView().findViewById(com.ads.control.R.id.shimmer_container_native)

    /**
     * The layout id comes from the content argument, so this call triggers the lazy read and fails
     * if the argument is missing.
     */
    override fun getLayoutRes(): Int = dataOnboardingContent.layoutId

    override fun onFragmentSelected() {
        // Ads are preloaded only while isFirstVisible reports true, keyed by this page's index in
        // the parent.
        if (isFirstVisible().get()) {
            activity2.preloadAds(parent.getIndexOfChildren(this))
        }
        activity2.dotsIndicator.visibility = View.VISIBLE
        super.onFragmentSelected()
    }

    /**
     * The host activity is cast on every access, so it fails when the host is not a
     * VslFOOnboardingActivity.
     */
    private val activity2: VslFOOnboardingActivity
        get() = activity as VslFOOnboardingActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This fails fast with a named message when the layout lacks an id that the getters or
        // updateUI look up later.
        requireNotNull(view.findViewById<View?>(R.id.nativeAdView)) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding.xml"
        }
        requireNotNull(view.findViewById<View?>(com.ads.control.R.id.shimmer_container_native)) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml"
        }
        requireNotNull(view.findViewById<View?>(R.id.btnNextOnboarding)) {
            "Require id btnNextOnboarding as View for fragment_onboarding.xml"
        }
        super.onViewCreated(view, savedInstanceState)
        // The lazy pager binds only the first page at once; every page wires its Next button here.
        updateUI()
    }

    override fun updateUI() {
        super.updateUI()
        // Setting the listener again replaces the previous one, so repeated updateUI calls do not
        // stack click handlers.
        requireView().findViewById<View>(R.id.btnNextOnboarding)
            .setOnClickListener(this::onNextClicked)
    }

    private fun onNextClicked(v: View) {
        parent.nextPage()
    }

    override fun getNativeConfig(): NativeConfig? = null
    private val dataOnboardingContent: OnboardingContent
        get() = onboardingContent

    private fun readContentArgument(): OnboardingContent {
        val content = arguments?.getParcelable<OnboardingContent>(ARG_SCREEN_TYPE)
        return requireNotNull(content) { "No arguments for $ARG_SCREEN_TYPE" }
    }

    companion object {
        const val ARG_SCREEN_TYPE = "ARG_SCREEN_TYPE"

        fun newInstance(data: OnboardingContent): VslFOOnboardingFragment {
            val fragment = VslFOOnboardingFragment()
            // The content is stored under ARG_SCREEN_TYPE as a Parcelable, which
            // readContentArgument reads back.
            fragment.arguments = bundleOf(ARG_SCREEN_TYPE to data)
            return fragment
        }
    }
}
