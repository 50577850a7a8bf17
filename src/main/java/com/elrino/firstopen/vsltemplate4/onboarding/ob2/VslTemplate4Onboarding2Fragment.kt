/*
 * Second onboarding screen: newInstance stores an OnboardingContent in the arguments, and both the
 * layout resource and the content are read back from them lazily. Native-ad display is gated by
 * obShowNativeOb2, and the ad container and shimmer are looked up in the inflated layout. On
 * selection it records a start time, logs a view event and, while isFirstVisible().get() is true,
 * may preload the OB3 full-screen native pair and the OB4 content ad. Unselection, and next taps
 * outside the button's first state, log completion with the elapsed time.
 */
package com.elrino.firstopen.vsltemplate4.onboarding.ob2

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingContentFragment
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.firstopen.vsltemplate4.admanager.nativead.ob.NativeOBUtils
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.getVslTemplate4RemoteConfig
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingContent
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.launch

class VslTemplate4Onboarding2Fragment : FOCoreOnboardingContentFragment() {
    private var startTimeMillis = 0L

    /**
     * Evaluated once, on first access, and then cached; a null bundle or a missing entry throws
     * IllegalArgumentException.
     */
    private val onboardingContentLazy = lazy {
        val args = arguments
        requireNotNull(args) { "No arguments for $ARG_SCREEN_TYPE" }
        args.getParcelable<OnboardingContent>(ARG_SCREEN_TYPE)
            ?: throw IllegalArgumentException("No arguments for $ARG_SCREEN_TYPE")
    }

    override fun getLayoutRes(): Int {
        // This reads the lazy content, so the fragment needs its arguments, as newInstance sets
        // them, before the layout is requested; otherwise it throws.
        return dataOnboardingContent.layoutId
    }

    private val dataOnboardingContent: OnboardingContent
        get() = onboardingContentLazy.value

    override fun enableNativeAdByRemoteConfig(): Boolean {
        return getVslTemplate4RemoteConfig().obShowNativeOb2
    }

    override fun getContainerNativeAd(): FrameLayout {
        return requireView().findViewById(R.id.nativeAdView)
    }

    override fun getNativeConfig(): NativeConfig? {
        return null
    }

    override fun getShimmerNativeAd(): ShimmerFrameLayout {
        return requireView().findViewById(com.ads.control.R.id.shimmer_container_native)
    }

    override fun onFragmentSelected() {
        startTimeMillis = System.currentTimeMillis()
        FirebaseAnalyticsUtils.logEventOB2View()
        // Every check must pass: first visibility, OB3 native enabled, no result ready and no
        // preload in flight, so a repeated selection does not start another load.
        if (isFirstVisible().get() && NativeOBUtils.isEnableNativeOB3 && NativeOBUtils.isPreloadOB3NativeHighFloorReady().not() && NativeOBUtils.isPreloadOB3NativeHighFloorInProgress().not()) {
            // This coroutine uses lifecycleScope's default main dispatcher and is cancelled if the
            // fragment's lifecycle is destroyed first.
            lifecycleScope.launch {
                NativeOBUtils.preloadNativeOB3DoubleIds(
                    requireActivity(),
                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2",
                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"
                )
            }
        }
        // This is checked separately from the OB3 preload, so the OB4 content preload can still
        // run when the OB3 one is skipped.
        if (isFirstVisible().get() && getVslTemplate4RemoteConfig().obEnableOB4Screen &&
            getVslTemplate4RemoteConfig().obShowNativeOb4
        ) {
            NativeOBUtils.preloadNativeContentByIndex(
                requireActivity(),
                3
            )
        }
        (activity as VslTemplate4OnboardingActivity).dotsIndicator.isVisible = true
        // The cast on the line above requires a VslTemplate4OnboardingActivity host; base
        // selection handling runs after this class's own work.
        super.onFragmentSelected()
    }

    override fun onFragmentUnSelected() {
        super.onFragmentUnSelected()
        // The elapsed time is measured from the most recent onFragmentSelected.
        FirebaseAnalyticsUtils.logEventOB2Complete(System.currentTimeMillis() - startTimeMillis)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The required views are verified before super.onViewCreated, so a wrong layout fails
        // immediately with a message naming the missing id.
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
        val btnNextOnboarding = requireView().findViewById<VslOnboardingNextButton>(R.id.btnNextOnboarding).apply {
            // True when OB3 or OB4 is enabled; with both off, the button starts in its other state
            // and taps also log completion.
            setFirstState(getVslTemplate4RemoteConfig().obEnableOB3Screen || getVslTemplate4RemoteConfig().obEnableOB4Screen)
        }
        btnNextOnboarding.setOnClickListener {
            // Completion is logged only outside the first state; every tap advances the parent
            // pager.
            if (btnNextOnboarding.isFirstState().not()) {
                FirebaseAnalyticsUtils.logEventOB2Complete(System.currentTimeMillis() - startTimeMillis)
            }
            parent.nextPage()
        }
    }

    companion object {
        const val ARG_SCREEN_TYPE = "ARG_SCREEN_TYPE"

        /**
         * The content is the only argument and is stored under ARG_SCREEN_TYPE, the key the lazy
         * lookup reads, so fragments built any other way must supply it too.
         */
        fun newInstance(data: OnboardingContent): VslTemplate4Onboarding2Fragment {
            return VslTemplate4Onboarding2Fragment().apply {
                arguments = bundleOf(
                    ARG_SCREEN_TYPE to data,
                )
            }
        }
    }
}
