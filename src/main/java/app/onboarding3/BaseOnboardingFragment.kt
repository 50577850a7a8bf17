/*
 * Shared behavior for the ONB2 onboarding page's content fragments. It supplies the native ad and
 * shimmer containers, the ONB2 screen config, the layout from a lazily resolved variant, and the
 * remote flags for native ads and layout variant. On activation it records the start time,
 * launches a native ad preload once initialized and shows the activity's w() view; on deactivation
 * it sends elapsed time as engagement_time. onViewCreated checks the required view ids before the
 * parent builds the view, then wires the next button.
 */
package app.onboarding3

import app.onboarding.flow.FragmentLazyInitializer
import app.config.AdRemoteConfig
import app.config.LayoutRemoteConfig
import app.config.OnboardingLayoutConfig
import app.config.PrimaryNativeOb2Flag
import app.config.SecondaryNativeOb2Flag
import app.timing.LayoutType
import app.config.value.RemoteValue
import app.onboarding.OnboardingConfigProvider
import app.config.ui.OnboardingScreenConfig
import app.config.ui.OnboardingScreenType
import app.settings3.BundleHelper
import app.analytics.EventParams
import app.log.FirstOpenLogger
import app.ads.onboarding.OnboardingContent
import app.onboarding.fragment2.OnboardingContentFragment
import app.onboarding.fragment.OnboardingClickListener
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.internal.measurement.Z1
import kotlinx.coroutines.launch

internal abstract class BaseOnboardingFragment : OnboardingContentFragment() {
    /**
     * Resolved on first access and cast to OnboardingContent wherever it is read.
     */
    val variantConfigLazy = lazy(FragmentLazyInitializer(this, 24))
    /**
     * Set on activation; onDeactivated measures engagement time from it.
     */
    var startTimeMillis = 0L

    override fun onActivated() {
        Log.d("TAG", "onFragmentSelected: AlexK8")
        startTimeMillis = System.currentTimeMillis()
        Z1.a_3?.a(null, "ob2_view")
        // Until the parent marks the fragment initialized, activation skips the preload.
        if (initialized.get()) {
            lifecycleScope.launch(block = PreloadNativeAdCoroutine(this@BaseOnboardingFragment))
        }
        // Throws ClassCastException if the fragment is hosted by any other activity.
        val vslOnboardingActivity = activity as VslTemplate4OnboardingActivity
        val dotsIndicator =
            vslOnboardingActivity.w()
        dotsIndicator.visibility = View.VISIBLE
        super.onActivated()
    }

    override fun onDeactivated() {
        super.onDeactivated()
        val bundleLogTimeOnboarding =
            BundleHelper.bundleOf(
                EventParams.duration(
                    "engagement_time",
                    System.currentTimeMillis(),
                    startTimeMillis
                )
            )

        Z1.a_3?.a(
            bundleLogTimeOnboarding,
            "ob2_complete"
        )
    }

    override fun getNativeAdContainer(): FrameLayout {
        return requireView().findViewById(R.id.nativeAdView)
    }

    override fun getShimmerContainer(): ShimmerFrameLayout {
        return requireView().findViewById(R.id.shimmer_container_native)
    }

    /**
     * First screen config of type ONB2; null when the app config or its screen list is missing or
     * no entry matches.
     */
    override fun getContentConfig(): OnboardingScreenConfig? {
        return (configProviderLazy.value as OnboardingConfigProvider).getAppConfig()?.onboardingScreens?.find { current ->
            current.type == OnboardingScreenType.ONB2
        }
    }

    override fun getLayoutId(): Int {
        return (variantConfigLazy.value as OnboardingContent).layoutId
    }

    abstract fun getFragmentTag(): String

    override fun shouldUseFirstText(): Boolean {
        return AdRemoteConfig.store.isFirstTextEnabled()
    }

    /**
     * Either ob2 native flag counts as having a native ad; the result also sets the next button's
     * first state.
     */
    override fun hasNativeAd(): Boolean {
        return (AdRemoteConfig.store.readBoolean(PrimaryNativeOb2Flag)
                || AdRemoteConfig.store.readBoolean(SecondaryNativeOb2Flag))
    }

    override fun isLayoutVariantA(): Boolean {
        val layoutConfig = OnboardingLayoutConfig
        // Stored remote value, falling back to the config default when missing, blank or unknown.
        val layoutType = runCatching {
            val preferences = LayoutRemoteConfig.store.getPreferences()
            val defaultValue = layoutConfig.defaultValue
            val storedValue = preferences.getString(layoutConfig.key, (defaultValue as RemoteValue).value)
                ?.takeIf { !it.isBlank() }
                ?: (defaultValue as RemoteValue).value
            LayoutType.values().find { it.value == storedValue } ?: defaultValue
        }.getOrNull()
        // True only when the resolved type is LAYOUT_1.
        return (layoutType ?: layoutConfig.defaultValue) as LayoutType == LayoutType.LAYOUT_1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tag = getFragmentTag()
        val message = tag + " is showing"
        FirstOpenLogger.log(message)

        // These checks run before super.onViewCreated, so a layout lacking any of the ids fails at
        // once with IllegalArgumentException and this message.
        require(view.findViewById<View?>(R.id.nativeAdView) != null) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding.xml"
        }
        require(view.findViewById<View?>(R.id.shimmer_container_native) != null) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml"
        }
        require(view.findViewById<View?>(R.id.btnNextOnboarding) != null) {
            "Require id btnNextOnboarding as View for fragment_onboarding.xml"
        }
        super.onViewCreated(view, savedInstanceState)
        val container = requireView().findViewById<VslOnboardingNextButton>(R.id.btnNextOnboarding)
        // The button's first state is set from hasNativeAd before its click listener is attached.
        container.setFirstState(hasNativeAd())
        container.setOnClickListener(OnboardingClickListener(1, container, this))
    }
}
