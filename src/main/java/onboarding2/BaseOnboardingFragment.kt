/*
 * Backs an onboarding page: it takes the shimmer and native-ad containers from the fragment's
 * view, selects the ONB4 screen config, and picks the layout variant from a stored preference. It
 * also wires the next button after checking that the required view ids exist. onActivated records
 * a start time and logs "ob4_view". onDeactivated then logs "ob4_complete" with an engagement time
 * built from that start time, so activation must come first for a meaningful value.
 */
package onboarding2

import app.analytics.AnalyticsBundleFactory
import app.bundle.BundleFactory
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.config.LocalConfig
import app.config.RemoteConfigKey
import app.config.RemoteFlags
import app.config.ui.OnboardSlot
import app.config.ui.OnboardingUiScreen
import app.onboarding.UiConfigRepository
import app.onboarding.flow.DialogStyleFactory
import app.onboarding.flow.OnboardingClickListener
import app.onboarding.fragment2.OnboardingContentFragment
import app.prefs.DefaultValueProvider
import app.timing.LayoutType
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.internal.measurement.Z1

abstract class BaseOnboardingFragment : OnboardingContentFragment() {
    /**
     * requireView throws if the view does not exist yet or is already destroyed; onViewCreated
     * checks that this id is present.
     */
    override fun getShimmerContainer(): ShimmerFrameLayout {
        return requireView().findViewById(R.id.shimmer_container_native)
    }

    override fun getNativeAdContainer(): FrameLayout {
        return requireView().findViewById(R.id.nativeAdView)
    }

    var viewStartTime = 0L
    val config by lazy { DialogStyleFactory(this) }
    /**
     * This is re-evaluated on every access and is null when the repository has no UI config or no
     * screen has type ONB4.
     */
    override val contentConfig: OnboardingUiScreen? get() = (contentConfigLazy.value as UiConfigRepository).loadUiConfig()?.onboardingScreens?.firstOrNull { it.type == OnboardSlot.ONB4 }
    override fun shouldUseFirstText(): Boolean {
        return false
    }

    override fun isLayoutVariantA(): Boolean {
        val store = LocalConfig.store
        val key = RemoteConfigKey.ONBOARDING_SCREEN_4_LAYOUT
        // A blank, unknown or unreadable stored value falls back to the key's default layout
        val layout = runCatching {
            val defaultValue = key.defaultValue
            val stored = store.sharedPreferences()
                .getString(key.key, (defaultValue as DefaultValueProvider).value)
                ?.takeUnless { it.isBlank() }
                ?: (defaultValue as DefaultValueProvider).value
            // The stored string is compared with each LayoutType's value; if the stored value
            // equals LAYOUT_1's value the method returns true, and an unmatched string falls back
            // to the key's default.
            LayoutType.values().firstOrNull { it.value == stored } ?: defaultValue
        }.getOrNull()
        // Any exception inside runCatching, including a failed cast, yields null, so the default
        // layout is used.
        return (layout ?: key.defaultValue) as LayoutType == LayoutType.LAYOUT_1
    }

    /**
     * Subclasses replace this with an entry of config.layoutSegments.
     */
    override fun getStepIndex(): Int = config.layoutId

    override fun onActivated() {
        (activity as VslTemplate4OnboardingActivity).w().visibility  = View.VISIBLE
        super.onActivated()
        // onDeactivated reads this value; if deactivation happens without a prior activation it is
        // still 0.
        viewStartTime = System.currentTimeMillis()
        Z1.a_3?.a(null, "ob4_view")
    }

    override fun onDeactivated() {
        super.onDeactivated()
        // Engagement time is derived from the current time and viewStartTime under the
        // "engagement_time" key.
        val params = BundleFactory.create(
            AnalyticsBundleFactory.engagementTime(
                "engagement_time",
                System.currentTimeMillis(),
                viewStartTime
            )
        )
        Z1.a_3?.a(params, "ob4_complete")
    }

    override fun hasNativeAd(): Boolean {
        return RemoteFlags.now.isA()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These checks fail fast with IllegalArgumentException before the base setup runs, so the
        // container getters and the button lookup below never hit a missing id.
        if (view.findViewById<View>(R.id.nativeAdView) == null) {
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for fragment_onboarding.xml")
        }
        if (view.findViewById<View>(R.id.shimmer_container_native) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml")
        }
        if (view.findViewById<View>(R.id.btnNextOnboarding) == null) {
            throw IllegalArgumentException("Require id btnNextOnboarding as View for fragment_onboarding.xml")
        }
        super.onViewCreated(view, savedInstanceState)
        // Each click goes through an OnboardingClickListener bound to this fragment.
        requireView().findViewById<VslOnboardingNextButton>(R.id.btnNextOnboarding).apply {
            setFirstState(false)
            setOnClickListener(
                OnboardingClickListener(
                    this@BaseOnboardingFragment
                )
            )
        }
    }
}
