/*
 * Shows an onboarding content page with an optional native ad, where behaviour depends on the
 * page's position in the host activity. On the first activation, page 0 or page 1 starts
 * preloading native ads for later pages, based on remote-config flags and the slot list from
 * AdGate. hasNativeAd maps each position to its own flag. Each activation also makes the
 * activity's indicator visible.
 */
package app.onboarding5

import adpreload.AdPreloadRequests
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.onboarding.AdSlotConfig
import app.ads.onboarding.OnboardingContent
import app.ads5.AdGate
import app.config.ui.OnboardingUiScreen
import app.nativeads.preload.NativeAdPreloader
import app.preload2.PreloadManager
import com.elrino.firstopen.core.ads.preloadAd
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingActivity
import app.onboarding.fragment2.OnboardingContentFragment
import com.elrino.firstopen.vsltemplate2.onboarding.VslTemplate2OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.launch
import remoteconfig.FeatureKeyZalriTo
import remoteconfig.FeatureKeyFullScreenNative
import remoteconfig.FeatureKeyFullScreenTwoFloor
import remoteconfig.FeatureKeyFullScreenVariant
import remoteconfig.FeatureKeyNativeOnboarding1
import remoteconfig.FeatureKeyNativeOnboarding2
import remoteconfig.FeatureKeyNativeOnboarding4
import remoteconfig.RemoteConfigHolder

class OnboardingAdFragment : OnboardingContentFragment() {
    private val configLazy = lazy { requireArguments().getParcelable<OnboardingContent>("param_ad_config")!! }

    override fun getNativeAdView(): FrameLayout = requireView().findViewById(R.id.nativeAdView)
    override fun getShimmerLayout(): ShimmerFrameLayout = requireView().findViewById(R.id.shimmer_container_native)
    override fun getLayoutId(): Int = configLazy.value.layoutId

    override fun onActivated() {
        // The preloading below is done only while the base class's firstShow flag reads true.
        if (firstShow.get()) {
            val activity = activity as VslTemplate2OnboardingActivity
            // The position comes from the host activity's children, so the same class acts
            // differently on each page.
            val index = (parentOnboarding as FOCoreOnboardingActivity).indexOfChild(this)
            val c = RemoteConfigHolder.remoteConfig()
            if (index == 0) {
                if (c.readBoolean(FeatureKeyNativeOnboarding2)) {
                    // Reads slot index 1 of AdGate's slot list; this throws if the list has fewer
                    // than two items or that item is not an AdSlotConfig. With no native ids, the
                    // request passed on is null.
                    val origin = (AdGate.instance.config().slots.items[1] as AdSlotConfig).getAdConfig()
                    val request = if (origin.nativeAdIds.isNotEmpty()) {
                        AdPreloadRequests.requestForSlot(1, PreloadManager.resolveLayout(1), origin.nativeAdIds)
                    } else null
                    preloadAd(NativeAdPreloader.getCache(), activity, request)
                }
                if (c.readBoolean(FeatureKeyFullScreenTwoFloor)) {
                    // The _1 floor key is preloaded only when no ready ad exists under 2FLOOR,
                    // matching the order in which the full-screen page checks these keys.
                    if (NativeAdPreloader.getCache().getReadyAds("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR").isEmpty()) {
                        preloadAd(NativeAdPreloader.getCache(), activity, AdPreloadRequests.fromKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"))
                    }
                }

            } else if (index == 1) {
                if (c.readBoolean(FeatureKeyFullScreenNative) || c.readBoolean(FeatureKeyFullScreenTwoFloor) || c.readBoolean(FeatureKeyFullScreenVariant) || c.readBoolean(FeatureKeyZalriTo)) {
                    activity.lifecycleScope.launch {
                        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {

                        }
                    }
                }
                if (c.readBoolean(FeatureKeyNativeOnboarding4)) {
                    // Same pattern as above, but for slot index 3 under the page-4 flag.
                    val origin = (AdGate.instance.config().slots.items[3] as AdSlotConfig).getAdConfig()
                    val request = if (origin.nativeAdIds.isNotEmpty()) {
                        AdPreloadRequests.requestForSlot(3, PreloadManager.resolveLayout(3), origin.nativeAdIds)
                    } else null
                    preloadAd(NativeAdPreloader.getCache(), activity, request)
                }
            }
        }
        val activity = activity as VslTemplate2OnboardingActivity
        // Unlike the full-screen page, this page always shows the indicator, whatever the preload
        // state.
        activity.indicator.visibility = View.VISIBLE
        super.onActivated()
    }

    override fun setupViews() {
        super.setupViews()
        requireView().findViewById<View>(R.id.btnNextOnboarding).setOnClickListener {
        }
    }

    override fun hasNativeAd(): Boolean {
        // For example, index 3 reads FeatureKeyNativeOnboarding4, while index 2 or any unlisted
        // index, including -1 if this fragment is not found, returns true.
        val index = (parentOnboarding as FOCoreOnboardingActivity).indexOfChild(this)
        val c = RemoteConfigHolder.remoteConfig()
        return when (index) {
            0 -> {
                c.readBoolean(FeatureKeyNativeOnboarding1)
            }
            1 -> {
                c.readBoolean(FeatureKeyNativeOnboarding2)
            }
            3 -> {
                c.readBoolean(FeatureKeyNativeOnboarding4)
            }

            else -> true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The checks run before the base onViewCreated, so a missing id fails at once with the
        // layout name.
        requireNotNull(view.findViewById<View?>(R.id.nativeAdView)) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding.xml"
        }
        requireNotNull(view.findViewById<View?>(R.id.shimmer_container_native)) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml"
        }
        requireNotNull(view.findViewById<View?>(R.id.btnNextOnboarding)) {
            "Require id btnNextOnboarding as View for fragment_onboarding.xml"
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Returns null, so no separate UI screen config is supplied to the base class.
     */
    override fun getContentConfig(): OnboardingUiScreen? {
        return null
    }
}
