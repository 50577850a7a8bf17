/*
 * Base fragment for a full-screen native-ad page in the onboarding pager. It takes its
 * NativeAdHelper from the host activity, or from a subclass when the host returns none. On the
 * first selection it binds the helper to the views once. On every selection it turns off
 * app-resume ads, allows reload, notifies the auto-next job and requests an ad, optionally after
 * waiting for a preloaded one. Unselection undoes these steps, logs the time spent on the page and
 * cancels any pending request. The host activity must implement FOOnboardingHost.Parent.
 */
package com.elrino.firstopen.core.onboarding

import android.content.Context
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.billing.AppPurchase
import com.ads.control.helper.AdOptionVisibility
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.ads.control.helper.adnative.preload.NativeAdPreloadClientOption
import com.elrino.firstopen.core.onboarding.component.FOOnboardingHost
import com.elrino.firstopen.core.onboarding.component.OnboardingFragmentLazyPager
import com.elrino.firstopen.core.onboarding.job.OnboardingAutoNextAdFullscreenJob
import android.util.Log as FOLogger
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.firstopen.vsltemplate4.admanager.nativead.ob.NativeOBConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * OnboardingNativeAdFullScreenFragment
 */
abstract class FOCoreOnboardingNativeAdFullScreenFragment :
    OnboardingFragmentLazyPager(),
    FOOnboardingHost.Children.AdFullScreen,
    OnboardingAutoNextAdFullscreenJob.AutoNextAdCallback {

    /**
     * Resolved on first access, which needs parentOnboarding from onAttach, so touching it before
     * attach throws. Null means the page has no ad, and the selection handlers skip every ad step.
     */
    protected val nativeAdHelper: NativeAdHelper? by lazy { resolveNativeAdHelper() }

    private lateinit var parentOnboarding: FOOnboardingHost.Parent
    private var autoNextJob: OnboardingAutoNextAdFullscreenJob? = null
    /**
     * Starts at construction and is reset by updateUI; onFragmentUnSelected logs the time elapsed
     * since then.
     */
    private var startTime = System.currentTimeMillis()
    /**
     * compareAndSet lets setupNativeAd run only once per fragment instance, even though the page
     * can be selected many times.
     */
    private val isNativeAdSetup = AtomicBoolean(false)
    private var adLoadJob: Job? = null

    /**
     * OB3 in-process: chờ quảng cáo preload theo key xử lý ([NativeAdPreload]) rồi mới gọi [NativeAdHelper.requestAds].
     */
    private fun scheduleNativeRequest() {
        if (!NativeOBConfig.isNativeOB3InProcess()) {
            requestAd()
            return
        }
        // Cancelling the previous wait keeps quick reselection from queuing two requests.
        adLoadJob?.cancel()
        adLoadJob = lifecycleScope.launch {
            val key = NativeOBConfig.getKeyProcessing()
            // With an empty key there is nothing to wait for, but the request below still runs.
            if (key.isNotEmpty()) {
                // Suspends until the preload for this key is ready. The lifecycleScope job is
                // cancelled when the fragment is destroyed or the page is unselected.
                NativeAdPreload.getInstance().getOrAwaitAdNative(key)
            }
            requestAd()
        }
    }

    protected open fun provideNativeAdHelperManual(): NativeAdHelper? = null

    final override val parent: FOOnboardingHost.Parent
        get() = parentOnboarding

    override fun cancelAdNextScreen() {
        parent.cancelAdNextScreen()
    }

    override fun shouldCancelAdNextScreen(): Boolean {
        return false
    }

    override fun nextScreen() {
        parent.nextPage()
    }

    override fun updateUI() {
        startTime = System.currentTimeMillis()
    }

    /**
     * Lifecycle onAttach
     *
     * @param context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null for any context that is not the host, which turns into the exception.
        parentOnboarding = context as? FOOnboardingHost.Parent
            ?: throw ClassCastException("You need using with interface FOOnboardingHost")
    }

    /**
     * Gọi khi page được chọn
     */
    override fun onFragmentSelected() {
        FOLogger.d(TAG, "onFragmentSelected")
        // Chỉ thiết lập native ad một lần
        if (isNativeAdSetup.compareAndSet(false, true)) {
            setupNativeAd()
        }
        nativeAdHelper?.let { nativeAdHelper ->
            if (enableAutoNextPage()) {
                // The old job is released before it is replaced, so only one auto-next job runs
                // for this page.
                autoNextJob?.release()
                autoNextJob = OnboardingAutoNextAdFullscreenJob(
                    nativeAdHelper,
                    this,
                    this
                ).also { it.start() }
            }
            // Turned back on in onFragmentUnSelected, so it stays off only while this page is
            // shown.
            AppOpenManager.getInstance().disableAppResume()
            nativeAdHelper.setFlagUserEnableReload(true)
            autoNextJob?.invokeVisiblePage()
            // Runs on every selection after the one-time setup, so returning to the page requests
            // again.
            scheduleNativeRequest()
        }
    }

    /**
     * Gọi khi page bị chuyển qua page khác
     */
    override fun onFragmentUnSelected() {
        FOLogger.d(TAG, "onFragmentUnSelected")
        nativeAdHelper?.let { nativeAdHelper ->
            AppOpenManager.getInstance().enableAppResume()
            nativeAdHelper.setFlagUserEnableReload(false)
            autoNextJob?.invokeGonePage()
        }
        // For example, updateUI at 1000 ms and unselection at 4500 ms log 3500.
        val timeLoad = System.currentTimeMillis() - startTime
        FirebaseAnalyticsUtils.logEventCompleteOB3(timeLoad)
        // Stops a pending preload wait, so no request fires after the user has left the page.
        adLoadJob?.cancel()
        adLoadJob = null
    }

    /**
     * Thiết lập native ad
     */
    private fun setupNativeAd(): NativeAdHelper? {
        // Purchased users get no ad setup: the shimmer is hidden and no listener is registered.
        if (AppPurchase.getInstance().isPurchased) {
            getShimmerNativeAd()?.isVisible = false
            return null
        }
        val nativeAdHelper = nativeAdHelper ?: return null

        nativeAdHelper.setAdVisibility(AdOptionVisibility.GONE)
        getContainerNativeAd()?.let { nativeAdHelper.setNativeContentView(it) }
        getShimmerNativeAd()?.let { nativeAdHelper.setShimmerLayoutView(it) }
        applyPropertyNativeAd(nativeAdHelper)

        // Preload on resume is turned off, so requests come from scheduleNativeRequest. The
        // listener forwards each callback to the open hooks below.
        nativeAdHelper.setPreloadAdOption(
            NativeAdPreloadClientOption(preloadOnResume = false)
        ).registerAdListener(object : ElrinoAdCallback() {
            override fun onAdFailedToLoad(apAdError: ApAdError?) {
                super.onAdFailedToLoad(apAdError)
                onNativeAdFailedToLoad(apAdError)
            }

            override fun onAdFailedToShow(adError: ApAdError?) {
                super.onAdFailedToShow(adError)
                onNativeAdFailedToShow(adError)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                onNativeAdImpression()
            }
        })

        return nativeAdHelper
    }

    private fun resolveNativeAdHelper(): NativeAdHelper? {
        // The host's helper takes priority; the subclass fallback is consulted only when the host
        // returns null.
        val fragmentHelper = parentOnboarding.getChildrenNativeAd(this)
        if (fragmentHelper != null) return fragmentHelper
        return provideNativeAdHelperManual()
    }

    /**
     * Default hooks do nothing; subclasses override them to react to ad events or to style the
     * helper before registration.
     */
    open fun onNativeAdFailedToLoad(adError: ApAdError?) {
    }

    open fun onNativeAdFailedToShow(adError: ApAdError?) {
    }

    open fun onNativeAdImpression() {
    }

    open fun applyPropertyNativeAd(nativeAdHelper: NativeAdHelper) {
    }

    override fun requestAd() {
        // Builds fresh request parameters on each call and does nothing when there is no helper.
        nativeAdHelper?.requestAds(NativeAdParam.Request.create())
    }

    private companion object {
        const val TAG = "OnboardingNativeAdFullScreen"
    }
}
