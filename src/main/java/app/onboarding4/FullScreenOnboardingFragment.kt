/*
 * Shows an onboarding page that hosts a full-screen native ad, with its layout taken from the
 * parcelable ARG_SCREEN_TYPE argument. createNativeAdHelper builds the ad request from the first
 * cached floor preload key, or from the all-price key when no floor key is cached, and
 * remote-config flags choose between one ad unit and a pair. A lazily built LiveData decides
 * whether the host activity's dots indicator is shown. It is seeded from the flags, the network
 * and the preload cache, then observed in onViewCreated and read directly in onActivated. While
 * the page is resumed, ad states from the helper update it, and onViewCreated requires three view
 * ids before the base class runs.
 */
package app.onboarding4

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.onboarding.OnboardingAdFullScreen
import app.interstitial.AdUnitIdDouble
import app.interstitial.AdUnitIdSingle
import app.nativead.NativeAdStates
import app.nativeads.preload.NativeAdPreloader
import app.onboarding.fragment2.BaseNativeAdOnboardingFragment
import app.onboarding.fragment2.BaseOnboardingActivity
import app.remoteconfig2.FlagFour
import app.remoteconfig2.FlagOne
import app.remoteconfig2.FlagThree
import app.remoteconfig2.FlagTwo
import app.remoteconfig2.RemoteConfigHolder
import ads.nativead.NativeAdManager
import adrequest.AdPreloadRequest
import com.elrino.firstopen.vsltemplate1.R
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import paywall.helpers.PayWallUtils

/**
 * Full-screen native ad onboarding fragment.
 * Uses the screen type argument (ARG_SCREEN_TYPE) for its layout.
 */
internal class FullScreenOnboardingFragment : BaseNativeAdOnboardingFragment() {

    // Whether the page indicator stays visible: true when the full-screen ad is disabled
    // or when there is neither a network connection nor a preloaded ad
    private val visibilityState by
        lazy {
            // The first read of this lazy value must happen while the fragment is attached,
            // because requireActivity throws otherwise.
            val connectivityManager = requireActivity().getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            // A null activeNetworkInfo means there is no active network, and it counts as offline
            // like a network that is not connected.
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            val preloader = NativeAdPreloader.manager
            // True only when the device is offline and none of the four preload keys has a cached
            // ad. For example, offline with 2FLOOR_1 cached gives false.
            val noNetworkAndNoPreloadedAd =
                (activeNetworkInfo == null || !activeNetworkInfo.isConnected) &&
                    !preloader.getCache().hasAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") &&
                    !preloader.getCache().hasAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") &&
                    !preloader.getCache().hasAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") &&
                    !preloader.getCache().hasAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
            val remoteConfig = RemoteConfigHolder.remoteConfig
            // The full-screen ad counts as enabled if any one of the four flags is on. The same
            // test gates auto-reload in createNativeAdHelper.
            val isFullScreenEnabled = remoteConfig.isEnabled(FlagOne) || remoteConfig.isEnabled(FlagTwo) ||
                remoteConfig.isEnabled(FlagThree) || remoteConfig.isEnabled(FlagFour)
            // With all four flags off this is true whatever the network or cache state. With a
            // flag on, it is true only in the offline-and-empty case.
            MutableLiveData(!isFullScreenEnabled || noNetworkAndNoPreloadedAd)
        }

    /**
     * Each call looks the view up again through requireView, so it is only valid while the view
     * exists. onViewCreated guarantees that the id is present.
     */
    override fun getShimmerLayout(): ShimmerFrameLayout =
        requireView().findViewById(R.id.shimmer_container_native)

    override fun getNativeAdContainer(): FrameLayout = requireView().findViewById(R.id.nativeAdView)

    override fun getLayoutId(): Int {
        // Reading screenType here triggers its lazy parse, so a missing argument fails as soon as
        // the layout is requested.
        return screenType.layoutId
    }

