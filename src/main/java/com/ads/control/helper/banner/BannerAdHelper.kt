/*
 * Drives one banner slot for a screen and publishes its progress as AdBannerState on a StateFlow.
 * Ads come either from a load strategy chosen from the config or from a shared preload executor
 * looked up by preloadKey. A collector on that flow, handleShowAds, sets the visibility of the
 * container and shimmer and, on Loaded, passes the result to the Admob or Max adapter to fill the
 * FrameLayout. Lifecycle events from the base class attach and detach the shared callback, pause
 * Max refresh, detach the view on stop and trigger debounced reloads on later resumes. Each
 * impression schedules a timed auto reload.
 */
package com.ads.control.helper.banner

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ads.control.ads.ElrinoAd
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.funtion.AdType
import com.ads.control.helper.AdsHelper
import com.ads.control.helper.banner.adapter.BannerAdAdapter
import com.ads.control.helper.banner.adapter.admob.BannerAdmobAdapter
import com.ads.control.helper.banner.adapter.max.BannerMaxAdapter
import com.ads.control.helper.banner.params.AdBannerState
import com.ads.control.helper.banner.params.ApBannerAd
import com.ads.control.helper.banner.params.BannerAdParam
import com.ads.control.helper.banner.params.BannerDivider
import com.ads.control.helper.banner.params.BannerResult
import com.ads.control.helper.banner.params.BannerType
import com.ads.control.helper.banner.preload.BannerAdPreload
import com.ads.control.helper.banner.preload.BannerAdPreloadClientOption
import com.ads.control.helper.banner.strategy.BannerLoadHighFloorAlternateStrategy
import com.ads.control.helper.banner.strategy.BannerLoadSingleStrategy
import com.ads.control.helper.banner.strategy.BannerLoadStrategy
import com.ads.control.helper.extension.ForTester
import com.ads.control.listener.ElrinoAdCallbackManager
import com.applovin.mediation.ads.MaxAdView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdView
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * BannerAdHelper - Quản lý vòng đời và logic tải quảng cáo banner.
 */
