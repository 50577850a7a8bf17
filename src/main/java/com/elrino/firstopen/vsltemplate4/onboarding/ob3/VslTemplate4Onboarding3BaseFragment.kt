/*
 * Runs an onboarding page that shows a full-screen native ad, or a default view and the activity's
 * dots indicator when there is no ad. A "no ad" LiveData flag gets its first value from the enable
 * flag, the network and the preload state. The ad helper's state flow and show failures then
 * update it, and an observer set in onViewCreated turns each value into the visibility of the ad
 * container, skip button, default view and dots. Selection time feeds the completion events logged
 * on unselect, skip and next. Screen data comes from the parcelable argument that newInstance
 * stores, so the fragment needs that argument.
 */
package com.elrino.firstopen.vsltemplate4.onboarding.ob3

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.AdNativeState
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingActivity
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingNativeAdFullScreenFragment
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.removeobject.utils.NetworkUtil
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.firstopen.vsltemplate4.admanager.nativead.ob.NativeOBConfig
import com.elrino.firstopen.vsltemplate4.admanager.nativead.ob.NativeOBUtils
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.getVslTemplate4RemoteConfig
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig
import com.facebook.shimmer.ShimmerFrameLayout
import com.elrino.firstopen.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

open class VslTemplate4Onboarding3BaseFragment : FOCoreOnboardingNativeAdFullScreenFragment() {
    /**
     * Read lazily from arguments on first access, such as getLayoutRes; it throws
     * IllegalArgumentException if the argument is absent.
     */
    @get:JvmName("screenDataLazy")
    private val screenData: OnboardingConfig.IOnboardingData.OnboardingAdFullScreen by lazy {
        getScreenArgument(
            this@VslTemplate4Onboarding3BaseFragment
        )
    }

    /**
     * Set in onFragmentSelected; every completion duration logged by unselect, skip or next is
     * measured from this value.
     */
    private var selectedTimeMillis: Long = 0

    protected open val TAG = "VslTemplate4Onboarding3BaseFragment"

    @get:JvmName("noAdLiveDataLazy")
    private val noAdLiveData by lazy { createNoAdLiveData(this) }

    override fun getLayoutRes(): Int = getScreenData().layoutId

    private fun getScreenData(): OnboardingConfig.IOnboardingData.OnboardingAdFullScreen {
        return screenData
    }

    override fun enableAutoNextPage(): Boolean {
        return false
    }

    override fun getContainerNativeAd(): FrameLayout = requireView().findViewById(R.id.nativeAdView)

    override fun getShimmerNativeAd(): ShimmerFrameLayout =
        requireView().findViewById(com.ads.control.R.id.shimmer_container_native)

    override fun getNativeConfig(): NativeConfig? = null

    fun getDefaultView(): View = requireView().findViewById(R.id.fullScreenDefaultView)

    fun getSkipButton(): View = requireView().findViewById(R.id.btnSkip)

    fun getNoAdLiveData(): MutableLiveData<Boolean> = noAdLiveData