    override fun onActivated() {
        // Observe the native ad state from the ad manager
        nativeAdHelper?.let { ad ->
            lifecycleScope.launch {
                // Collection is cancelled when the fragment drops below RESUMED and starts again
                // on the next resume. A paused page therefore never touches the indicator.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // collectLatest cancels the handling of the previous state when a new one
                    // arrives. The state flow delivers its current value first.
                    ad.nativeAdState.asStateFlow().collectLatest { state ->
                        when (state) {
                            is NativeAdStates.Loaded -> {
                                // Loaded passes false and Loading passes true to j on the
                                // visibility LiveData.
                                visibilityState.j(false)
                            }

                            NativeAdStates.Loading -> {
                                visibilityState.j(true)
                            }

                            NativeAdStates.Failed -> {
                                // The indicator is only forced visible if no ad is currently held.
                                // An earlier loaded ad keeps the UI unchanged after a later
                                // failure.
                                if (ad.currentAd == null) {
                                    (activity as VslFOOnboardingActivity).dotsIndicator.visibility =
                                        View.VISIBLE
                                    // This hides the default full-screen view together with
                                    // showing the dots.
                                    requireView().findViewById<View>(R.id.fullScreenDefaultView).visibility =
                                        View.GONE
                                }
                            }

                            // Empty and Idle leave both the indicator and the default view as they
                            // are.
                            NativeAdStates.Empty, NativeAdStates.Idle -> Unit
                        }
                    }
                }
            }
        }
        (activity as VslFOOnboardingActivity).dotsIndicator.visibility =
            if (visibilityState.value == false) View.INVISIBLE else View.VISIBLE
        // The indicator is set from the current value before the base activation runs. Any value
        // other than false shows it.
        super.onActivated()
    }

    override fun setupViews() {
        // The safe call makes the next button optional in this layout, because onViewCreated does
        // not require btnNextOnboarding.
        requireView().findViewById<View>(R.id.btnNextOnboarding)?.setOnClickListener {
            navigateToNext()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout is validated before super.onViewCreated, so the base setup never runs against
        // a layout missing these ids.
        if (view.findViewById<View>(R.id.nativeAdView) == null) {
            throw IllegalArgumentException(
                "Require id nativeAdView as FrameLayout for fragment_onboarding_ad_full_screen.xml"
            )
        }
        if (view.findViewById<View>(R.id.shimmer_container_native) == null) {
            throw IllegalArgumentException(
                "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding_ad_full_screen.xml"
            )
        }
        if (view.findViewById<View>(R.id.fullScreenDefaultView) == null) {
            throw IllegalArgumentException(
                "Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml"
            )
        }
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. Once
        // started, it receives the current value at once.
        super.onViewCreated(view, savedInstanceState)

        // Keep the page indicator in sync with the visibility state
        visibilityState.observe(viewLifecycleOwner) { isVisible ->
            (activity as VslFOOnboardingActivity).dotsIndicator.visibility =
                if (isVisible) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onAdsPreloadDone() {
        // When the base class reports that preloading is done, this calls k on the LiveData with
        // true.
        visibilityState.k(true)
    }

    /**
     * Returns null when no ad unit, load count or non-empty preload key can be found, and in that
     * case no helper is built.
     */
    override fun createNativeAdHelper(): NativeAdManager? {
        // First floor key that has a preloaded ad
        val preloader = NativeAdPreloader.manager
        // The floor keys are checked in a fixed order: 2FLOOR, then 2FLOOR_1, then 2FLOOR_2. Only
        // the first one with a cached ad is used.
        val floorAdPreload =
            if (preloader.getCache().hasAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")) {
                PayWallUtils.buildPreloadFromKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
            } else if (preloader.getCache().hasAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")) {
                PayWallUtils.buildPreloadFromKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
            } else if (preloader.getCache().hasAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")) {
                PayWallUtils.buildPreloadFromKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
            } else {
                null
            }

        // Lookup by fallback key
        val fallbackAdPreload = PayWallUtils.buildPreloadFromKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")

        // Determine which ad unit to use
        val remoteConfig = RemoteConfigHolder.remoteConfig
        // A cached floor preload wins first, then any of FlagOne, FlagTwo or FlagThree, and
        // otherwise the all-price fallback. For example, with 2FLOOR_1 cached and FlagFour on, the
        // result is a pair of the 2FLOOR_1 unit and the all-price unit.
        val adRequest =
            when {
                floorAdPreload != null -> {
                    if (remoteConfig.isEnabled(FlagFour)) {
                        // Floor ad unit first, all-price ad unit second
                        AdUnitIdDouble(
                            (floorAdPreload.adUnitId as AdUnitIdSingle).adUnitId,
                            (fallbackAdPreload!!.adUnitId as AdUnitIdSingle).adUnitId
                        )
                    } else {
                        // With FlagFour off, the floor preload's own ad unit id is used unchanged.
                        floorAdPreload.adUnitId
                    }
                }

                // No floor key is cached in this branch, yet the 2FLOOR unit is built from its key
                // and paired with the all-price unit.
                remoteConfig.isEnabled(FlagOne) || remoteConfig.isEnabled(FlagTwo) || remoteConfig.isEnabled(FlagThree) -> {
                    // This ad unit comes from the key's configuration, not from the cache, so it
                    // is used even when nothing is cached under 2FLOOR.
                    val floor2 =
                        PayWallUtils.buildPreloadFromKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")!!
                    AdUnitIdDouble(
                        (floor2.adUnitId as AdUnitIdSingle).adUnitId,
                        (fallbackAdPreload!!.adUnitId as AdUnitIdSingle).adUnitId
                    )
                }

                else ->
                    // Use fallback
                    fallbackAdPreload?.adUnitId
            }

        // Preload key and load count from the floor ad, else from the all-price ad
        val preloadKey = floorAdPreload?.preloadKey ?: fallbackAdPreload?.preloadKey
        // Both values come from the same source whenever a floor preload exists. For example, with
        // no floor cached and all flags off, the unit, key and count all come from the all-price
        // preload.
        val loadCount = floorAdPreload?.loadCount ?: fallbackAdPreload?.loadCount

        // All three inputs must be present, and the preload key must also be non-empty, or no
        // request is built.
        val adPreloadRequest =
            if (adRequest != null && loadCount != null && !preloadKey.isNullOrEmpty()) {
                val enableAutoReload = remoteConfig.isEnabled(FlagOne) || remoteConfig.isEnabled(FlagTwo) ||
                    remoteConfig.isEnabled(FlagThree) || remoteConfig.isEnabled(FlagFour)
                AdPreloadRequest(adRequest, loadCount, null, true, preloadKey, enableAutoReload)
            } else {
                null
            }

        // The host must be a BaseOnboardingActivity, because the cast throws otherwise. The host
        // builds the helper from the request.
        return adPreloadRequest?.let {
            (requireActivity() as BaseOnboardingActivity).buildNativeAdHelper(it)
        }
    }

    private val screenType by
        lazy {
            // This reads the parcelable by key with the deprecated untyped overload. It throws on
            // first access if the arguments or the entry are missing.
            @Suppress("DEPRECATION")
            arguments?.getParcelable<OnboardingAdFullScreen>("ARG_SCREEN_TYPE")
                ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
        }
}
