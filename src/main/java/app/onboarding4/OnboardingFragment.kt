/*
 * Shows an onboarding content page with a native ad slot, with its layout taken from the
 * ARG_SCREEN_TYPE argument. Flags decide per page position whether the page shows an ad. On the
 * first activation, the page's index in the host decides which later ads it preloads. Position 0
 * preloads slot 1's native ad and possibly the 2FLOOR_1 full-screen key. Position 1 starts the
 * full-screen preload and slot 3's native ad. Every activation shows the dots indicator, and
 * onViewCreated requires three view ids before the base setup runs.
 */
package app.onboarding4

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.ads.guard.ServiceGuard
import app.ads.onboarding.OnboardingScreen
import app.config.ui.OnboardingUiScreen
import app.interstitial.preloadAd
import app.nativeads.preload.NativeAdPreloader
import app.onboarding.fragment2.BaseOnboardingActivity
import app.onboarding.fragment2.OnboardingContentFragment
import app.preload.AdPreloader
import app.remoteconfig2.FlagFive
import app.remoteconfig2.FlagFour
import app.remoteconfig2.FlagOne
import app.remoteconfig2.FlagSeven
import app.remoteconfig2.FlagSix
import app.remoteconfig2.FlagThree
import app.remoteconfig2.FlagTwo
import app.remoteconfig2.RemoteConfigHolder
import com.elrino.firstopen.vsltemplate1.R
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.launch
import paywall.helpers.PayWallUtils

/**
 * Onboarding content page with a native ad slot.
 * On first show it preloads the ads of the following pages.
 */
internal class OnboardingFragment : OnboardingContentFragment() {

    override fun getContentConfig(): OnboardingUiScreen? {
        // A null value here means this page supplies no content configuration of its own.
        return null
    }

    override fun getShimmerLayout(): ShimmerFrameLayout = requireView().findViewById(R.id.shimmer_container_native)

    override fun getNativeAdContainer(): FrameLayout = requireView().findViewById(R.id.nativeAdView)

    override fun getLayoutId(): Int = screenConfig.layoutId

