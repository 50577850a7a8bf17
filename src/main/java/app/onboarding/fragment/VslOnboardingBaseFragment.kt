/*
 * Base class for the first-page onboarding fragments: it finds the ad views in the inflated
 * layout, picks the ONB1 screen config and wires the next button. onActivated stamps
 * startTimeMillis, which both onDeactivated and the next-button listener read for engagement time,
 * so activation has to come before either of them. The first activation also starts ad preloading
 * in lifecycleScope. Subclasses only supply a layout id and a tag.
 */
package app.onboarding.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.R
import app.ads.AdManagerHolder
import app.analytics.AnalyticsBundleFactory
import app.analytics.BundleFactory
import app.config.ConfigDefaults
import app.config.EnableOnboarding2Screen
import app.config.EnableOnboarding3Screen
import app.config.EnableOnboarding4Screen
import app.config.OnboardingScreen1Layout
import app.config.RemoteFlags
import app.config.ui.OnboardSlot
import app.config.ui.OnboardingUiScreen
import app.onboarding.flow.DialogStyleFactory
import app.onboarding.fragment2.OnboardingContentFragment
import app.timing.LayoutType
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.internal.measurement.Z1
import kotlinx.coroutines.launch

public abstract class VslOnboardingBaseFragment : OnboardingContentFragment() {
    var startTimeMillis: Long = 0
    /**
     * Subclasses cast the value to OnboardingContentConfig and index its layoutIds by page, so the
     * config is created on the first getLayoutId call.
     */
    val contentConfigLazy = lazy(DialogStyleFactory(this, 23))

    final override fun getShimmerContainer(): ShimmerFrameLayout {
        val view = requireView().findViewById<View>(R.id.shimmer_container_native)
        return view as ShimmerFrameLayout
    }

    final override fun getNativeAdView(): FrameLayout {
        val view = requireView().findViewById<View>(R.id.nativeAdView)
        return view as FrameLayout
    }

    final override fun getContentConfig(): OnboardingUiScreen? {
        val uiConfig = uiConfigRepositoryLazy.value.loadUiConfig()
        val screens = uiConfig?.onboardingScreens
        var match: OnboardingUiScreen? = null
        if (screens != null) {
            for (screen in screens) {
                // The slot is compared by identity, and the first ONB1 screen wins; null comes
                // back when the config, its screen list or a matching screen is missing.
                if (screen.type === OnboardSlot.ONB1) {
                    match = screen
                    break
                }
            }
        }
        return match
    }

    /**
     * Worked through: screen 2 on gives true; screen 2 off with screen 3 on gives true; both off
     * with screen 4 on leaves the initial true; only all three off gives false.
     */
    final override fun shouldUseFirstText(): Boolean {
        val key = ConfigDefaults.getInstance()
        val show = key.readBoolean(EnableOnboarding2Screen)
        var result = true
        if (!show) {
            if (key.readBoolean(EnableOnboarding3Screen)) {
                result = true
            } else if (!key.readBoolean(EnableOnboarding4Screen)) {
                result = false
            }
        }
        return result
    }

    final override val isLayoutVariantA: Boolean
        get() = RemoteFlags.getInstance().getEnumValue<LayoutType>(OnboardingScreen1Layout) === LayoutType.LAYOUT_1

    final override fun onActivated() {
        this.startTimeMillis = System.currentTimeMillis()
        Z1.a_3?.a(null, "ob1_view")
        // Preloading runs only on a first show and stops with this fragment's lifecycle.
        if (firstShow.get()) {
            lifecycleScope.launch { preloadOnboardingAds(this@VslOnboardingBaseFragment) }
        }
        (getActivity() as VslTemplate4OnboardingActivity).dotsIndicator.setVisibility(0)
        super.onActivated()
    }

    final override fun onDeactivated() {
        super.onDeactivated()
        val bundle = BundleFactory.build(AnalyticsBundleFactory.params("engagement_time", System.currentTimeMillis(), this.startTimeMillis))
        Z1.a_3?.a(bundle, "ob1_complete")
    }

    final override fun hasNativeAd(): Boolean {
        val key = ConfigDefaults.getInstance()
        // True when any of the four native onboarding flags is on, since the negated chain equals
        // OR-ing the first three.
        return !(!key.isNativeOnboardingEnabled() && !key.isNativeOnboardingHighEnabled() && !key.isNativeOnboardingMediumEnabled()) || ConfigDefaults.getInstance().isNativeOnboardingAltEnabled()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AdManagerHolder.info(getFragmentTag() + " is showing")
        // All three ids are checked before super, so a layout missing one fails here with a named
        // message instead of later inside the getters' casts.
        if (view.findViewById<View?>(R.id.nativeAdView) == null) {
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for fragment_onboarding.xml")
        } else if (view.findViewById<View?>(R.id.shimmer_container_native) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml")
        } else if (view.findViewById<View?>(R.id.btnNextOnboarding) == null) {
            throw IllegalArgumentException("Require id btnNextOnboarding as View for fragment_onboarding.xml")
        } else {
            super.onViewCreated(view, savedInstanceState)
            val nextButton = requireView().findViewById<VslOnboardingNextButton>(R.id.btnNextOnboarding)
            // firstState is set before the listener is attached because type 0 reads it on every
            // click to decide whether to send ob1_complete.
            nextButton.firstState = this.shouldUseFirstText()
            nextButton.setOnClickListener(OnboardingClickListener(0, nextButton, this))
        }
    }

    abstract fun getFragmentTag(): String

}
