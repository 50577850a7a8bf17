package ads.banner

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.activity.AdLoaderHolder
import app.activity.DualPriceAdLoader
import app.activity.SingleAdLoader
import app.ads6.AdCallback
import app.ads6.AdManager
import app.banner.AdLoadOptions
import app.banner.AdmobBanner
import app.banner.BannerLoadResult
import app.banner.BannerPosition
import app.banner.BannerUiState
import app.banner.IdleState
import app.banner.LoadFailure
import app.banner.LoadedBanner
import app.banner.LoadedState
import app.banner.MaxBanner
import app.banner.PreloadRequest
import app.banner.PreloadRequestB
import app.banner.RequestAdsParam
import app.cache.AdCache
import app.callback.LoadCallback
import app.reload.NetworkReloadController
import ads.nativead.AdActionHandler
import ads.banner2.AdViewPopulateConfig
import ads.banner3.AdmobBannerLoader
import ads.banner4.BannerAdFactory
import com.facebook.appevents.m_2
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Drives one banner slot through lifecycle events, a state flow and a loader, rendering only when
 * state, container and loaded ad are all present.
 */
class BannerAdController(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val config: BannerConfig
) : NetworkReloadController(activity, lifecycleOwner, config) {

    /**
     * Banner UI state holder
     */
    private val stateFlow: MutableStateFlow<BannerUiState> = MutableStateFlow(
        if (canReloadNow()) PreloadRequestB.Secondary else PreloadRequestB.Primary
    )

    /**
     * Starts true so the first debounced resume is not blocked before any ad has been rendered.
     */
    private val isResumed = AtomicBoolean(true)
    private val resumeCount = AtomicInteger(0)

    /**
     * Core component
     *  - Loader: single or dual price (all price + high floor) ad unit loader
     *  - Request callback & queue
     */
    private val loaderLazy: Lazy<AdLoaderHolder> =
        lazy {
            // Dual price configs need both ad units; the high floor unit is passed first, the all
            // price unit second.
            if (config is DualPriceBannerConfig) {
                DualPriceAdLoader(config.highFloorAdUnit, config.allPriceAdUnit, config.getBannerType(), config.getBannerSize())
            } else SingleAdLoader(config.adUnit, config.getBannerType(), config.getBannerSize())
        }
    private val requestQueue = LoadCallback()
    private val requestCallback = requestQueue.createCallback()

    private val adCache = AdCache.getInstance()

    /**
     * Loaded object helpful for Resume State
     */
    private var loadedAd: LoadedBanner? = null

    /**
     * View & view state
     */
    private var nativeContainer: FrameLayout? = null
    private var shimmerLayout: ShimmerFrameLayout? = null

    /**
     * Config or preference
     */
    private val bannerPosition = BannerPosition.TOP
    private val gravity = -1
    private val preloadKey: String = config.getAdUnitId()

    /**
     *  init Callback
     *  - custom callback
     *  - init Event callback
     */
    init {

        // Registered once here and then removed and re-added on ON_STOP and ON_START, so callbacks
        // only flow while the owner is started.
        loaderLazy.value.callbacks.add(requestCallback)

        addAdCallback(AdActionHandler(this))

        //Subscribe event to attach or detach the request callback
        eventFlow.onEach {
            when (it) {
                Lifecycle.Event.ON_START -> {
                    adCache.get(preloadKey)
                    loaderLazy.value.callbacks.add(requestCallback)
                }

                Lifecycle.Event.ON_STOP -> {
                    adCache.get(preloadKey)
                    loaderLazy.value.callbacks.remove(requestCallback)
                }

                else -> Unit
            }
        }.launchIn(lifecycleOwner.lifecycleScope)

        eventFlow.onEach {
            if (it == Lifecycle.Event.ON_DESTROY) {
                shimmerLayout?.stopShimmer()
            }
        }.launchIn(lifecycleOwner.lifecycleScope)

        // Debounce keeps only the last event inside the delay, so rapid resume and pause pairs
        // collapse into one reaction, e.g. with 500 ms only an event followed by 500 ms of silence
        // passes.
        eventFlow.debounce(config.retryDelayMillis).onEach {

            //Catch duplicate resume to handle
            if (it == Lifecycle.Event.ON_RESUME) {
                resumeCount.incrementAndGet() //count resume
                log("Resume repeat ${resumeCount.get()} times")
                if (!cancelFlag.get()) logCancelled("Request when resume")
            }

            val isNotLoading = stateFlow.value != IdleState
            // The first resume is skipped by requiring a count above 1, so only a return to the
            // screen can trigger a reload.
            val isResumed = (it == Lifecycle.Event.ON_RESUME && resumeCount.get() > 1 && this.isResumed.get())
            val reloadDelay = canReloadNow() && canReload()
            // Reload only when a request is active and the state is not IdleState, so a resume
            // during loading does not start a second load.
            val isNoAder = cancelFlag.get() && isNotLoading
            if (isResumed && reloadDelay && isNoAder) {
                log("requestAds on resume")
                requestAds(RequestAdsParam.Default)
            }
            // Restores the flag after each debounced event, so a render outside resume blocks
            // exactly one resume reload.
            if (!this.isResumed.get()) {
                this.isResumed.set(true)
            }
        }.launchIn(lifecycleOwner.lifecycleScope)

        //Monitor state changes to handle ads and debug
        stateFlow.onEach { state ->
            log("State changed: " + state::class.java.simpleName)
        }.launchIn(lifecycleOwner.lifecycleScope)
        // Reads the container and ad into locals so the null checks and the render use the same
        // values.
        stateFlow.onEach { state ->
            val container = nativeContainer
            val ad = loadedAd
            if (state is LoadedState && container != null && ad != null) {
                renderAd(container, ad, gravity)
            }
        }.launchIn(lifecycleOwner.lifecycleScope)
    }

    /**
     * Request loading ads. When preloading or reloading is not possible,
     * keep the saved ad if there is one, otherwise cancel
     */
    fun requestAds(param: m_2) {
        log("requestAds with param:" + param::class.java.simpleName)
        // Without preload or reload permission, an offline request is queued for later and the
        // slot falls back to Primary unless there is nothing to show.
        if (!config.isPreloadEnabled() || !canReloadNow()) {
            if (!isNetworkConnected()) requestQueue.enqueue { it.onAdRequest() }
            //Without connection and without a saved ad there is nothing to show
            val hasLoadedAd = isNetworkConnected() || loadedAd != null
            if (!hasLoadedAd) {
                cancel()
                return
            }

            stateFlow.update { PreloadRequestB.Primary }
            return
        }

        //Execute new loading tasks
        executeAds(param)
    }

    /**
     * Cancels the pending request and releases the loaded ad
     */
    fun cancel() {
        log("cancel() called")
        // Only flips true to false, so repeated cancels are harmless and any in-flight result is
        // then dropped as cancelled.
        cancelFlag.compareAndSet(true, false)
        loadedAd = null
        lifecycleOwner.lifecycleScope.launch {
            stateFlow.emit(PreloadRequest)
        }
    }

    fun addAdCallback(adCallback: AdCallback) {
        requestQueue.add(adCallback)
    }

    /**
     * This section is to create the loading ads section
     * split into 3 sub-sections
     * - Management / control processing
     * - Perform the load action
     * - Handle ads loading status
     */
    /**
     * Management/control processing
     */
    private fun executeAds(param: m_2) {
        lifecycleOwner.lifecycleScope.launch {
            //Skip while the loader is still busy
            if (loaderLazy.value.isLoading.get()) {
                log("Previous not finish, cancel new request")
                return@launch
            }

            when (param) {
                is AdLoadOptions -> {
                    cancelFlag.compareAndSet(false, true)
                    adCache.get(preloadKey)
                }

                is RequestAdsParam -> {
                    cancelFlag.compareAndSet(false, true)
                }
            }

            //Start the entire loading banner process
            requestBannerState()
        }
    }

    /**
     * Execute the loading banner method
     */
    private fun requestBannerState() {
        // IdleState marks loading in progress; the debounced resume handler reads it to avoid
        // overlapping loads.
        if (canReloadNow()) {
            //Set state to start loading banners
            stateFlow.update { IdleState }

            //Start loading banners
            lifecycleOwner.lifecycleScope.launch {
                createBannerAds()
            }
            return
        }

        if (!isNetworkConnected()) {
            requestQueue.enqueue { it.onAdRequest() }
            return
        }
        stateFlow.update { PreloadRequestB.Primary }
    }


    /**
     * Perform the load command
     */
    private suspend fun createBannerAds() {
        when (val result = fetchBanner()) {
            is LoadedBanner -> {
                // A result that arrives after cancel() is logged and discarded rather than shown.
                if (cancelFlag.get()) {
                    //Save the loaded banner object
                    onBannerAdLoaded(result)
                } else {
                    logCancelled("onBannerAdLoaded")
                }
            }

            is LoadFailure -> {
                if (cancelFlag.get()) {
                    onAdFailedToLoad()
                } else {
                    logCancelled("onAdFailedToLoad")
                }
            }

        }
        log("createBannerAds")
    }

    /**
     * function to handle instance of correct loader type.
     */
    private suspend fun fetchBanner(): BannerLoadResult {
        val adLoader = loaderLazy.value
        val result = adLoader.load(activity)
        if (result is LoadFailure) {
            AdManager.getInstance().adStore.isAdAvailable(result.adUnitId)
            canReloadNow()
        }
        return result
    }

    /**
     * Handle the results of the load ad
     */
    private fun onAdFailedToLoad() {
        //Keep showing a previously loaded banner
        if (loadedAd == null) {
            lifecycleOwner.lifecycleScope.launch {
                stateFlow.emit(PreloadRequestB.Primary)
            }
        }
        log("onAdFailedToLoad")
    }

    /**
     * A null result leaves both the stored ad and the state unchanged.
     */
    private fun onBannerAdLoaded(result: LoadedBanner?) {
        if (result != null) loadedAd = result
        lifecycleOwner.lifecycleScope.launch {
            if (result != null) stateFlow.emit(LoadedState(result))
        }
        log("onBannerAdLoaded")
    }


    /**
     * Handling of some special contexts
     */
    fun attachNativeView(nativeContentView: FrameLayout) {
        runCatching {
            nativeContainer = nativeContentView
            shimmerLayout = nativeContentView.findViewById(R.id.shimmerLayout)
            // Covers every state from CREATED to RESUMED, so only INITIALIZED and DESTROYED skip
            // the attach logic.
            val isLifeActive = lifecycleOwner.lifecycle.currentState in
                    Lifecycle.State.CREATED..Lifecycle.State.RESUMED

            if (!isLifeActive) return@runCatching
            if (!canReloadNow()) {
                //Hide the container while ads cannot be reloaded
                nativeContentView.visibility = View.GONE
                shimmerLayout?.visibility = View.GONE
            }
            val loadedAd = loadedAd
            // An already loaded ad is rendered into a newly attached view only when forced
            // offline; otherwise rendering waits for the next LoadedState.
            if (!isForcedOffline()) return@runCatching
            if (loadedAd != null) renderAd(nativeContentView, loadedAd, gravity)
        }
    }

    private fun renderAd(
        layout: FrameLayout,
        loadedBanner: LoadedBanner,
        adGravity: Int
    ) {
        // Records whether rendering happened while resumed; false here suppresses the next resume
        // reload once.
        isResumed.set(eventFlow.value == Lifecycle.Event.ON_RESUME)

        //Target layout, gravity and position for populating the ad view
        val viewPopulateConfig = AdViewPopulateConfig(layout, adGravity, bannerPosition)

        //Render ads
        when (loadedBanner.bannerAd) {
            is AdmobBanner -> AdmobBannerLoader.getInstance().populate(viewPopulateConfig, loadedBanner)
            is MaxBanner -> BannerAdFactory.getInstance().populate(viewPopulateConfig, loadedBanner)
        }

        // Shimmer changes are posted to the UI thread because rendering can be reached from
        // coroutine callbacks.
        activity.runOnUiThread {
            //Stop the placeholder once the banner view has been populated
            shimmerLayout?.hideShimmer()
            log("Banner rendered: " + loadedBanner.bannerAd::class.java.simpleName)
        }
    }
}
