/*
 * Base for one onboarding page that shows a native ad obtained through its host activity. The host
 * is captured in onAttach, and the ad helper is resolved lazily on first use, so no ad access may
 * happen before attach. On the first selection the ad views are bound and the first-visible hook
 * runs. After that, each selection may request an ad, and each unselection turns off user reloads
 * and logs the time spent on the page by its index.
 */
package com.elrino.firstopen.core.onboarding

import android.content.Context
import android.view.View
import com.ads.control.billing.AppPurchase
import com.ads.control.helper.AdOptionVisibility
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.ads.control.helper.adnative.preload.NativeAdPreloadClientOption
import com.elrino.firstopen.core.onboarding.component.FOOnboardingHost
import com.elrino.firstopen.core.onboarding.component.OnboardingFragmentLazyPager
import android.util.Log as FOLogger
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import java.util.concurrent.atomic.AtomicBoolean

abstract class FOCoreOnboardingContentFragment : OnboardingFragmentLazyPager(),
    FOOnboardingHost.Children.Onboarding {

    private companion object {
        const val TAG = "OnboardingContentFragment"
    }

    private lateinit var parentOnboarding: FOOnboardingHost.Parent
    /**
     * updateUI resets this value, and onFragmentUnSelected measures elapsed time from it.
     */
    private var startTime = System.currentTimeMillis()

    /**
     * Stays true until the first onFragmentSelected finishes. Subclasses read it through
     * isFirstVisible.
     */
    private val firstVisible = AtomicBoolean(true)
    private var adEnabled = true

    /**
     * Lazy, so the host is asked only once. Later reads reuse the same result, even when it is
     * null.
     */
    private val nativeAdHelperLazy =
        lazy { parentOnboarding.getChildrenNativeAd(this) }
    private val nativeAdHelper: NativeAdHelper? get() = nativeAdHelperLazy.value

    protected fun isFirstVisible() = firstVisible

    override fun updateUI() {
        startTime = System.currentTimeMillis()
    }

    override fun requestAd() {
        nativeAdHelper?.requestAds(NativeAdParam.Request.create())
    }

    open fun onFragmentFirstVisible() {}

    final override val parent: FOOnboardingHost.Parent
        get() {
            return parentOnboarding
        }

    open fun enableNativeAdByRemoteConfig(): Boolean = false

    internal val nextPage: FOOnboardingHost.Children?
        get() = parent.getNextChildren(this)

    // Binds the native ad views; purchased users only get the shimmer hidden.
    private fun prepareNativeAd(): NativeAdHelper? {
        var adHelper: NativeAdHelper? = null
        if (AppPurchase.getInstance().isPurchased) {
            getShimmerNativeAd()?.visibility = View.GONE
        } else {
            adHelper = nativeAdHelper?.apply {
                setPreloadAdOption(NativeAdPreloadClientOption(preloadOnResume = false))
                // The ad starts invisible. Setup ends by passing the helper to the subclass hook
                // applyPropertyNativeAd.
                setAdVisibility(AdOptionVisibility.INVISIBLE)
                getContainerNativeAd()?.let { setNativeContentView(it) }
                getShimmerNativeAd()?.let { setShimmerLayoutView(it) }
                applyPropertyNativeAd(this)
            }
        }
        return adHelper
    }

    open fun applyPropertyNativeAd(nativeAdHelper: NativeAdHelper) {}

    override fun onFragmentSelected() {
        // Ad views are bound only on the first selection.
        if (firstVisible.get()) {
            prepareNativeAd()
            onFragmentFirstVisible()
        }
        nativeAdHelper?.setFlagUserEnableReload(true)
        // On the first selection this is false, so an ad is requested if enabled. On a later
        // return it is true unless enableReloadAdWhenReturnPage says to reload, and then no
        // request is made.
        val isAllowIgnoreRequestAd = (!firstVisible.get() && !enableReloadAdWhenReturnPage())
        // This value is re-read on every selection, so a cancelAd on this page is overridden the
        // next time the page is selected.
        adEnabled = enableNativeAdByRemoteConfig()
        if (adEnabled && !isAllowIgnoreRequestAd) requestAd()
        // Cleared only after the checks above, so they still treat the first visit as first.
        firstVisible.set(false)
    }

    override fun onFragmentUnSelected() {
        nativeAdHelper?.setFlagUserEnableReload(false)
        // Elapsed time since the last updateUI, or since the fragment was created.
        val onbTime = System.currentTimeMillis() - this.startTime
        // Only indexes 0, 1 and 3 send an event. Other pages log nothing.
        when (parent.getIndexOfChildren(this)) {
            0 -> FirebaseAnalyticsUtils.logEventCompleteOB1(onbTime)
            1 -> FirebaseAnalyticsUtils.logEventCompleteOB2(onbTime)
            3 -> FirebaseAnalyticsUtils.logEventCompleteOB4(onbTime)
            else -> {}
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement Parent, or this cast throws.
        parentOnboarding = context as FOOnboardingHost.Parent
    }

    override fun cancelAd() {
        FOLogger.d(TAG, "cancelAd()")
        // The host reaches this through cancelAdNextScreen, for the next Onboarding page after the
        // current one.
        adEnabled = false
        nativeAdHelper?.cancel()
    }
}
