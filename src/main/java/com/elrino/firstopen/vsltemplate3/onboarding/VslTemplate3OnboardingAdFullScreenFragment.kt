/*
 * Shows one onboarding page that fills the screen with a native ad, and falls back to a default
 * view when the ad is disabled, cannot load or fails to show. The layout comes from the parcelable
 * screen config passed to newInstance, and the hosting onboarding activity builds the ad helper
 * from the showing full-screen native config. One LiveData flag chooses between ad and default
 * view. It starts from network, preload and enable checks, and later changes through the ad state
 * flow and show failures; its observer toggles the ad container, the default view and the
 * activity's dots indicator together.
 */
package com.elrino.firstopen.vsltemplate3.onboarding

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
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingActivity
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingNativeAdFullScreenFragment
import com.elrino.removeobject.utils.NetworkUtil
import com.elrino.firstopen.vsltemplate3.admanager.NativeOBConfig
import com.elrino.firstopen.vsltemplate3.admanager.NativeOBUtils
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig.IOnboardingData.OnboardingAdFullScreen
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VslTemplate3OnboardingAdFullScreenFragment :
    FOCoreOnboardingNativeAdFullScreenFragment() {

    companion object {
        const val ARG_SCREEN_TYPE = "ARG_SCREEN_TYPE"

        fun newInstance(data: OnboardingAdFullScreen) =
            VslTemplate3OnboardingAdFullScreenFragment().apply {
                arguments = bundleOf(ARG_SCREEN_TYPE to data)
            }
    }

    /**
     * Read lazily on first use, such as getLayoutRes, and throws if the fragment was created
     * without newInstance's argument.
     */
    private val screenConfig: OnboardingAdFullScreen by lazy {
        arguments?.getParcelable(ARG_SCREEN_TYPE)
            ?: throw IllegalArgumentException("No arguments for $ARG_SCREEN_TYPE")
    }

    // true while the default view is shown in place of the native ad
    private val defaultVisibleData by lazy {
        // Parsed as (offline && no preload) || disabled: with the network off, a preload ready and
        // the ad enabled, it starts false and the ad container shows; disabling the ad forces true
        // whatever the network.
        MutableLiveData(
            !NetworkUtil.isNetworkAvailable(requireActivity())
                && !NativeOBUtils.isNativeFullScreenPreloadAvailable()
                || !NativeOBUtils.isEnableNativeFullScreen()
        )
    }

    override fun getLayoutRes(): Int = screenConfig.layoutId

    override fun getContainerNativeAd(): FrameLayout = requireView().findViewById(R.id.nativeAdView)

    override fun getShimmerNativeAd(): ShimmerFrameLayout = requireView().findViewById(com.ads.control.R.id.shimmer_container_native)

    /**
     * Returns no config, so the helper comes only from provideNativeAdHelperManual.
     */
    override fun getNativeConfig(): NativeConfig? = null

    private val defaultView: View
        get() = requireView().findViewById(R.id.fullScreenDefaultView)

    override fun provideNativeAdHelperManual(): NativeAdHelper? {
        // Null when no full-screen config is showing, and then no helper is created.
        val nativeAd = NativeOBConfig.getNativeConfigOBFullScreenShowing() ?: return null
        // Casting throws if the host is not an FOCoreOnboardingActivity.
        return (requireActivity() as FOCoreOnboardingActivity)
            .createNativeAdHelperByConfig(nativeAd)
    }

    /**
     * Returns false so the page does not advance by itself; the Next button wired in updateUI
     * moves on.
     */
    override fun enableAutoNextPage(): Boolean {
        return false
    }

    override fun updateUI() {
        requireView().findViewById<View>(R.id.btnNextOnboarding)?.setOnClickListener {
            onNextClicked(it = it)
        }
    }

    private fun onNextClicked(it: View) {
        parent.nextPage()
    }

    override fun onFragmentSelected() {
        nativeAdHelper?.let {
            lifecycleScope.launch {
                // Collection runs only while resumed and is cancelled when the fragment pauses.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    it.getAdNativeStateFlow().collectLatest { adNativeState ->
                        when (adNativeState) {
                            is AdNativeState.Loaded -> {
                                defaultVisibleData.value = false
                            }

                            is AdNativeState.Fail -> {
                                defaultVisibleData.value = true
                            }

                            AdNativeState.Loading -> {
                                // Only while no ad is held yet: shows the dots and hides the
                                // default view so the loading area is not covered.
                                if (it.nativeAd == null) {
                                    (activity as VslTemplate3OnboardingActivity).dotsIndicator.isVisible = true
                                    defaultView.isVisible = false
                                }
                            }

                            AdNativeState.None, AdNativeState.Cancel -> {
                                // Do nothing
                            }
                        }
                    }
                }
            }
        }
        (activity as VslTemplate3OnboardingActivity).dotsIndicator.isInvisible =
            defaultVisibleData.value == false
        super.onFragmentSelected()
    }

    override fun onNativeAdFailedToShow(adError: ApAdError?) {
        super.onNativeAdFailedToShow(adError)
        // postValue hands the update to the main thread, so the observer switches to the default
        // view afterwards.
        defaultVisibleData.postValue(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These checks run before super so that a layout missing a required id fails with a clear
        // message rather than later in a findViewById lookup.
        requireNotNull(view.findViewById<View?>(R.id.nativeAdView)) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding_ad_full_screen.xml"
        }
        requireNotNull(view.findViewById<View?>(com.ads.control.R.id.shimmer_container_native)) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding_ad_full_screen.xml"
        }
        requireNotNull(view.findViewById<View?>(R.id.fullScreenDefaultView)) {
            "Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml"
        }
        super.onViewCreated(view, savedInstanceState)
        // The lazy pager binds only the first page at once; every page wires its Next button here.
        updateUI()

        // The observer is bound to the view lifecycle, and the flag's initial value is applied as
        // soon as the view starts.
        defaultVisibleData.observe(viewLifecycleOwner) { isLoadingScreen ->
            getContainerNativeAd().isVisible = isLoadingScreen.not()
            this.defaultView.isVisible = isLoadingScreen
            (activity as VslTemplate3OnboardingActivity).dotsIndicator.isInvisible = isLoadingScreen.not()
        }
    }
}