open class BannerAdHelper(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val config: BannerAdConfig
) : AdsHelper<BannerAdConfig, BannerAdParam>(activity, lifecycleOwner, config) {
    
    /**
     * Chiến lược tải quảng cáo
     */
    private val bannerLoadStrategy: BannerLoadStrategy by lazy {
        // Built on first access, which happens in the init block during construction, so an
        // override of the open getDefaultBannerLoadStrategy runs before a subclass's own property
        // initializers.
        getDefaultBannerLoadStrategy()
    }

    /**
     * Hiện UI banner content view
     */
    private fun showAd(
        bannerContentView: FrameLayout,
        nativeResultLoaded: BannerResult.Loaded,
        backgroundColor: Int = Color.WHITE
    ) {
        // Records whether this show happened while resumed. The debounced resume collector reloads
        // only when this flag is true and then sets it back to true, so a show outside ON_RESUME
        // suppresses exactly one resume-triggered reload.
        impressionOnResume.set(lifecycleEventState.value == Lifecycle.Event.ON_RESUME)
        // Reads bannerDivider and the passed colour at show time, so changes to them apply on the
        // next show.
        val adViewPopulateConfig = BannerAdAdapter.AdViewPopulateConfig(
            bannerContentView, backgroundColor, bannerDivider
        )
        val ad = nativeResultLoaded.bannerAd
        // Dispatches on the network the ad came from; both adapters get the same populate config
        // and the whole Loaded result.
        when (ad) {
            is ApBannerAd.Admob -> {
                BannerAdmobAdapter.populateAdTo(
                    adViewPopulateConfig, nativeResultLoaded
                )
            }

            is ApBannerAd.Max -> {
                BannerMaxAdapter.populateAdTo(
                    adViewPopulateConfig, nativeResultLoaded
                )
            }
        }

        // runOnUiThread runs the block at once when already on the main thread and otherwise posts
        // it.
        activity.runOnUiThread {
            ForTester.showAdUnit(
                activity,
                AdType.BANNER,
                nativeResultLoaded.bannerAd.adUnitId
            )
        }

        // Refills the shared buffer for preloadKey only when preloadAfterShow is set and that
        // buffer is empty; if no executor exists for the key, the null-safe comparison with true
        // fails and nothing is preloaded.
        ensureEnablePreload { option ->
            if (option.preloadAfterShow && preload.getPreloadExecutorByKey(preloadKey)?.adBuffer?.isEmpty() == true) {
                preload.preloadWithKey(preloadKey, activity, bannerLoadStrategy, option.preloadBuffer)
            }
        }

        ensureEnablePreload { option ->
            if (option.preloadAfterShow && preload.getPreloadExecutorByKey(preloadKey)?.adBuffer?.isEmpty() == true) {
                preload.preloadWithKey(preloadKey, activity, bannerLoadStrategy, option.preloadBuffer)
            }
        }
    }

    /**
     * Chỉ chạy block khi preload được bật
     */
    private fun ensureEnablePreload(block: (BannerAdPreloadClientOption) -> Unit) {
        // Preload options only take effect after setEnablePreloadWithKey has turned preload on.
        if (isEnablePreload) {
            block(preloadClientOption)
        }
    }

    /**
     * Trạng thái banner ad hiện tại
     */
    protected val adBannerState = MutableStateFlow<AdBannerState>(
        if (canRequestAds()) AdBannerState.None
        else AdBannerState.Fail
    )

    /**
     * Read-only view of adBannerState, which starts as Fail when canRequestAds is false at
     * construction and as None otherwise.
     */
    val bannerState: StateFlow<AdBannerState>
        get() = adBannerState.asStateFlow()



    /**
     * Kết quả banner ad đã tải
     */
    var bannerAdView: BannerResult.Loaded? = null
        /**
         * Last loaded result, set by setAndUpdateBannerLoaded and the Ready path and cleared only
         * by cancel. A failed reload leaves it in place, so the previous ad stays available for
         * re-showing.
         */
        private set

    /**
     * Null until setBannerContentView is called; while null, loads still change state but
     * handleShowAds and the ON_START re-show have nowhere to put the ad.
     */
    private var bannerContentView: FrameLayout? = null

    /**
     * Wall-clock millis of the last impression, 0 before the first; Clickable requests measure the
     * minimum display time from it.
     */
    protected var timeShowAdImpression: Long = 0L

    /**
     * Đăng ký callback cho sự kiện banner ad
     */
    fun registerAdListener(adCallback: ElrinoAdCallback) {
        bannerAdCallback.registerAdListener(adCallback)
    }

    /**
     * Hủy đăng ký callback cho sự kiện banner ad
     */
    fun unregisterAdListener(adCallback: ElrinoAdCallback) {
        bannerAdCallback.unregisterAdListener(adCallback)
    }

    /**
     * Hủy đăng ký tất cả callback cho sự kiện banner ad
     */
    fun unregisterAllAdListener() {
        bannerAdCallback.unregisterAllAdListener()
    }

    /**
     * Callback manager cho sự kiện banner ad
     */
    internal val bannerAdCallback = ElrinoAdCallbackManager()

    /**
     * Lifecycle callback cho preload ads
     */
    private val lifecycleBannerCallback = bannerAdCallback.invokeListenerAdCallback()

    /**
     * Divider cho banner ad
     */
    var bannerDivider = BannerDivider.TOP

    /**
     * Background color cho banner ad
     */
    var backgroundColor = Color.WHITE

    // Reference to shimmer layout - can be set dynamically
    private var shimmerLayoutView: ShimmerFrameLayout? = null

    /**
     * Schedules a single reload after autoReloadTime, replacing any pending one, so each
     * impression restarts the countdown. It is skipped while Loading, when canReloadAd is false or
     * when auto reload is off in the config. At expiry the reload is requested only if the
     * lifecycle is RESUMED. Otherwise nothing reschedules it until the next impression. Example:
     * with autoReloadTime 30000 and an impression at time t, a Reload is requested at t plus 30 s
     * if still resumed.
     */
    protected fun requestAutoReloadAd() {
        if (adBannerState.value != AdBannerState.Loading && canReloadAd() && bannerAdConfig.enableAutoReload) {
            logZ("requestAutoReloadAd setup ")
            try {
                // Cancelling the previous job first keeps at most one pending timer.
                job?.cancel()
            } catch (ex: Throwable) {
                // Nothing
            }
            job = null
            job = lifecycleOwner.lifecycleScope.launch {
                // The yields give a cancel from cancelAutoReload a suspension point to take effect
                // before and after the delay.
                yield()
                delay(bannerAdConfig.autoReloadTime)
                yield()
                logZ("requestAutoReloadAd")
                if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    requestAds(BannerAdParam.Reload)
                }
            }
            job?.start()
        }
    }

    /**
     * Hủy auto reload
     */
    protected fun cancelAutoReload() {
        // Called on ON_STOP, so a timer started while visible never fires a reload after the
        // screen stops.
        logZ("cancelAutoReload")
        try {
            job?.cancel()
        } catch (ex: Throwable) {
            // Nothing
        }
        job = null
    }

    /**
     * The pending auto-reload coroutine, or null when none is scheduled.
     */
    private var job: Job? = null

    /**
     * A high-floor config gets the alternating strategy with its two unit ids; any other config
     * gets the single strategy on idAds. Subclasses may override to supply another strategy.
     */
    open fun getDefaultBannerLoadStrategy(): BannerLoadStrategy {
        return when (config) {
            is BannerAdHighFloorConfig -> {
                BannerLoadHighFloorAlternateStrategy(
                    adUnitIdHighFloor = config.adUnitIdHighFloor,
                    adUnitIdAllPrice = config.adUnitIdAllPrice,
                    bannerSize = config.bannerSize,
                    bannerType = config.bannerType
                )
            }

            else -> {
                BannerLoadSingleStrategy(
                    config.idAds,
                    bannerSize = config.bannerSize,
                    bannerType = config.bannerType
                )
            }
        }
    }

    /**
     * Runs the strategy once; on a retryable failure it runs exactly one more attempt and returns
     * that second result, whatever it is.
     */
    open suspend fun loadBannerAd(): BannerResult {
        // Each call uses the shared lazy bannerLoadStrategy, whose callbacks are registered.
        val loadStrategy = bannerLoadStrategy
        val bannerLoadResult = loadStrategy.loadAdWithStrategy(activity)
        if (canRetry(bannerLoadResult)) {
            return loadStrategy.loadAdWithStrategy(activity)
        }
        return bannerLoadResult
    }

    private fun canRetry(bannerResult: BannerResult): Boolean {
        return if (bannerResult is BannerResult.FailToLoad) {
            // A retry needs a FailToLoad whose unit id maps to mediation provider id 1, and ads
            // must still be requestable; a Loaded result is never retried.
            ElrinoAd.getInstance().getMediationProviderByID(bannerResult.adUnitId) == 1
                    && canRequestAds()
        } else false
    }

    /**
     * Returns this for chaining. Changing the key moves the shared lifecycle callback from the old
     * key's executor to the new one's.
     */
    fun setEnablePreloadWithKey(isEnable: Boolean, preloadKey: String) = apply {
        isEnablePreload = isEnable
        updatePreloadKey(preloadKey)
    }

    /**
     * Defaults to the config's idAds until setEnablePreloadWithKey changes it.
     */
    var preloadKey: String = bannerAdConfig.idAds
        private set

    private fun updatePreloadKey(key: String) {
        // Detaches from the old executor before the key changes. If the new key has no executor
        // yet, the callback stays unattached there until the next ON_START runs
        // registerLifecycleCallback.
        preload.getPreloadExecutorByKey(preloadKey)?.unregisterAdCallback(lifecycleBannerCallback)
        preloadKey = key
        val executor = preload.getPreloadExecutorByKey(key)
        executor?.registerAdCallback(lifecycleBannerCallback)
    }

    var isEnablePreload: Boolean = false
        private set

    /**
     * One process-wide preload registry shared by all helpers; executors and their buffers are
     * keyed by string.
     */
    private val preload = BannerAdPreload.instance

    /**
     * Read here for preloadAfterShow, preloadBuffer and preloadOnResume.
     */
    var preloadClientOption = BannerAdPreloadClientOption()

    fun setPreloadAdOption(option: BannerAdPreloadClientOption) = apply {
        preloadClientOption = option
    }

    /*
    * Request ads resume, reload, clickable
    * */
    private val resumeCount = AtomicInteger(0)
    /**
     * resumeCount counts debounced ON_RESUME events for this helper. impressionOnResume is
     * rewritten by each showAd and by the resume collector.
     */
    private var impressionOnResume: AtomicBoolean = AtomicBoolean(true)

    init {
        // Attaches the shared callback to the strategy at construction, so events from loads
        // started before the first ON_START still reach registered listeners.
        bannerLoadStrategy.bannerAdCallback.registerAdListener(lifecycleBannerCallback)

        // Every impression stamps timeShowAdImpression and restarts the auto-reload timer.
        registerAdListener(object : ElrinoAdCallback() {
            override fun onAdImpression() {
                super.onAdImpression()
                timeShowAdImpression = System.currentTimeMillis()
                requestAutoReloadAd()
            }
        })

        // From ON_STOP until the next ON_START, the shared callback is detached from both the
        // current preload executor and the strategy.
        lifecycleEventState
            .onEach {
                when (it) {
                    Lifecycle.Event.ON_START -> {
                        registerLifecycleCallback()
                    }

                    Lifecycle.Event.ON_STOP -> {
                        unregisterLifecycleCallback()
                    }

                    else -> Unit
                }
            }
            .launchIn(lifecycleOwner.lifecycleScope)

        lifecycleEventState
            .onEach {
                // On ON_CREATE, both views are hidden when ads cannot be requested at all.
                if (it == Lifecycle.Event.ON_CREATE && !canRequestAds()) {
                    bannerContentView?.visibility = View.GONE
                    shimmerLayoutView?.visibility = View.GONE
                }

                // Resuming when ads may no longer be shown cancels an active helper, which emits
                // Cancel and hides the container.
                if (it == Lifecycle.Event.ON_RESUME && !canShowAds()) {
                    if (isActiveState()) {
                        cancel()
                    }
                }
                if (it == Lifecycle.Event.ON_PAUSE) {
                    // runCatching swallows any failure here. Only a Max view with canReloadAds set
                    // has its auto refresh stopped; Admob views are left as they are.
                    runCatching {
                        bannerAdView?.bannerAd?.adView.let { adView ->
                            if (adView is MaxAdView && bannerAdConfig.canReloadAds) {
                                adView.stopAutoRefresh()
                            }
                        }
                    }
                }
                if (it == Lifecycle.Event.ON_STOP) {
                    // With remoteAdWhenStop, the ad view is detached from its parent but
                    // bannerAdView is kept, so ON_START can add it again through showAd.
                    if (bannerAdConfig.remoteAdWhenStop) {
                        runCatching {
                            bannerAdView?.let { resultLoaded ->
                                val bannerView = resultLoaded.bannerAd.adView
                                (bannerView.parent as? ViewGroup)?.removeView(bannerView)
                            }
                        }
                    }
                    cancelAutoReload()
                }
                if (it == Lifecycle.Event.ON_START) {
                    val rootView = bannerContentView
                    val adResult = bannerAdView
                    // Re-showing on start needs the flag, permission to show ads, a container and
                    // a stored result; missing any of these leaves the view as it is.
                    if (bannerAdConfig.remoteAdWhenStop && canShowAds() && rootView != null && adResult != null) {
                        showAd(rootView,adResult,backgroundColor)
                    }
                }
            }
            .launchIn(lifecycleOwner.lifecycleScope)

        // Only events that stay latest for timeDebounceResume ms pass, so a quick pause-resume
        // burst counts as one. The first debounced resume sets the count to 1 and never reloads.
        // Example: on returning from another screen the count becomes 2; with impressionOnResume
        // true, the helper active and no load running, a Reload is requested.
        lifecycleEventState
            .debounce(bannerAdConfig.timeDebounceResume)
            .onEach {
                val isResume = it == Lifecycle.Event.ON_RESUME
                if (isResume) {
                    resumeCount.incrementAndGet()
                    logZ("Resume repeat ${resumeCount.get()} times")
                    if (!isActiveState()) {
                        logInterruptExecute("Request when resume")
                    }
                }

                val isReloading = adBannerState.value == AdBannerState.Loading
                val resumeReloadAd = isResume
                        && resumeCount.get() > 1
                        && impressionOnResume.get()

                // canShow combines request permission with canReloadAd; both must hold for a
                // resume reload.
                val canShow = canRequestAds() && canReloadAd()
                if (resumeReloadAd && canShow && isActiveState() && !isReloading) {
                    logZ("requestAds on resume")
                    requestAds(BannerAdParam.Reload)
                }

                //reset impressionOnResume to true if needed
                if (impressionOnResume.get() == false) {
                    impressionOnResume.set(true)
                }
            }
            .launchIn(lifecycleOwner.lifecycleScope)

        adBannerState
            .onEach {
                // Logs each state by class name.
                logZ("adBannerState(${it.javaClass.simpleName})")
            }
            .launchIn(lifecycleOwner.lifecycleScope)

        // StateFlow hands its current value to a new collector, so handleShowAds also runs once at
        // construction with the initial None or Fail.
        adBannerState
            .onEach { handleShowAds(it) }
            .launchIn(lifecycleOwner.lifecycleScope)
    }

    /**
     * Đăng ký lifecycle callback cho preload ads
     */
    private fun registerLifecycleCallback() {
        // Re-attaches to whichever executor currently exists for preloadKey, picking up one
        // created after the key was set.
        preload.getPreloadExecutorByKey(preloadKey)?.registerAdCallback(lifecycleBannerCallback)
        bannerLoadStrategy.bannerAdCallback.registerAdListener(lifecycleBannerCallback)
    }

    /**
     * Hủy đăng ký lifecycle callback cho preload ads
     */
    private fun unregisterLifecycleCallback() {
        preload.getPreloadExecutorByKey(preloadKey)?.unregisterAdCallback(lifecycleBannerCallback)
        bannerLoadStrategy.bannerAdCallback.unregisterAdListener(lifecycleBannerCallback)
    }

    /**
     * Marks the helper inactive and forgets the loaded result before Cancel is emitted. Loads that
     * finish afterwards see isActiveState false and drop their result. The emit is launched, so
     * the state changes on a later dispatch, and handleShowAds then hides the container and
     * destroys a collapsible AdView.
     */
    override fun cancel() {
        logZ("cancel() called")
        flagActive.compareAndSet(true, false)
        bannerAdView = null

        lifecycleOwner.lifecycleScope.launch {
            adBannerState.emit(AdBannerState.Cancel)
        }
    }

    override fun requestAds(adsParam: BannerAdParam) {
        logZ("requestAds with param:${adsParam.javaClass.simpleName}")
        // Proceeds only if the config allows ads and one of these holds: ads can be requested, the
        // param carries a ready result, or a Request can be served from a preloaded ad. Example:
        // offline with an ad buffered for preloadKey, a Request still continues.
        val canContinue = bannerAdConfig.canShowAds
                && (canRequestAds() || adsParam is BannerAdParam.Ready || canRequestAdPreload(adsParam))
        
        if (!canContinue) {
            // Offline rejections notify listeners. Offline with no ad yet cancels, which hides the
            // container; any other rejection sets Fail, which leaves a displayed ad visible.
            if (!isOnline()) {
                bannerAdCallback.invokeAdListener {
                    it.onAdFailedToLoad(ApAdError("No internet connected"))
                }
            }

            if (!isOnline() && bannerAdView == null) {
                cancel()
            } else {
                adBannerState.update { AdBannerState.Fail }
            }
            return
        }

        lifecycleOwner.lifecycleScope.launch {
            when {
                // While the strategy is still loading, every new request is dropped, including
                // Ready and Clickable.
                bannerLoadStrategy.isInProgress() -> {
                    logZ("Previous not finish, cancel new request")
                }
                adsParam is BannerAdParam.Request -> {
                    flagActive.compareAndSet(false, true)
                    // A first request turns the helper active and prefers a preloaded ad over a
                    // fresh load.
                    createOrGetAdPreload()
                }
                adsParam is BannerAdParam.Ready -> {
                    flagActive.compareAndSet(false, true)
                    // A result loaded elsewhere is stored and emitted as Loaded without loading.
                    bannerAdView = adsParam.result
                    setAndUpdateBannerLoaded(adsParam.result)
                }
                adsParam is BannerAdParam.Clickable -> {
                    // Clickable never turns the helper active; it only acts on an already active
                    // helper that is not currently loading.
                    val canContinue = isActiveState() && canRequestAds() && canReloadAd()
                            && adBannerState.value != AdBannerState.Loading
                    if (canContinue) {
                        // Replaces the ad only after minimumTimeKeepAdsDisplay ms since the last
                        // impression. Example: with an impression at 10000 and a minimum of 5000,
                        // a click at 14000 keeps the ad (15000 is not less than 14000), while a
                        // click at 16000 loads a new one.
                        if (timeShowAdImpression + adsParam.minimumTimeKeepAdsDisplay < System.currentTimeMillis()) {
                            createBannerAds()
                        }
                    } else {
                        logInterruptExecute("requestAds Clickable")
                    }
                }
                adsParam is BannerAdParam.Reload -> {
                    flagActive.compareAndSet(false, true)
                    // Reloads use the preload buffer only when preloadOnResume is set; otherwise
                    // they load directly.
                    if (isEnablePreload && preloadClientOption.preloadOnResume) {
                        createOrGetAdPreload()
                    } else {
                        createBannerAds()
                    }
                }
            }
        }
    }

    private fun canRequestAdPreload(adsParam: BannerAdParam): Boolean {
        // True only for Request, with preload enabled and an executor for preloadKey already
        // holding an ad.
        return isEnablePreload && preload.getPreloadExecutorByKey(preloadKey)?.ad != null &&
                adsParam is BannerAdParam.Request
    }

    private fun createOrGetAdPreload() {
        val preloadExecutor = preload.getPreloadExecutorByKey(preloadKey)
        // Uses the executor only when preload is enabled and the executor reports an ad available;
        // otherwise it loads directly.
        if (isEnablePreload && preloadExecutor != null && preloadExecutor.isPreloadAvailable()) {
            lifecycleOwner.lifecycleScope.launch {
                // May suspend until the executor supplies an ad; a null result falls back to a
                // direct load.
                val bannerResultLoaded = preloadExecutor.pollOrAwaitAd()
                if (bannerResultLoaded != null) {
                    logZ("pollOrAwaitAdBanner")
                    // When taking this ad emptied the buffer, the state passes through Loading
                    // before Loaded is emitted.
                    if (preloadExecutor.adBuffer.isEmpty()) {
                        adBannerState.update { AdBannerState.Loading }
                    }
                    setAndUpdateBannerLoaded(bannerResultLoaded)
                } else {
                    createBannerAds()
                }
            }
        } else {
            createBannerAds()
        }
    }

    /**
     * Hàm tạo và load ads
     */
    private fun createBannerAds() {
        if (!canRequestAds()) {
            // Offline, only the listeners hear of it and the state is left unchanged; online but
            // not allowed, the state becomes Fail.
            if (!isOnline()) {
                bannerAdCallback.invokeAdListener {
                    it.onAdFailedToLoad(ApAdError("No internet connected"))
                }
                return
            }
            adBannerState.update { AdBannerState.Fail }
            return
        }

        // Set before launching, so requestAutoReloadAd, Clickable and the resume reload all see a
        // load in progress.
        adBannerState.update { AdBannerState.Loading }

        lifecycleOwner.lifecycleScope.launch {
            val bannerResult = loadBannerAd()
            if (bannerResult is BannerResult.Loaded) {
                // A result that arrives after cancel is discarded instead of shown.
                if (isActiveState()) {
                    setAndUpdateBannerLoaded(bannerResult)
                    logZ("onBannerAdLoaded")
                } else {
                    logInterruptExecute("onBannerAdLoaded")
                }
            } else if (bannerResult is BannerResult.FailToLoad) {
                if (isActiveState()) {
                    // Fail is emitted only when no earlier ad exists. Otherwise the previous ad
                    // stays and adBannerState keeps its Loading value, which blocks Clickable,
                    // auto and resume reloads until another state is set.
                    if (bannerAdView == null) {
                        lifecycleOwner.lifecycleScope.launch {
                            adBannerState.emit(AdBannerState.Fail)
                        }
                    }
                    logZ("onAdFailedToLoad")
                } else {
                    logInterruptExecute("onAdFailedToLoad")
                }
            }
            logZ("createBannerAds")
        }
    }

    private fun invokeAdListener(invoker: (ElrinoAdCallback) -> Unit) {
        bannerAdCallback.invokeAdListener { invoker.invoke(it) }
    }

    // ***************************************
    // ************* Mark: Handle state AdState ************
    // ***************************************
    private fun handleShowAds(adsParam: AdBannerState) {
        // Runs on every state change. Collapsible AdViews are destroyed once ads may not be shown.
        // The container is hidden on Cancel or when ads may not be shown, and visible for None,
        // Fail and Loaded otherwise. The shimmer shows only while Loading with no earlier ad, so a
        // reload keeps the old banner on screen without a shimmer.
        val contentView = bannerContentView
        if (!canShowAds() && contentView != null && bannerAdConfig.bannerType is BannerType.Collapsible) {
            removeBannerCollapseIfNeed(contentView)
        }

        val visibilityView = if (adsParam is AdBannerState.Cancel || !canShowAds()) View.GONE
        else View.VISIBLE
        contentView?.setVisibility(visibilityView)

        shimmerLayoutView?.setVisibility(
            if (adsParam is AdBannerState.Loading
                && bannerAdView == null
            ) View.VISIBLE
            else View.GONE
        )

        when (adsParam) {
            is AdBannerState.Loaded -> {
                contentView?.let {
                    // Each Loaded state fills the container again with the new result.
                    showAd(it, adsParam.result, backgroundColor)
                }
            }

            is AdBannerState.Cancel -> {
                // Cancel also destroys a collapsible AdView left in the container.
                contentView?.let { removeBannerCollapseIfNeed(it) }
            }

            else -> Unit
        }
    }

    /**
     * Acts only for collapsible banners and only on the first direct child that is an Admob
     * AdView. It returns right after removeView, so the index loop never runs over the shortened
     * child list.
     */
    private fun removeBannerCollapseIfNeed(layout: ViewGroup) {
        if (bannerAdConfig.bannerType is BannerType.Collapsible) {
            for (i in 0..<layout.childCount) {
                val view = layout.getChildAt(i)
                if (view is AdView) {
                    view.destroy()
                    view.visibility = View.GONE
                    layout.removeView(view)
                    return
                }
            }
        }
    }

    fun setBannerContentView(nativeContentView: FrameLayout) = try {
        bannerContentView = nativeContentView
        // findViewById returns null when the container has no shimmer with this id, which
        // overwrites any shimmer set earlier; call setShimmerLayoutView after this to keep one.
        shimmerLayoutView = nativeContentView.findViewById<ShimmerFrameLayout>(com.ads.control.R.id.shimmer_container_banner)
        val lifecycleState = lifecycleOwner.lifecycle.currentState
        // The range covers CREATED, STARTED and RESUMED, so INITIALIZED and DESTROYED owners only
        // have the views stored. Any stored ad is shown at once, and any Throwable is swallowed
        // with this still returned.
        if (lifecycleState in Lifecycle.State.CREATED..Lifecycle.State.RESUMED) {
            if (!canRequestAds()) {
                nativeContentView.visibility = View.GONE
                shimmerLayoutView?.visibility = View.GONE
            }
            if (canShowAds()) bannerAdView?.let { bannerAdView ->
                showAd(nativeContentView, bannerAdView, backgroundColor)
            }
        }
        this
    } catch (ex: Throwable) {
        this
    }

    fun setShimmerLayoutView(shimmerLayoutViewArg: ShimmerFrameLayout) = try {
        shimmerLayoutView = shimmerLayoutViewArg
        val lifecycleState = lifecycleOwner.lifecycle.currentState
        // Like setBannerContentView, it only hides the view when ads cannot be requested and never
        // makes it visible.
        if (lifecycleState in Lifecycle.State.CREATED..Lifecycle.State.RESUMED) {
            if (!canRequestAds()) {
                shimmerLayoutView?.visibility = View.GONE
            }
        }
        this
    } catch (ex: Throwable) {
        this
    }

    /**
     * Config
     */
    val bannerAdConfig: BannerAdConfig
        get() = config

    private fun setAndUpdateBannerLoaded(bannerResult: BannerResult) {
        if (bannerResult is BannerResult.Loaded) {
            // bannerAdView is set synchronously, before the launched emit, so handleShowAds and
            // later requests already see the new result.
            bannerAdView = bannerResult
        }

        lifecycleOwner.lifecycleScope.launch {
            // FailToLoad emits Fail; any other non-Loaded result emits nothing.
            if (bannerResult is BannerResult.Loaded) {
                adBannerState.emit(AdBannerState.Loaded(bannerResult))
            } else if (bannerResult is BannerResult.FailToLoad) {
                adBannerState.emit(AdBannerState.Fail)
            }
        }
    }
}
