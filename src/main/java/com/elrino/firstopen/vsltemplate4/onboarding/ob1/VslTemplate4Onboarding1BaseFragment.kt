/*
 * Shared base for the first onboarding screen: it reads an OnboardingContent from its arguments,
 * hands the native-ad container, the shimmer view and the enable flag to
 * FOCoreOnboardingContentFragment, and leaves only getTAG() to subclasses. On selection it records
 * a start time, logs a view event and, while isFirstVisible().get() is true, starts native-ad
 * preloads chosen from remote config according to whether the OB2 screen is enabled. Leaving the
 * page, or tapping next while the button is not in its first state, logs a completion event with
 * the time elapsed since selection. onViewCreated checks that the layout holds the three required
 * views before the base class runs.
 */
package com.elrino.firstopen.vsltemplate4.onboarding.ob1

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingContentFragment
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.firstopen.vsltemplate4.admanager.nativead.ob.NativeOBUtils
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.getVslTemplate4RemoteConfig
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingContent
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class VslTemplate4Onboarding1BaseFragment : FOCoreOnboardingContentFragment() {

    companion object {
        /**
         * Key under which the lazy lookup expects the OnboardingContent parcelable in the
         * arguments bundle.
         */
        const val ARG_SCREEN_TYPE = "ARG_SCREEN_TYPE"
    }

    /**
     * Set on each selection and read on unselection and on next taps; it stays 0 until the first
     * onFragmentSelected, so a completion logged before then would measure from the epoch.
     */
    private var startTimeMillis = 0L

    override fun enableNativeAdByRemoteConfig(): Boolean {
        return NativeOBUtils.isEnableNativeOB1
    }

    override fun getContainerNativeAd(): FrameLayout {
        return requireView().findViewById(R.id.nativeAdView)
    }

    /**
     * Resolved once, on the first read of dataOnboardingContent, and cached for the fragment's
     * lifetime; a null bundle or a missing entry both throw IllegalArgumentException, since
     * requireNotNull throws that type too.
     */
    private val onboardingContentLazy = lazy {
        val args = arguments
        requireNotNull(args) {
            "No arguments for $ARG_SCREEN_TYPE"
        }
        args.getParcelable<OnboardingContent>(ARG_SCREEN_TYPE)
            ?: throw IllegalArgumentException("No arguments for $ARG_SCREEN_TYPE")
    }

    protected val dataOnboardingContent: OnboardingContent
        get() = onboardingContentLazy.value

    override fun getNativeConfig(): NativeConfig? {
        return null
    }

    override fun getShimmerNativeAd(): ShimmerFrameLayout {
        return requireView().findViewById(com.ads.control.R.id.shimmer_container_native)
    }

    override fun onFragmentSelected() {
        startTimeMillis = System.currentTimeMillis()
        FirebaseAnalyticsUtils.logEventOB1View()
        // Only the preload block depends on isFirstVisible().get(); the timing, the view log and
        // the dots update run on every selection.
        if (isFirstVisible().get()) {
            // Preload native ads for the upcoming onboarding screens
            if (getVslTemplate4RemoteConfig().obEnableOB2Screen) {
                if (getVslTemplate4RemoteConfig().obShowNativeOb2) {
                    NativeOBUtils.preloadNativeContentByIndex(
                        requireActivity(),
                        1
                    )
                }
                // The OB3 high-floor preload is skipped when a result is already ready or a
                // request is still in flight, so repeated selections do not start a second load;
                // this branch requests it with a single key.
                if (getVslTemplate4RemoteConfig().obEnableOB3Screen &&
                    getVslTemplate4RemoteConfig().obShowNativeHighOBFullScr1 &&
                    !NativeOBUtils.isPreloadOB3NativeHighFloorReady() &&
                    !NativeOBUtils.isPreloadOB3NativeHighFloorInProgress()
                ) {
                    NativeOBUtils.preloadNativeOB3SingleId(
                        requireActivity(),
                        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
                    )
                }
            } else {
                // Nếu không bật OB2 thì sẽ preload OB3 optimize Case
                if (getVslTemplate4RemoteConfig().obEnableOB3Screen &&
                    NativeOBUtils.isEnableNativeOB3 &&
                    !NativeOBUtils.isPreloadOB3NativeHighFloorReady() &&
                    !NativeOBUtils.isPreloadOB3NativeHighFloorInProgress()
                ) {
                    // This branch preloads with two keys inside a lifecycleScope coroutine on
                    // Dispatchers.IO, so the call runs off the main thread and is cancelled if the
                    // fragment's lifecycle is destroyed first.
                    lifecycleScope.launch(Dispatchers.IO) {
                        NativeOBUtils.preloadNativeOB3DoubleIds(
                            requireActivity(),
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2",
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"
                        )
                    }
                }

                if (getVslTemplate4RemoteConfig().obEnableOB4Screen &&
                    getVslTemplate4RemoteConfig().obShowNativeOb4
                ) {
                    NativeOBUtils.preloadNativeContentByIndex(
                        requireActivity(),
                        3
                    )
                }
            }
        }
        (activity as VslTemplate4OnboardingActivity).dotsIndicator.isVisible = true
        // The host must be VslTemplate4OnboardingActivity, because the line above casts to it to
        // show the dots indicator; any other host makes that cast throw before the base handling
        // runs.
        super.onFragmentSelected()
    }

    override fun onFragmentUnSelected() {
        super.onFragmentUnSelected()
        // The base unselect handling runs first, then the elapsed time since the latest
        // onFragmentSelected is logged.
        FirebaseAnalyticsUtils.logEventOB1Complete(System.currentTimeMillis() - startTimeMillis)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        VslTemplate4FirstOpenSDK.logInfo(getTAG() + " is showing")
        // These checks run before super.onViewCreated, so a layout missing any of the three views
        // fails at once with a message naming the id, rather than when getContainerNativeAd or
        // getShimmerNativeAd later get a null view.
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
            // The first state is set when any later screen is enabled; for example, OB2 and OB3
            // off with OB4 on gives true, and only all three off gives false.
            setFirstState(getVslTemplate4RemoteConfig().obEnableOB2Screen || getVslTemplate4RemoteConfig().obEnableOB3Screen || getVslTemplate4RemoteConfig().obEnableOB4Screen)
        }
        btnNextOnboarding.setOnClickListener {
            // Completion is logged here only when the button is not in its first state; either
            // way, the tap advances the parent pager.
            if (btnNextOnboarding.isFirstState().not()) {
                FirebaseAnalyticsUtils.logEventOB1Complete(System.currentTimeMillis() - startTimeMillis)
            }
            parent.nextPage()
        }
    }

    /**
     * Supplies the name logged as "<tag> is showing" at the start of onViewCreated.
     */
    protected abstract fun getTAG(): String
}
