/*
 * Shows one full-screen onboarding page that displays either a native ad or a fallback view, and
 * keeps the host activity's dots indicator in step with that choice. The layout comes from a
 * parcelable config that newInstance puts in the arguments. One LiveData boolean decides what is
 * visible. It starts from the feature flag, network state and preload availability, then changes
 * with the ad helper's state flow and with show failures. onViewCreated checks the required view
 * ids first, then observes that flag for the lifetime of the view.
 */
package com.elrino.firstopen.vsltemplate2.onboarding

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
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
import com.elrino.firstopen.vsltemplate2.admanager.NativeOBConfig
import com.elrino.firstopen.vsltemplate2.admanager.NativeOBUtils
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VslTemplate2OnboardingAdFullScreenFragment : FOCoreOnboardingNativeAdFullScreenFragment() {

    /**
     * Lazy, so the arguments are read on first use, from getLayoutRes onward. It throws if the
     * fragment was built without the bundle from newInstance.
     */
    private val screenConfig by lazy {
        arguments?.getParcelable<OnboardingConfig.IOnboardingData.OnboardingAdFullScreen>(
            ARG_SCREEN_TYPE
        ) ?: throw IllegalArgumentException("No arguments for $ARG_SCREEN_TYPE")
    }

    override fun getLayoutRes(): Int {
        return screenConfig.layoutId
    }

    override fun getContainerNativeAd(): FrameLayout {
        return requireView().findViewById(R.id.nativeAdView)
    }

    override fun getShimmerNativeAd(): ShimmerFrameLayout {
        return requireView().findViewById(com.ads.control.R.id.shimmer_container_native)
    }

    override fun getNativeConfig(): NativeConfig? {
        return null
    }

    // true shows the fallback view instead of the native ad
    private val defaultViewState: MutableLiveData<Boolean> by lazy {
        // Example: feature enabled, device offline, no preloaded ad gives true, so the fallback
        // shows. Feature enabled and online gives false, whatever the preload state.
        val shouldShowDefaultView = !NativeOBUtils.isEnableNativeFullScreen() ||
                (!NetworkUtil.isNetworkAvailable(requireActivity())
                        && !NativeOBUtils.isNativeFullScreenPreloadAvailable())
        MutableLiveData(shouldShowDefaultView)
    }

    override fun enableAutoNextPage(): Boolean {
        return false
    }

    override fun onFragmentSelected() {
        nativeAdHelper?.apply {
            // Collection restarts each time the fragment resumes and pauses when it stops. Each
            // call to onFragmentSelected launches its own collector in lifecycleScope.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    getAdNativeStateFlow().collectLatest { state ->
                        when (state) {
                            AdNativeState.Loading -> {
                                // Runs only while no ad is held yet. A reload with an ad already
                                // present leaves the current views alone.
                                if (this@apply.nativeAd == null) {
                                    (activity as VslTemplate2OnboardingActivity).dotsIndicator.visibility =
                                        View.VISIBLE
                                    getFullScreenDefaultView().visibility = View.GONE
                                }
                            }

                            is AdNativeState.Loaded -> {
                                // The collector runs in lifecycleScope on the main thread, so
                                // value can be set directly.
                                defaultViewState.value = false
                            }

                            AdNativeState.Fail -> {
                                defaultViewState.value = true
                            }

                            AdNativeState.None, AdNativeState.Cancel -> {
                            }
                        }
                    }
                }
            }
        }
        (activity as VslTemplate2OnboardingActivity).dotsIndicator.visibility =
            if (defaultViewState.value == false) View.INVISIBLE else View.VISIBLE
        super.onFragmentSelected()
    }

    override fun onNativeAdFailedToShow(error: ApAdError?) {
        super.onNativeAdFailedToShow(error)
        // postValue may be called from any thread; the change reaches observers on the main
        // thread.
        defaultViewState.postValue(true)
    }

    override fun updateUI() {
        // The safe call skips wiring when the layout has no Next button.
        requireView().findViewById<View>(R.id.btnNextOnboarding)?.setOnClickListener {
            parent.nextPage()
        }
    }

    internal fun getFullScreenDefaultView(): View {
        return requireView().findViewById(R.id.fullScreenDefaultView)
    }

    override fun provideNativeAdHelperManual(): NativeAdHelper? {
        val config = NativeOBConfig.nativeConfigOBFullScreenShowing
        // A null config means no helper is created for this page.
        return if (config == null) null else (requireActivity() as FOCoreOnboardingActivity).createNativeAdHelperByConfig(
            config
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each require throws IllegalArgumentException if the config's layout lacks the id. The
        // checks run before the base class set-up.
        require(view.findViewById<View?>(R.id.nativeAdView) != null) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding_ad_full_screen.xml"
        }

        require(view.findViewById<View?>(com.ads.control.R.id.shimmer_container_native) != null) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding_ad_full_screen.xml"
        }

        require(view.findViewById<View?>(R.id.fullScreenDefaultView) != null) {
            "Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml"
        }

        super.onViewCreated(view, savedInstanceState)
        // The lazy pager binds only the first page at once; every page wires its Next button here.
        updateUI()

        // The observer fires at once with the current value, then on every change. The ad
        // container and the fallback view are always opposite in visibility.
        defaultViewState.observe(viewLifecycleOwner) {
            getContainerNativeAd().isVisible = !it
            getFullScreenDefaultView().isVisible = it
            (activity as VslTemplate2OnboardingActivity).dotsIndicator.visibility =
                if (it == false) View.INVISIBLE else View.VISIBLE
        }
    }

    companion object {

        const val ARG_SCREEN_TYPE = "ARG_SCREEN_TYPE"

        fun newInstance(data: OnboardingConfig.IOnboardingData.OnboardingAdFullScreen): VslTemplate2OnboardingAdFullScreenFragment {
            return VslTemplate2OnboardingAdFullScreenFragment().apply {
                // The config is stored as a parcelable under ARG_SCREEN_TYPE and read back lazily
                // by screenConfig.
                arguments = bundleOf(ARG_SCREEN_TYPE to data)
            }
        }
    }

}
