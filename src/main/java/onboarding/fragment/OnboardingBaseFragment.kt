/*
 * Runs one full-screen native-ad onboarding page hosted by a VslTemplate4OnboardingActivity. Its
 * layout comes from the screen type in the fragment arguments. The id checks in onViewCreated make
 * sure the ad container, shimmer, default view and skip button exist before the lookups below use
 * them. Each activation records a start time and logs a view event. It then follows the ad
 * manager's state while resumed to switch the dots indicator and fallback views, and on the first
 * activation only it may preload later content. Deactivation logs the engagement time measured
 * from that start time.
 */
package onboarding.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.N_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ads.nativead.NativeAdManager
import analytics.AnalyticsBundleFactory
import bundle.BundleFactory
import app.onboarding.flow.ClickCallbackFactory
import callbacks.FragmentClickListener
import app.onboarding.flow.FunctionObserver
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.internal.measurement.Z1
import app.config.ConfigDefaults
import app.config.EnableOnboarding2Screen
import app.config.EnableOnboarding4Screen
import app.config.Onboarding3ShowSkipButton
import content.PreloadManager
import app.onboarding.fragment2.BaseNativeAdOnboardingFragment
import core.FOCoreOnboardingActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.AdManagerHolder
import app.nativead.LoadedState
import nativead.NativeAdEmpty
import nativead.NativeAdReady
import nativead.NativeAdStatus
import navigation.OnboardingClickListener
import app.ads.preload.AdPreloader
import app.ads.onboarding.OnboardingAdFullScreen
import app.utils.AppUtils

open class OnboardingBaseFragment : BaseNativeAdOnboardingFragment() {

    /**
     * Both lazies use ScreenSupplier. Kind 0 builds the value behind getViewState and kind 1 the
     * value behind getScreenType; each is computed on first read and cached after that.
     */
    private val viewStateLazy = lazy(ScreenSupplier(this, 0))

    private val screenTypeLazy = lazy(ScreenSupplier(this, 1))

    /**
     * Set in onActivated and read by onDeactivated for the engagement time; it stays 0 until the
     * first activation.
     */
    private var startTimeMillis = 0L

    /**
     * Guards the content preload so its config checks run on the first activation only.
     */
    private var preloaded2 = false

    final override fun getLayoutId(): Int {
        // Reads ARG_SCREEN_TYPE through the lazy, so the arguments must carry it before the layout
        // is inflated, or ScreenSupplier throws.
        return getScreenType().layoutResId
    }

    final override fun findShimmerLayout(): ShimmerFrameLayout {
        // requireView throws if the view does not exist yet. The id check in onViewCreated proves
        // the view is present but not its type, so a view of another class fails at this cast.
        val view: View = requireView().findViewById(R.id.shimmer_container_native)
        return view as ShimmerFrameLayout
    }

    final override fun findNativeAdContainer(): FrameLayout {
        val view: View = requireView().findViewById(R.id.nativeAdView)
        return view as FrameLayout
    }

    final override fun createNativeAdHelper(): NativeAdManager {
        // The host must be a FOCoreOnboardingActivity; the controller it returns is built from the
        // app's full-screen ad config.
        val baseOnboardingActivity = requireActivity() as FOCoreOnboardingActivity
        val adConfig = AppUtils.getFullScreenAdConfig()
        val adManager = baseOnboardingActivity.createAdController(adConfig)

        if (!(adManager.preloadKey == "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") && !(adManager.preloadKey == "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") && !(adManager.preloadKey == "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") && (adManager.preloadKey == "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE") == false) {
        } else {
        }

        return adManager
    }

