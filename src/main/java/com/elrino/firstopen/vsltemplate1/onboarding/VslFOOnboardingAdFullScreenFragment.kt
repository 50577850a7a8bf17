/*
 * An onboarding pager page that shows a full-screen native ad, or a default view in its place. A
 * single MutableLiveData fallback flag decides which of the two is visible and whether the host
 * activity's dots indicator is hidden. onViewCreated checks that the layout has the required ids,
 * wires the Next button and observes the flag. Selecting the page collects the ad helper's state
 * flow while resumed and updates the flag from it. The helper is built from NativeOBConfig through
 * the host activity, which these casts require to be a VslFOOnboardingActivity.
 */
package com.elrino.firstopen.vsltemplate1.onboarding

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
import com.elrino.firstopen.R
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.AdNativeState
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingActivity
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingNativeAdFullScreenFragment
import com.elrino.removeobject.utils.NetworkUtil
import com.elrino.firstopen.vsltemplate1.admanager.NativeOBConfig
import com.elrino.firstopen.vsltemplate1.admanager.NativeOBUtils
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingAdFullScreen
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VslFOOnboardingAdFullScreenFragment: FOCoreOnboardingNativeAdFullScreenFragment() {

    companion object {
        const val ARG_SCREEN_TYPE = "ARG_SCREEN_TYPE"

        fun newInstance(
            data: OnboardingAdFullScreen
        ) = VslFOOnboardingAdFullScreenFragment().apply {
            arguments = bundleOf(ARG_SCREEN_TYPE to data)
        }
    }

    /**
     * Only newInstance stores the parcel, so a fragment created any other way throws
     * IllegalArgumentException on first access.
     */
    private val screenData by lazy {
        val arg = arguments
        requireNotNull(arg) { "No arguments for $ARG_SCREEN_TYPE" }
        val data = arg.getParcelable<OnboardingAdFullScreen>(ARG_SCREEN_TYPE)
        requireNotNull(data) { "No arguments for $ARG_SCREEN_TYPE" }
        data
    }

    // true when the default view is shown instead of the native ad
    private val fallbackState: MutableLiveData<Boolean> by lazy {
        // The && binds tighter than ||, so the flag starts true when the feature is off, or when
        // it is offline with no preloaded ad; for example, enabled and offline with a preload
        // available gives false.
        MutableLiveData(
            !NativeOBUtils.isEnableNativeFullScreen ||
                !NetworkUtil.isNetworkAvailable(requireActivity()) && !NativeOBUtils.isNativeFullScreenPreloadAvailable
        )
    }

    override fun enableAutoNextPage(): Boolean {
        return false
    }

    /**
     * No config is supplied here; the helper comes from provideNativeAdHelperManual instead.
     */
    override fun getNativeConfig(): NativeConfig? = null

    override fun getLayoutRes(): Int {
        return screenData.layoutId
    }

    override fun getContainerNativeAd(): FrameLayout {
        return requireView().findViewById(R.id.nativeAdView)
    }

    override fun getShimmerNativeAd(): ShimmerFrameLayout {
        return requireView().findViewById(com.ads.control.R.id.shimmer_container_native)
    }

    internal fun getDefaultView(): View {
        return requireView().findViewById(R.id.fullScreenDefaultView)
    }

    internal fun getFallbackState(): MutableLiveData<Boolean> {
        return fallbackState
    }

    override fun onFragmentSelected() {
        nativeAdHelper?.let { nativeAdHelper ->
            lifecycleScope.launch {
                // Collection stops when the page leaves RESUMED and restarts when it returns, and
                // collectLatest drops unfinished handling of an older state.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    nativeAdHelper.getAdNativeStateFlow().collectLatest { state ->
                        when (state) {
                            is AdNativeState.Loaded -> getFallbackState().value = false
                            AdNativeState.Fail -> getFallbackState().value = true
                            AdNativeState.Loading -> {
                                // While the first ad is still loading, the dots stay visible and
                                // the default view is hidden, so neither the ad nor the fallback
                                // shows yet.
                                if (nativeAdHelper.nativeAd == null) {
                                    (activity as VslFOOnboardingActivity).dotsIndicator.visibility = android.view.View.VISIBLE
                                    getDefaultView().visibility = android.view.View.GONE
                                }
                            }
                            AdNativeState.None, AdNativeState.Cancel -> {}
                        }
                    }
                }
            }
        }

        (activity as VslFOOnboardingActivity).dotsIndicator.isInvisible = getFallbackState().value == false
        super.onFragmentSelected()
    }

    override fun onNativeAdFailedToShow(adError: ApAdError?) {
        super.onNativeAdFailedToShow(adError)
        // postValue hands the change to the main thread later, so observers switch to the default
        // view after this call returns.
        getFallbackState().postValue(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These checks fail fast with IllegalArgumentException, because the getters below call
        // findViewById on these ids and expect them to be present.
        require(view.findViewById<FrameLayout?>(R.id.nativeAdView) != null) { "Require id nativeAdView as FrameLayout for fragment_onboarding_ad_full_screen.xml" }
        require(view.findViewById<ShimmerFrameLayout?>(com.ads.control.R.id.shimmer_container_native) != null) { "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding_ad_full_screen.xml" }
        require(view.findViewById<View?>(R.id.fullScreenDefaultView) != null) { "Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml" }

        super.onViewCreated(view, savedInstanceState)
        // The lazy pager binds only the first page at once; every page wires its Next button here.
        updateUI()

        // Each change to the flag swaps the ad container and the default view, and hides the dots
        // while the ad is on screen.
        getFallbackState().observe(viewLifecycleOwner) { isFallback ->
            getContainerNativeAd().isVisible = !isFallback
            getDefaultView().isVisible = isFallback
            (activity as VslFOOnboardingActivity).dotsIndicator.isInvisible = !isFallback
        }
    }

    override fun provideNativeAdHelperManual(): NativeAdHelper? {
        // With no config this returns null, so the page shows no ad.
        val config = NativeOBConfig.getNativeConfigOBFullScreenShowing() ?: return null
        return (requireActivity() as FOCoreOnboardingActivity).createNativeAdHelperByConfig(config)
    }

    override fun updateUI() {
        // The safe call lets layouts without btnNextOnboarding skip wiring instead of crashing.
        requireView().findViewById<View?>(R.id.btnNextOnboarding)?.setOnClickListener { onNextClicked(it) }
    }

    private fun onNextClicked(view: View) {
        parent.nextPage()
    }
}
