/*
 * Loads a native ad, shows it in a host FrameLayout with a shimmer placeholder, and reacts to the
 * owner's lifecycle. Every request goes through requestAds, which either takes an ad from the
 * shared NativeAdPreload cache under preloadKey or loads one through a NativeLoadStrategy. Each
 * outcome is published to adNativeState. A collector on that flow runs handleShowAds, which
 * toggles view visibility, populates the ad view and can start another preload. Lifecycle events
 * re-register or drop the listener callback, cancel when ads may not be shown, and trigger
 * debounced reloads on resume.
 */
package com.ads.control.helper.adnative

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ads.control.ads.ElrinoAd
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApNativeAd
import com.ads.control.funtion.AdType
import com.ads.control.helper.AdOptionVisibility
import com.ads.control.helper.AdsHelper
import com.ads.control.helper.adnative.callback.OnUpdateNativeAdView
import com.ads.control.helper.adnative.highfloor.NativeAdHighFloorConfig
import com.ads.control.helper.adnative.params.AdNativeMediation
import com.ads.control.helper.adnative.params.AdNativeState
import com.ads.control.helper.adnative.params.NativeAdParam
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.ads.control.helper.adnative.preload.NativeAdPreloadClientOption
import com.ads.control.helper.adnative.strategy.NativeLoadHighFloorAlternateStrategy
import com.ads.control.helper.adnative.strategy.NativeLoadSingleStrategy
import com.ads.control.helper.adnative.strategy.NativeLoadStrategy
import com.ads.control.helper.extension.ForTester
import com.ads.control.listener.ElrinoAdCallbackManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