    final override fun onActivated() {
        this.startTimeMillis = System.currentTimeMillis()
        Z1.a_3?.a(null, "ob3_view")

        val adManager = this.getNativeAdHelper()
        if (adManager != null) {
            lifecycleScope.launch {
                // Collection runs only while resumed and restarts on each resume; collectLatest
                // drops the handling of a status as soon as a newer one arrives.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    adManager.adState.collectLatest { status ->
                        when (status) {
                            is LoadedState -> {
                                // Loaded and Loading pass opposite flags to the view state: false
                                // once loaded, true while loading.
                                this@OnboardingBaseFragment.getViewState().j(false)
                            }

                            NativeAdStatus.Loading -> {
                                this@OnboardingBaseFragment.getViewState().j(true)
                            }

                            NativeAdReady -> {
                                // A ready state with no ad held falls back to the default page:
                                // the dots are shown, the default view is hidden, and the skip
                                // button shows only when Onboarding3ShowSkipButton reads true.
                                if (adManager.currentAd == null) {
                                    val activity =
                                        this@OnboardingBaseFragment.getActivity() as VslTemplate4OnboardingActivity
                                    activity.getDotsIndicator().setVisibility(View.VISIBLE)
                                    val view: View =
                                        this@OnboardingBaseFragment.requireView()
                                            .findViewById(R.id.fullScreenDefaultView)
                                    view.setVisibility(View.GONE)
                                    val skipButton: View =
                                        this@OnboardingBaseFragment.requireView()
                                            .findViewById(R.id.btnSkip)
                                    val skipVisible =
                                        ConfigDefaults.config
                                            .readBoolean(Onboarding3ShowSkipButton)

                                    skipButton.setVisibility(
                                        (if (!skipVisible) View.GONE else View.VISIBLE)
                                    )
                                }
                            }

                            // Empty and idle states leave the views unchanged.
                            NativeAdEmpty, NativeAdStatus.Idle -> Unit
                        }
                    }
                }
            }
        }

        val activity = this.getActivity() as VslTemplate4OnboardingActivity
        // The dots are INVISIBLE only when d() returns false; any other result shows them.
        activity.getDotsIndicator().setVisibility(
            (if (this.getViewState().d() == false) View.INVISIBLE else View.VISIBLE)
        )

        // Example: with EnableOnboarding4Screen false nothing is preloaded, yet the flag is still
        // set, so later activations skip the whole check.
        if (this.preloaded2 == false) {
            val defaultConfig = ConfigDefaults.config
            val onboardingEnabled =
                defaultConfig.readBoolean(EnableOnboarding4Screen)

            // The preload needs all three conditions: the onboarding-4 switch, content preload
            // enabled, and PRELOAD_KEY_OB_CONTENT_BY_INDEX_4 reported as preloaded.
            val preloaded =
                (onboardingEnabled &&
                        defaultConfig.isContentPreloadEnabled() &&
                        PreloadManager.isPreloaded("PRELOAD_KEY_OB_CONTENT_BY_INDEX_4"))

            if (preloaded) {
                AdPreloader.preloadContent(this.requireActivity(), 3)
            }
            this.preloaded2 = true
        }

        // The base activation runs after this page's state collector and preload check are set up.
        super.onActivated()
    }

    final override fun onDeactivated() {
        super.onDeactivated()
        // Duration comes from the current time and startTimeMillis; if no activation happened, the
        // start is still 0.
        val params = AnalyticsBundleFactory.durationParams(
            "engagement_time",
            System.currentTimeMillis(),
            this.startTimeMillis
        )
        val analyticsBundle = BundleFactory.toBundle(params)
        Z1.a_3?.a(analyticsBundle, "ob3_complete")
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AdManagerHolder.logger.log("VslTemplate4Onboarding3BaseFragment is showing")
        // Each required id is checked before super.onViewCreated. A layout missing one fails here
        // with an IllegalArgumentException naming the id, instead of failing at the later
        // findViewById casts.
        view.findViewById<View>(R.id.nativeAdView)
            ?: throw IllegalArgumentException(
                "Require id nativeAdView as FrameLayout for fragment_onboarding${"_ad"}_full_screen.xml"
            )

        view.findViewById<View>(R.id.shimmer_container_native)
            ?: throw IllegalArgumentException(
                "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding${"_ad"}_full_screen.xml"
            )

        view.findViewById<View>(R.id.fullScreenDefaultView)
            ?: throw IllegalArgumentException(
                "Require id fullScreenDefaultView as View for fragment_onboarding${"_ad"}_full_screen.xml"
            )
        view.findViewById<View>(R.id.btnSkip)
            ?: throw IllegalArgumentException(
                "Require id btnSkip as View for fragment_onboarding${"_ad"}_full_screen.xml"
            )

        super.onViewCreated(view, savedInstanceState)

        // btnNavigate is optional; when present, its first state follows EnableOnboarding2Screen.
        val navigateButton: VslOnboardingNextButton? = this.requireView()
            .findViewById<VslOnboardingNextButton>(R.id.btnNavigate)

        if (navigateButton != null) {
            val config = ConfigDefaults.config
                .readBoolean(EnableOnboarding2Screen)

            navigateButton.setFirstState(config)
            navigateButton.setOnClickListener(OnboardingClickListener(2, navigateButton, this))
        }

        val skipButton: View = this.requireView().findViewById(R.id.btnSkip)
        skipButton.setOnClickListener(FragmentClickListener(this, 10))

        val observer = ClickCallbackFactory(this, 14)
        val observerWrapper = FunctionObserver(observer, 0.toByte())

        // Hands over the view's lifecycle owner, which ends when the view is destroyed while the
        // fragment itself may live on.
        this.getViewState().e(this.getViewLifecycleOwner(), observerWrapper)
    }

    final override fun onAdsPreloadDone() {
        this.getViewState().k(true)
    }

    /**
     * An unchecked cast of the kind-0 value. The first call needs an attached activity because
     * ScreenSupplier calls requireActivity.
     */
    fun getViewState(): N_2<Boolean> {
        return (viewStateLazy.value as N_2<Boolean>)
    }

    /**
     * Throws when the arguments lack ARG_SCREEN_TYPE.
     */
    fun getScreenType(): OnboardingAdFullScreen {
        return (screenTypeLazy.value as OnboardingAdFullScreen)
    }
}
