/*
 * Base onboarding page that attaches a lazily created native ad manager to the page's container
 * and shimmer views, then requests an ad each time the page becomes active. If a full-screen
 * preload is still running, it waits for that preload before requesting. View wiring and callback
 * registration happen only on the first activation. Every activation turns reload on and resume
 * ads off, and onDeactivated reverses both, sends the engagement time counted from startTime and
 * cancels the pending preloadJob. When createNativeAdHelper returns its default null, no ad work
 * happens at all.
 */
package app.onboarding.fragment2

import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.internal.measurement.Z1
import ads.nativead.AdActionHandler
import ads.nativead.NativeAdManager
import app.nativead.AdDisplayOptions
import app.nativeads.base.DisplayState
import app.nativeads.preload.NativeAdOption
import app.nativeads.preload.NativeAdPreloader
import app.onboarding.fragment3.BaseOnboardingFragment
import app.onboarding.fragment3.OnboardingChild
import app.onboarding.fragment3.OnboardingHost
import app.ads.consent.AdSessionManager
import app.analytics.AnalyticsBundleFactory
import billing.purchase.BillingLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseNativeAdOnboardingFragment : BaseOnboardingFragment(), OnboardingChild {
    /**
     * Set to true on the first onActivated and never reset here, so the wiring block runs once per
     * fragment instance.
     */
    @JvmField
    val isSelected = AtomicBoolean(false)
    open fun createNativeAdHelper(): NativeAdManager? = null
    @JvmField
    val nativeAdHelperLazy = lazy {
        createNativeAdHelper()
    }
    val nativeAdHelper by nativeAdHelperLazy

    override fun onActivated() {
        Log.d("FO_OnboardingNativeAdFullScreen", "onFragmentSelected")
        if (isSelected.compareAndSet(false, true)) {
            val isHideNativeAd = !BillingLog.isAdsEnabled()
            // With ads disabled by billing, only the shimmer is hidden and no views or callback
            // are attached to the manager.
            if (isHideNativeAd) {
                shimmerLayout()?.visibility = View.GONE
            } else {
                nativeAdHelper?.let {
                    it.displayState = DisplayState.GONE
                    nativeAdContainer()?.let { it1 -> it.setNativeContentView(it1) }
                    shimmerLayout()?.let { it1 -> it.setShimmerLayoutView(it1) }
                    it.preloadEntry = NativeAdOption(3)
                    // The first lambda forwards to onAdsPreloadDone; the second lambda does
                    // nothing.
                    it.addAdCallback(AdActionHandler({
                        onAdsPreloadDone()
                    }) {})
                }
            }
        }
        nativeAdHelper?.apply {
            // Stays false while this page is shown; onDeactivated sets it back to true.
            AdSessionManager.getInstance().resumeAdEnabled = false
            setUserEnableReload(true)
            // Kiểm tra xem có preload chưa -> Nếu rồi đợi cho preload xong.
            val isAdsPreloading = NativeAdPreloader.getInstance().run {
                isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") ||
                        isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") ||
                        isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") ||
                        isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
            }
            if (isAdsPreloading) {
                // Cancels any earlier wait first, so repeated activations keep at most one pending
                // request.
                preloadJob?.cancel()
                preloadJob = lifecycleScope.launch {
                    // Preload state can change after the check above; if no key is still loading,
                    // the empty key skips awaitAd and the request goes out at once.
                    val preloadKey = when {
                        NativeAdPreloader.getInstance()
                            .isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") -> {
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
                        }

                        NativeAdPreloader.getInstance()
                            .isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") -> {
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
                        }

                        NativeAdPreloader.getInstance()
                            .isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") -> {
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"
                        }

                        NativeAdPreloader.getInstance()
                            .isPreloading("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE") -> {
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"
                        }

                        else -> {
                            ""
                        }
                    }
                    if (preloadKey.isNotEmpty()) {
                        NativeAdPreloader.getInstance().awaitAd(preloadKey)
                    }
                    requestAds(AdDisplayOptions.DEFAULT)
                }
            } else {
                requestAds(AdDisplayOptions.DEFAULT)
            }
        }
    }

    @JvmField
    var preloadJob: Job? = null
    override fun onDeactivated() {
        Log.d("FO_OnboardingNativeAdFullScreen", "onFragmentUnSelected")
        nativeAdHelper?.apply {
            AdSessionManager.getInstance().resumeAdEnabled = true
            setUserEnableReload(false)
        }

        // Sends the elapsed time since startTime under "engagement_time" with the event name
        // "complete_ob3"; nothing is sent when Z1.a is null.
        Z1.a?.a(
            a2.e.b(
                AnalyticsBundleFactory.elapsedPair(
                    "engagement_time",
                    System.currentTimeMillis(),
                    startTime
                )
            ),
            "complete_ob3"
        )
        // Stops a wait left over from onActivated, so no ad request fires after the page is left.
        preloadJob?.cancel()
        preloadJob = null
    }

    @JvmField
    var startTime: Long = System.currentTimeMillis()
    override fun setupViews() {
        // Restarts the engagement clock at view setup instead of keeping the construction time.
        startTime = System.currentTimeMillis()
    }

    open fun onAdsPreloadDone() = Unit

    lateinit var parentOnboarding: OnboardingHost

    /**
     * The cast fails with ClassCastException when the host does not implement OnboardingHost.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        parentOnboarding = (context as? OnboardingHost)
            ?: throw ClassCastException("You need using with interface FOOnboardingHost")
    }
}