open class NativeAdHelper(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    private val config: NativeAdConfig,
) : AdsHelper<NativeAdConfig, NativeAdParam>(context, lifecycleOwner, config) {

    companion object {
        const val TAG = "NativeAdHelper"
    }

    /**
     * Gates preload use in canRequestAdPreload, createOrGetAdPreload and ensureEnablePreload; it
     * is changed only by setEnablePreload and setEnablePreloadWithKey.
     */
    private var isEnablePreload: Boolean = false

    /**
     * The latest ad handed to setAndUpdateNativeLoaded. While it is non-null, a failed reload
     * keeps the shown ad instead of switching to Fail, and the shimmer stays hidden.
     */
    var nativeAd: ApNativeAd? = null
        private set

    private var nativeContentView: FrameLayout? = null

    private var onUpdateUiNativeAdViewListener: OnUpdateNativeAdView? = null

    private var shimmerLayoutView: ShimmerFrameLayout? = null

    /**
     * Set by the impression listener from registerTimeAdImpression and read by
     * conditionReloadAdAvailable. It starts at 0, so the time check passes before any impression.
     */
    private var timeImpressionAdRecent: Long = 0

    internal val nativeAdCallback = ElrinoAdCallbackManager()

    protected val preload: NativeAdPreload = NativeAdPreload.getInstance()

    protected val adNativeState = MutableStateFlow<AdNativeState>(AdNativeState.None)

    /**
     * Counts debounced ON_RESUME events, so the first resume after creation does not trigger a
     * reload.
     */
    private val resumeCount = AtomicInteger(0)

    /**
     * One callback forwarded both to the preload cache and to the load strategy. Register and
     * unregister calls must use this same instance.
     */
    private val lifecycleNativeCallback =
        nativeAdCallback.invokeListenerAdCallback()

    /**
     * Record the timestamp when the ad finished loading
     */
    var timeLoadedAd: Long = -1

    var adVisibility: AdOptionVisibility = AdOptionVisibility.GONE
        /**
         * The JVM setter name is changed so it does not clash with the explicit setAdVisibility
         * function below.
         */
        @JvmName("applyAdVisibility") set

    fun setAdVisibility(visibility: AdOptionVisibility) { adVisibility = visibility }

    /**
     * Lazy, so the strategy is built from config on first use, which is the
     * registerCallbackWithLifecycle call in init.
     */
    private val nativeLoadStrategy: NativeLoadStrategy by lazy { getDefaultNativeLoadStrategy() }

    /**
     * The unique native ad pre-load cache keyword.
     * This key will be used to identify and access the preloaded
     * native ad in the [preload].
     */
    var preloadKey: String = preload.getKeyNativeConfig(config)
        /**
         * The callback is removed from the previous key, then the field is assigned before
         * registering, so the callback attaches under the new key.
         * Registration runs on every assignment made through the setter.
         */
        private set(value) {
            // This unregisters from the old key first, so the shared callback is never left
            // attached under a key this helper no longer reads.
            preload.unRegisterAdCallback(field, lifecycleNativeCallback)
            field = value
            preload.registerAdCallback(preloadKey, lifecycleNativeCallback)
        }

    var preloadClientOption: NativeAdPreloadClientOption = NativeAdPreloadClientOption()
        private set

    /**
     * The minimum gap, in ms, between the last impression and a reload. Its field starts at 0
     * without passing the setter, and init then sets it to 3000.
     */
    var maxValueDebounceAdLoaded: Long = 0L
        /**
         * @param value must be > 0 (mini sec)
         */
        set(value) {
            require(value > 0) { "maxValueDebounceAdLoaded must > 0" }
            field = value
        }

    init {
        // This runs after preloadKey and nativeLoadStrategy are declared, so both exist when the
        // callback is first registered.
        registerCallbackWithLifecycle()

        /**
         * check visible/gone when state change
         */
        lifecycleEventState.onEach { state ->
            when (state) {
                Lifecycle.Event.ON_START -> {
                    registerCallbackWithLifecycle() // re-register
                }
                Lifecycle.Event.ON_STOP -> {
                    unregisterCallbackWithLifecycle() // unregister keep instance
                }
                else -> {}
            }
            // Applies default visibility to views already attached when creation happens. Content
            // shows if a request is possible or an ad exists, and the shimmer shows only while no
            // ad is held.
            if (state == Lifecycle.Event.ON_CREATE) {
                nativeContentView?.let { checkAdVisibility(it, isShowNativeContentDefault()) }
                shimmerLayoutView?.let { checkAdVisibility(it, isShowShimmerDefault()) }
            }
            // If ads became unavailable while the helper is active, the helper cancels, which
            // emits Cancel and hides the content view.
            if (state == Lifecycle.Event.ON_RESUME && !canShowAds() && isActiveState()) {
                cancel()
            }
        }.launchIn(lifecycleOwner.lifecycleScope)

        /**
         * Resume with debounce
         */
        lifecycleEventState.debounce(config.timeDebounceResume).onEach { state ->
            if (state == Lifecycle.Event.ON_RESUME) {
                resumeCount.incrementAndGet()
                logZ("Resume repeat ${resumeCount.get()} times")
            }
            // Reloads only from the second debounced resume on. For example, a first resume makes
            // the count 1 and skips, and returning to the screen makes it 2 and reloads if
            // allowed.
            if (state == Lifecycle.Event.ON_RESUME && resumeCount.get() > 1 && canRequestAds() && canReloadAd() && isActiveState()) {
                requestAds(NativeAdParam.Request.ReloadRequest)
            }
        }.launchIn(lifecycleOwner.lifecycleScope)

        /**
         * log
         */
        adNativeState.onEach {
            logZ("adNativeState(${it::class.java.simpleName})")
        }.launchIn(lifecycleOwner.lifecycleScope)

        /**
         * check gone/visible view with state
         */
        adNativeState.onEach {
            handleShowAds(it)
        }.launchIn(lifecycleOwner.lifecycleScope)


        registerTimeAdImpression()
        maxValueDebounceAdLoaded = 3000
    }

    /**
     * True only for a CreateRequest when preload is enabled and the cache already holds an ad for
     * preloadKey. It lets such a request pass even when canRequestAds is false.
     */
    private fun canRequestAdPreload(param: NativeAdParam): Boolean =
        isEnablePreload && preload.getAdNative(preloadKey) != null && param is NativeAdParam.Request.CreateRequest

    /**
     * A visible view gets VISIBLE. A hidden view gets GONE or INVISIBLE according to adVisibility.
     */
    private fun checkAdVisibility(view: View, isVisible: Boolean) {
        view.visibility = if (isVisible) {
            View.VISIBLE
        } else when (adVisibility) {
            AdOptionVisibility.GONE -> View.GONE
            AdOptionVisibility.INVISIBLE -> View.INVISIBLE
        }
    }

    /**
     * Only logs a failing reload condition for testers; it never changes the outcome.
     */
    private fun checkCondition(condition: Boolean, lazyMessage: () -> String) {
        if (!condition) {
            ForTester.log("CONDITION_RELOAD_FAIL", "Reload not execute because ${lazyMessage.invoke()}")
        }
    }

    private fun createNativeAds() {
        if (canRequestAds()) {
            // Set synchronously, so a requestAds call arriving during the load is dropped by its
            // Loading check.
            adNativeState.value = AdNativeState.Loading
            lifecycleOwner.lifecycleScope.launch {
                when (val result = nativeLoadStrategy.loadNativeAdWithStrategy(context = context)) {
                    is NativeResult.Loaded -> {
                        // The result is applied only if the helper was not cancelled while
                        // loading. Otherwise the interruption is just logged.
                        if (isActiveState()) {
                            timeLoadedAd = result.timeLoadedMs
                            setAndUpdateNativeLoaded(result)
                            logZ("onNativeAdLoaded")
                        } else {
                            logInterruptExecute("onNativeAdLoaded")
                        }
                    }
                    is NativeResult.FailToLoad -> {
                        if (isActiveState()) {
                            // A failure after an earlier ad was shown leaves the state alone, so
                            // the old ad stays visible.
                            if (nativeAd == null) {
                                lifecycleOwner.lifecycleScope.launch {
                                    adNativeState.emit(AdNativeState.Fail)
                                }
                            }
                            logZ("onAdFailedToLoad")
                        } else {
                            logInterruptExecute("onAdFailedToLoad")
                        }
                    }
                }
                logZ("createNativeAds")
            }
        } else {
            // When offline, listeners get an error but the state is left unchanged. When online
            // but not allowed to request, the state becomes Fail.
            if (!isOnline()) {
                nativeAdCallback.invokeAdListener { it.onAdFailedToLoad(ApAdError("No internet connected")) }
            } else {
                adNativeState.value = AdNativeState.Fail
            }
        }
    }

    private fun createOrGetAdPreload() {
        lifecycleOwner.lifecycleScope.launch {
            if (!isEnablePreload()) {
                createNativeAds()
                return@launch
            }
            // A preloaded ad is used if one is available. Otherwise, including when the cache wait
            // yields no Loaded result, a fresh load runs.
            getPreloadAdNative()?.let { setAndUpdateNativeLoaded(it) } ?: run { createNativeAds() }
        }
    }

    private fun ensureEnablePreload(block: (NativeAdPreloadClientOption) -> Unit) {
        if (isEnablePreload) block.invoke(preloadClientOption)
    }

    /**
     * Overridable function to check preload ad
     */
    protected open suspend fun getPreloadAdNative(): NativeResult.Loaded? {
        // Polls or waits only when the cache reports an ad for this key, so it never suspends on
        // an empty key. A non-Loaded result becomes null.
        return if (preload.isPreloadAvailable(preloadKey)) {
            (preload.pollOrAwaitAdNative(preloadKey) as? NativeResult.Loaded)?.let {
                logZ("pollOrAwaitAdNative")
                timeLoadedAd = it.timeLoadedMs
                it
            }
        } else {
            null
        }
    }

    private fun handleShowAds(adsParam: AdNativeState) {
        nativeContentView?.let {
            // The content view is hidden on Cancel or Fail, or whenever canShowAds is false.
            // During Loading with an existing ad it stays visible.
            checkAdVisibility(
                view = it,
                isVisible = adsParam !in listOf(
                    AdNativeState.Cancel,
                    AdNativeState.Fail
                ) && canShowAds()
            )
        }
        shimmerLayoutView?.let {
            // The shimmer shows only while loading with no ad held. A reload over a shown ad
            // therefore displays the old ad instead of the placeholder.
            checkAdVisibility(
                view = it, isVisible = adsParam is AdNativeState.Loading && nativeAd == null
            )
        }
        if (adsParam is AdNativeState.Loaded) {
            // The ad is populated only when both the content and shimmer views have been set.
            nativeContentView?.let { nativeContentView ->
                shimmerLayoutView?.let { shimmerLayoutView ->
                    ElrinoAd.getInstance().populateNativeAdView(
                        context,
                        adsParam.nativeResult.nativeAd,
                        nativeContentView,
                        shimmerLayoutView
                    )
                    // Listener exceptions are logged so that a faulty UI callback cannot break
                    // state handling. The NativeAdView passed on is the first such direct child of
                    // the content view, or null.
                    try {
                        onUpdateUiNativeAdViewListener?.setOnUpdateNativeAdView(
                            layoutCustomNative = adsParam.nativeResult.nativeAd.layoutCustomNative,
                            nativeAdView = nativeContentView.children.filterIsInstance<NativeAdView>().firstOrNull(),
                            mediation = AdNativeMediation.get(adsParam.nativeResult.nativeAd.admobNativeAd)
                        )
                    } catch (e: Exception) {
                        Log.e(TAG, e.message, e)
                    }
                }
            }
            ForTester.showAdUnit(
                context,
                AdType.NATIVE,
                adsParam.nativeResult.nativeAd.adUnitId
            )
            /**
             * Preload after show
             */
            ensureEnablePreload { preloadClientOption ->
                if (preloadClientOption.preloadAfterShow && preload.getNativeAdBuffer(preloadKey).isEmpty()) {
                    preload.preloadWithKey(
                        preloadKey,
                        context,
                        nativeLoadStrategy,
                        preloadClientOption.preloadBuffer
                    )
                }
            }
        }
    }

    private fun isShowNativeContentDefault(): Boolean = canRequestAds() || nativeAd != null

    private fun isShowShimmerDefault(): Boolean = canRequestAds() && nativeAd == null

    /**
     * Registers ad listener callbacks
     */
    private fun registerCallbackWithLifecycle() {
        // Both registrations use the same callback, so load events from the cache and from direct
        // strategy loads reach nativeAdCallback's listeners.
        preload.registerAdCallback(preloadKey, lifecycleNativeCallback)
        nativeLoadStrategy.nativeAdCallback.registerAdListener(lifecycleNativeCallback)
    }

    private fun registerTimeAdImpression() {
        registerAdListener(object : ElrinoAdCallback() {
            override fun onAdImpression() {
                super.onAdImpression()
                timeImpressionAdRecent = System.currentTimeMillis()
            }
        })
    }

    /**
     * Private internal function for override native ad layout and state publish
     */
    private fun setAndUpdateNativeLoaded(
        nativeResult: NativeResult.Loaded
    ) {
        val nativeAd = nativeResult.nativeAd.apply {
            // The layout is chosen from the mediation of the loaded ad and stored on the ad
            // itself, so later population and the UI listener use it.
            layoutCustomNative = config.getLayoutIdByMediationNativeAd(admobNativeAd)
        }

        this@NativeAdHelper.nativeAd = nativeAd

        // The emit runs in a new coroutine, so Loaded is published after this call returns, not
        // inside it.
        lifecycleOwner.lifecycleScope.launch { adNativeState.emit(AdNativeState.Loaded(nativeResult)) }

    }

    /**
     * Unregister all ad listener callbacks
     */
    private fun unregisterCallbackWithLifecycle() {
        preload.unRegisterAdCallback(preloadKey, lifecycleNativeCallback)
        nativeLoadStrategy.nativeAdCallback.unregisterAdListener(lifecycleNativeCallback)
    }

    override fun cancel() {
        logZ("cancel() called")
        // Only flips true to false, so repeated cancels are harmless. A later Request or Ready
        // sets the flag back to true.
        flagActive.compareAndSet(true, false)
        lifecycleOwner.lifecycleScope.launch { adNativeState.emit(AdNativeState.Cancel) }
    }

    fun conditionReloadAdAvailable(): Boolean {
        // Example: an impression at 10 000 ms and a check at 12 000 ms give 2 000 ms, which is not
        // above 3 000, so the reload is refused.
        val timeAfterShowAd = System.currentTimeMillis() - timeImpressionAdRecent
        val conditionTimeLoadAd = timeAfterShowAd > maxValueDebounceAdLoaded
        val conditionCanRequestAds = canReloadAd()
        val conditionActiveState = isActiveState()
        val conditionIsLoading = adNativeState.value is AdNativeState.Loading
        val allowReload =
            !conditionIsLoading && conditionTimeLoadAd && conditionCanRequestAds && conditionActiveState

        // Each failing condition is logged separately, so testers can see every reason at once.
        if (!allowReload) {
            checkCondition(!conditionIsLoading) { "isLoadingAd = $conditionIsLoading" }
            checkCondition(conditionTimeLoadAd) { "conditionTimeLoadAd($timeAfterShowAd ms) < $maxValueDebounceAdLoaded ms" }
            checkCondition(conditionCanRequestAds) { "nativeAdHelper.canReloadAd = $conditionCanRequestAds" }
            checkCondition(conditionActiveState) { "isActiveState = $conditionActiveState" }
        }
        return allowReload
    }

    fun getAdNativeStateFlow(): StateFlow<AdNativeState> = adNativeState.asStateFlow()

    /**
     * Default native load strategy
     */
    internal open fun getDefaultNativeLoadStrategy(): NativeLoadStrategy {
        // A high-floor config gets a strategy built from both of its ad ids. Any other config gets
        // a single-id strategy.
        return when (config) {
            is NativeAdHighFloorConfig -> NativeLoadHighFloorAlternateStrategy(
                config.idAdHighFloor, config.idAdAllPrice, config.layoutId
            )
            else -> NativeLoadSingleStrategy(config.idAds, config.layoutId)
        }
    }

    val nativeAdConfig: NativeAdConfig get() = config

    fun isEnablePreload(): Boolean = isEnablePreload

    fun registerAdListener(adCallback: ElrinoAdCallback) {
        nativeAdCallback.registerAdListener(adCallback)
    }

    override fun requestAds(param: NativeAdParam) {
        // Requests made while a load is running are dropped, not queued.
        if (adNativeState.value is AdNativeState.Loading) {
            logZ("Previous request not finish, cancel new request")
            return
        }
        lifecycleOwner.lifecycleScope.launch {
            // config.canShowAds is always required. Beyond that, a request may proceed when the
            // helper can request ads, when the param already carries a ready result, or when a
            // preloaded ad exists for a CreateRequest.
            if ((config.canShowAds && (canRequestAds() || param is NativeAdParam.Ready || canRequestAdPreload(
                    param
                )))
            ) {
                logZ("requestAds($param)")

                if (param is NativeAdParam.Request) {
                    flagActive.compareAndSet(false, true)

                    if (param is NativeAdParam.Request.CreateRequest) {
                        /**
                         * Get a preloaded ad native. If it doesn't exist, make a new request
                         */
                        createOrGetAdPreload()

                    } else if (param is NativeAdParam.Request.ReloadRequest) {
                        // A reload uses the cache only when preloadOnResume is set. Otherwise it
                        // loads directly, without checking the cache first.
                        if (conditionReloadAdAvailable()) {
                            if(isEnablePreload() && preloadClientOption.preloadOnResume){
                                createOrGetAdPreload()
                            } else {
                                createNativeAds()
                            }
                        }
                    }

                } else if (param is NativeAdParam.Ready) {
                    flagActive.compareAndSet(false, true)
                    // Loading is set before the ad is applied, so the Loaded emitted later follows
                    // a loading state as it would after a real load.
                    adNativeState.value = AdNativeState.Loading
                    setAndUpdateNativeLoaded(param.result)
                }

            } else {
                if (!isOnline()) {
                    nativeAdCallback.invokeAdListener {
                        it.onAdFailedToLoad(ApAdError("No internet connected"))
                    }
                }
                // Offline with no ad leads to Cancel. In every other refused case the state
                // becomes Fail, so an ad already shown is hidden.
                if (!isOnline() && nativeAd == null) {
                    cancel()
                } else {
                    adNativeState.value = AdNativeState.Fail
                }
            }
        }
    }

    fun setEnablePreload(isEnable: Boolean): NativeAdHelper {
        isEnablePreload = isEnable
        return this
    }

    /**
     * Assigning the key goes through the private setter, which moves the shared callback to the
     * new cache key.
     */
    fun setEnablePreloadWithKey(isEnable: Boolean, preloadKey: String): NativeAdHelper {
        isEnablePreload = isEnable
        this.preloadKey = preloadKey
        return this
    }

    fun setNativeContentView(nativeContentView: FrameLayout): NativeAdHelper {
        kotlin.runCatching {
            this.nativeContentView = nativeContentView
            // Default visibility is applied at once only if the owner is between CREATED and
            // RESUMED. Otherwise the ON_CREATE handler applies it, and runCatching swallows any
            // error here.
            if (lifecycleOwner.lifecycle.currentState in Lifecycle.State.CREATED..Lifecycle.State.RESUMED) {
                checkAdVisibility(
                    nativeContentView,
                    isShowNativeContentDefault()
                )
            }
        }
        return this
    }

    fun setOnUpdaterNativeAdViewListener(onUpdateNativeAdView: OnUpdateNativeAdView): NativeAdHelper {
        this.onUpdateUiNativeAdViewListener = onUpdateNativeAdView
        return this
    }

    /**
     * @param option optional config preload ads
     */
    fun setPreloadAdOption(option: NativeAdPreloadClientOption): NativeAdHelper {
        preloadClientOption = option
        return this
    }

    fun setShimmerLayoutView(shimmerLayoutView: ShimmerFrameLayout): NativeAdHelper {
        kotlin.runCatching {
            this.shimmerLayoutView = shimmerLayoutView
            // Same rule as for the content view: the shimmer shows by default only when a request
            // is possible and no ad is held yet.
            if (lifecycleOwner.lifecycle.currentState in Lifecycle.State.CREATED..Lifecycle.State.RESUMED) {
                checkAdVisibility(
                    shimmerLayoutView,
                    isShowShimmerDefault()
                )
            }
        }
        return this
    }

    fun unregisterAdListener(adCallback: ElrinoAdCallback) {
        nativeAdCallback.unregisterAdListener(adCallback)
    }

    fun unregisterAllAdListener() {
        // This clears only this helper's listener list; the lifecycle callback registered with the
        // cache and strategy stays in place.
        nativeAdCallback.unregisterAllAdListener()
    }
}