    override fun onActivated() {
        // Preloading is only attempted while firstShow is true, so later activations only reset
        // the indicator.
        if (firstShow.get()) {
            val vslActivity = activity as VslFOOnboardingActivity
            // Position is this fragment's index among the host's pages. It selects the preload
            // branch below and the ad flag in hasNativeAd.
            val position = (getOnboardingHost() as BaseOnboardingActivity).indexOfChild(this)
            val adPreload = NativeAdPreloader.manager
            val remoteConfig = RemoteConfigHolder.remoteConfig
            when (position) {
                0 -> {
                    // FlagSix also enables the ad on position 1 in hasNativeAd, so page 0 preloads
                    // the ad that page 1 will show.
                    if (remoteConfig.isEnabled(FlagSix)) {
                        // Indexing slots[1] requires the onboarding config to have at least two
                        // slots.
                        val nativeConfig = ServiceGuard.guard.slotConfigs.onboardingConfig.slots[1].getNativeAdConfig()
                        // An empty id list yields a null preload, which is passed to preloadAd as
                        // is.
                        val preload = if (nativeConfig.nativeAdIds.isNotEmpty()) {
                            PayWallUtils.buildAdPreload(
                                slotIndex = 1,
                                layoutType = AdPreloader.resolveLayoutType(1),
                                adIds = nativeConfig.nativeAdIds
                            )
                        } else {
                            null
                        }
                        preloadAd(
                            cache = adPreload.getCache(),
                            context = vslActivity,
                            preload = preload
                        )
                    }
                    if (remoteConfig.isEnabled(FlagTwo)) {
                        // Preload native_ob_full_scr_2floor_1 if native_ob_full_scr_2floor is empty
                        val floor2KeyCache =
                            adPreload.getCache()
                                .getEntries("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
                        // 2FLOOR_1 is preloaded only when the cache has no entries under 2FLOOR.
                        // If a 2FLOOR entry is already cached, nothing is preloaded here.
                        if (floor2KeyCache.isEmpty()) {
                            preloadAd(
                                cache = adPreload.getCache(),
                                context = vslActivity,
                                preload = PayWallUtils.buildPreloadFromKey(
                                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
                                )
                            )
                        }
                    }
                }

                1 -> {
                    // This is the same any-of-four-flags test that the full-screen fragment uses
                    // to decide whether its ad is enabled.
                    if (remoteConfig.isEnabled(FlagOne) || remoteConfig.isEnabled(FlagTwo) ||
                        remoteConfig.isEnabled(FlagThree) || remoteConfig.isEnabled(FlagFour)
                    ) {
                        // The preload runs on the activity's scope, so it continues after this
                        // page is left and stops only with the activity.
                        vslActivity.lifecycleScope.launch {
                            // Preload full-screen ads for onboarding
                            AdPreloader.preloadNativeObFullScreenAds(vslActivity)
                        }
                    }
                    // FlagSeven also enables the ad on position 3 in hasNativeAd, so page 1
                    // preloads slot 3 ahead of that page.
                    if (remoteConfig.isEnabled(FlagSeven)) {
                        // Indexing slots[3] requires at least four onboarding slots.
                        val nativeConfig = ServiceGuard.guard
                            .slotConfigs.onboardingConfig.slots[3]
                            .getNativeAdConfig()
                        val preload =
                            if (nativeConfig.nativeAdIds.isNotEmpty()) {
                                PayWallUtils.buildAdPreload(
                                    slotIndex = 3,
                                    layoutType = AdPreloader.resolveLayoutType(3),
                                    adIds = nativeConfig.nativeAdIds
                                )
                            } else {
                                null
                            }
                        preloadAd(cache = adPreload.getCache(), context = vslActivity, preload = preload)
                    }
                }
            }
        }
        (activity as VslFOOnboardingActivity).dotsIndicator.visibility =
            View.VISIBLE
        // The indicator is made visible before the base activation, whatever the full-screen page
        // had set.
        super.onActivated()
    }

    override fun setupViews() {
        // The base setup runs first, and then the next button is wired.
        super.setupViews()
        // A non-null lookup is fine here because onViewCreated has already checked that
        // btnNextOnboarding exists.
        requireView().findViewById<View>(R.id.btnNextOnboarding).setOnClickListener {
            navigateToNext()
        }
    }

    override fun hasNativeAd(): Boolean {
        val position = (getOnboardingHost() as BaseOnboardingActivity).indexOfChild(this)
        val remoteConfig = RemoteConfigHolder.remoteConfig
        // Positions 0, 1 and 3 each depend on their own flag. Any other position, such as 2,
        // always reports an ad.
        return when (position) {
            0 -> remoteConfig.isEnabled(FlagFive)
            1 -> remoteConfig.isEnabled(FlagSix)
            3 -> remoteConfig.isEnabled(FlagSeven)
            else -> true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (view.findViewById<View>(R.id.nativeAdView) == null) {
            throw IllegalArgumentException(
                "Require id nativeAdView as FrameLayout for fragment_onboarding.xml"
            )
        }
        if (view.findViewById<View>(R.id.shimmer_container_native) == null) {
            throw IllegalArgumentException(
                "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml"
            )
        }
        if (view.findViewById<View>(R.id.btnNextOnboarding) == null) {
            throw IllegalArgumentException("Require id btnNextOnboarding as View for fragment_onboarding.xml")
        }
        // The base onViewCreated runs only after all three required ids have been found.
        super.onViewCreated(view, savedInstanceState)
    }

    private val screenConfig by
        lazy {
            // This reads the parcelable with the deprecated untyped overload. It throws on first
            // access, such as in getLayoutId, if the argument is missing.
            @Suppress("DEPRECATION")
            arguments?.getParcelable<OnboardingScreen>("ARG_SCREEN_TYPE")
                ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
        }
}