    /**
     * repeatOnLifecycle collects ad states only while RESUMED and restarts collection on each
     * resume, and collectLatest drops work on an older state once a newer one arrives. After
     * launching, the dots are made invisible only when the flag is currently false, meaning an ad
     * is expected, and are shown when it is true or null.
     */
    override fun onFragmentSelected() {
        selectedTimeMillis = System.currentTimeMillis()
        FirebaseAnalyticsUtils.logEventOB3View()
        nativeAdHelper?.also { nativeAdHelper ->
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    nativeAdHelper.getAdNativeStateFlow().collectLatest { state ->
                        when (state) {
                            is AdNativeState.Loaded -> {
                                // false makes the observer show the ad container and hide the
                                // default view and dots.
                                getNoAdLiveData().value = false
                            }

                            AdNativeState.Fail -> {
                                getNoAdLiveData().value = true
                            }

                            // While the first ad is still loading, nothing fills the page, so the
                            // dots show and the default view hides. The skip button shows only
                            // when the OB4 screen is disabled in remote config.
                            AdNativeState.Loading -> {
                                if (nativeAdHelper.nativeAd == null) {
                                    (activity as VslTemplate4OnboardingActivity).dotsIndicator.isVisible =
                                        true
                                    getDefaultView().isVisible = false
                                    with(getSkipButton()) {
                                        isVisible = !getVslTemplate4RemoteConfig().obEnableOB4Screen
                                    }
                                }
                            }

                            AdNativeState.None, AdNativeState.Cancel -> {
                                // No-op
                            }
                        }

                    }
                }
            }
        }
        (activity as VslTemplate4OnboardingActivity).dotsIndicator.isInvisible =
            getNoAdLiveData().value == false
        super.onFragmentSelected()
    }

    override fun onFragmentUnSelected() {
        super.onFragmentUnSelected()
        // Logs time spent on this page, measured from the last selection.
        FirebaseAnalyticsUtils.logEventOB3Complete(System.currentTimeMillis() - selectedTimeMillis)
    }

    override fun onNativeAdFailedToShow(adError: ApAdError?) {
        super.onNativeAdFailedToShow(adError)
        // postValue can be called from any thread; the observer receives true later on the main
        // thread and switches to the no-ad layout.
        getNoAdLiveData().postValue(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        VslTemplate4FirstOpenSDK.logInfo("${TAG} is showing")

        // These checks fail fast with a message naming the missing id, before super.onViewCreated
        // and the getters that look these views up can run.
        require(view.findViewById<View?>(R.id.nativeAdView) != null) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding_ad_full_screen.xml"
        }

        require(view.findViewById<View?>(com.ads.control.R.id.shimmer_container_native) != null) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding_ad_full_screen.xml"
        }

        require(view.findViewById<View?>(R.id.fullScreenDefaultView) != null) {
            "Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml"
        }

        require(view.findViewById<View?>(R.id.btnSkip) != null) {
            "Require id btnSkip as View for fragment_onboarding_ad_full_screen.xml"
        }

        super.onViewCreated(view, savedInstanceState)

        // The next button is optional, so its lookup is nullable. Its first state follows the OB4
        // flag.
        requireView().findViewById<VslOnboardingNextButton?>(R.id.btnNextOnboarding)?.apply {
            setFirstState(getVslTemplate4RemoteConfig().obEnableOB4Screen)
            setOnClickListener {
                onNextButtonClicked(this@apply, this@VslTemplate4Onboarding3BaseFragment, it)
            }
        }
        getSkipButton().setOnClickListener {
            onSkipButtonClicked(this@VslTemplate4Onboarding3BaseFragment, it)
        }

        getNoAdLiveData().apply {
            // The LiveData already holds a value, so this observer fires as soon as the view
            // lifecycle starts and sets the initial visibility. Binding it to viewLifecycleOwner
            // removes it when the view is destroyed.
            observe(viewLifecycleOwner) { isNoAd ->
                updateViewsVisibility(this@VslTemplate4Onboarding3BaseFragment, isNoAd)
            }
        }
    }

    /**
     * The host activity must be a FOCoreOnboardingActivity, or the cast throws ClassCastException.
     * It builds the helper from the OB3 showing config.
     */
    override fun provideNativeAdHelperManual(): NativeAdHelper? {
        return (requireActivity() as FOCoreOnboardingActivity).createNativeAdHelperByConfig(
            NativeOBConfig.getNativeConfigOB3Showing()
        )
    }

    companion object {
        const val ARG_SCREEN_TYPE = "ARG_SCREEN_TYPE"


        fun newInstance(data: OnboardingConfig.IOnboardingData.OnboardingAdFullScreen): VslTemplate4Onboarding3BaseFragment {
            // The data is stored as a parcelable under ARG_SCREEN_TYPE, which getScreenArgument
            // reads back.
            return VslTemplate4Onboarding3BaseFragment().also {
                it.arguments = bundleOf(
                    ARG_SCREEN_TYPE to data
                )
            }
        }

        private fun getScreenArgument(fragment: VslTemplate4Onboarding3BaseFragment): OnboardingConfig.IOnboardingData.OnboardingAdFullScreen {
            return fragment.arguments?.getParcelable<OnboardingConfig.IOnboardingData.OnboardingAdFullScreen?>(
                ARG_SCREEN_TYPE
            ) ?: throw IllegalArgumentException("No arguments for $ARG_SCREEN_TYPE")
        }


        /**
         * isNoAd=true: the container and skip button are hidden, the default view is shown and the
         * dots are visible. isNoAd=false with OB4 disabled: the container and skip button are
         * shown, the default view is hidden and the dots are invisible, so they keep their layout
         * space.
         */
        private fun updateViewsVisibility(
            fragment: VslTemplate4Onboarding3BaseFragment,
            isNoAd: Boolean
        ) {
            with(fragment.getContainerNativeAd()) {
                isVisible = !isNoAd
            }
            with(fragment.getSkipButton()) {
                isVisible =
                    !isNoAd && !getVslTemplate4RemoteConfig().obEnableOB4Screen

            }
            with(fragment.getDefaultView()) {
                isVisible = isNoAd
            }
            (fragment.activity as VslTemplate4OnboardingActivity).dotsIndicator.isInvisible =
                !isNoAd
        }

        private fun onNextButtonClicked(
            button: VslOnboardingNextButton,
            fragment: VslTemplate4Onboarding3BaseFragment,
            view: View,
        ) {
            // A click in the first state moves on without logging completion; otherwise the
            // duration is logged first. Both cases advance the pager.
            if (button.isFirstState().not()) {
                FirebaseAnalyticsUtils.logEventOB3Complete((System.currentTimeMillis() - fragment.selectedTimeMillis))
            }
            fragment.parent.nextPage()
        }

        private fun onSkipButtonClicked(
            fragment: VslTemplate4Onboarding3BaseFragment,
            view: View,
        ) {
            FirebaseAnalyticsUtils.logEventOB3Complete((System.currentTimeMillis() - fragment.selectedTimeMillis))
            fragment.parent.nextPage()
        }

        /**
         * Starts true when native OB3 is disabled, or when the device is offline and no preloaded
         * ad exists. Example: enabled, offline, cache available gives false || (true && false) =
         * false, so the page waits for the cached ad.
         */
        private fun createNoAdLiveData(fragment: VslTemplate4Onboarding3BaseFragment): MutableLiveData<Boolean> {

            val isNetworkAvailable =
                NetworkUtil.isNetworkAvailable(fragment.requireActivity())
            val isNativeAvailableCache =
                NativeOBUtils.isNativeOB3PreloadAvailable()
            val isNativeOB3Enable =
                NativeOBUtils.isEnableNativeOB3
            return MutableLiveData(
                isNativeOB3Enable.not() || (isNetworkAvailable.not() && isNativeAvailableCache.not())
            )
        }
    }
}
