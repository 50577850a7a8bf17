package com.elrino.firstopen.core.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads.consent.AdsConsentManager
import app.ads.consent.ConsentUpdateListener
import com.ads.control.ads.ElrinoAd
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApInterstitialAd
import com.ads.control.billing.AppPurchase
import com.ads.control.helper.banner.BannerAdConfig
import com.ads.control.helper.banner.BannerAdHelper
import com.ads.control.helper.banner.BannerAdHighFloorConfig
import com.ads.control.helper.banner.params.AdBannerState
import com.ads.control.helper.banner.params.BannerAdParam
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.preloadFO
import com.elrino.firstopen.core.ads.safeResume
import com.elrino.firstopen.core.config.SplashConfiguration.SplashAdBannerType
import com.elrino.firstopen.core.config.SplashConfiguration.SplashAdFullScreenType
import com.elrino.firstopen.core.config.SplashConfiguration.SplashLoadAdType
import com.elrino.firstopen.vsltemplate4.splash.VslNativeSplashFullScrActivity
import com.elrino.firstopen.vsltemplatecore.VslCorePrefsManager
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import firstopen.ConsentCheckCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout

/**
 * Splash frame of the first-open templates: shows the layout, fetches remote config (at most
 * [REMOTE_FETCH_TIMEOUT_MS]), waits for the consent check (which initialises the ad networks), lets
 * the template sync remote config in [afterFetchRemote], then requests the banner and the
 * full-screen ad the template asks for and reports each step through the on* hooks.
 * The template decides when to call [checkShowSubScreen], whose next action leaves the splash.
 * A purchased user gets no ad requests: the full-screen ad is reported as failed at once.
 */
abstract class FOCoreSplashActivity : AppCompatActivity() {

    /**
     * This stays NoAd until loadSplashAds runs, so calling checkShowSubScreen earlier goes
     * straight to showAdFullScreen.
     */
    private var fullScreenType: SplashAdFullScreenType = SplashAdFullScreenType.NoAd
    /**
     * The ad is cleared when shown, so a second show call finds none.
     */
    private var interstitialAd: ApInterstitialAd? = null
    /**
     * Set only when the preloaded native reports Loaded.
     */
    private var nativeFullScreenReady = false

    abstract fun getLayoutId(): Int

    abstract fun getBannerAdView(): FrameLayout

    abstract fun getSplashBannerType(): SplashAdBannerType

    abstract fun getSplashFullScreenType(): SplashAdFullScreenType

    abstract fun getSplashLoadAdWithRemoteConfig(): SplashLoadAdType

    abstract fun getVslPrefsManager(): VslCorePrefsManager

    /** Leaves the splash; runs after the full-screen ad (or in its place). */
    abstract fun onAdFullScreenNextAction()

    /** When true, a loaded full-screen ad is shown at once instead of waiting for the template. */
    open fun autoShowSplashFullScreenTypeWhenReady(): Boolean = true

    open fun checkPurchase() {}

    open fun afterFetchRemote() {
        Log.d(TAG, "Remote config fetched")
    }

    /** Extra ads of the template, requested together with the banner and the full-screen ad. */
    open fun loadAnotherAd() {}

    /** Opens the template's language screen. */
    open fun openLFO() {}

    open fun onAdBannerRequest() {}

    open fun onAdBannerLoaded() {}

    open fun onAdBannerFailedToShow() {}

    open fun onAdFullScreenLoaded() {}

    open fun onAdFullScreenFailedToLoad() {}

    open fun onAdFullScreenClick() {}

    open fun onAdFullScreenImpression() {}

    open fun onAdFullScreenClose() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        checkPurchase()
        // lifecycleScope cancels the whole sequence when the activity is destroyed.
        lifecycleScope.launch {
            // A failed or timed-out fetch leaves the values of the last sync (or the defaults).
            try {
                withTimeout(REMOTE_FETCH_TIMEOUT_MS) { FirebaseRemoteConfig.getInstance().fetchAndActivate().await() }
            } catch (e: TimeoutCancellationException) {
                Log.w(TAG, "Remote config fetch timed out")
            } catch (e: CancellationException) {
                // TimeoutCancellationException is a CancellationException, so it must be caught
                // first. Any other cancellation is rethrown so that leaving the screen stops the
                // sequence rather than being logged as a failed fetch.
                throw e
            } catch (e: Exception) {
                Log.w(TAG, "Remote config fetch failed", e)
            }
            // Consent comes before any ad request; its answer also initialises the ad networks.
            requestConsent()
            // This runs only after the fetch settles, so the template syncs current values before
            // the ad types are read.
            afterFetchRemote()
            loadSplashAds()
        }
    }

    /** Asks UMP for the consent information (showing its form when one is required) and waits for the answer. */
    private suspend fun requestConsent(): Boolean = suspendCancellableCoroutine { cont ->
        val manager = AdsConsentManager(this)
        manager.consentInfo = UserMessagingPlatform.getConsentInformation(this)
        val listener = ConsentUpdateListener(manager, ConsentCheckCallback(cont))
        // The same listener takes both success and failure, so either answer reaches it.
        manager.consentInfo.requestConsentInfoUpdate(this, ConsentRequestParameters.Builder().build(), listener, listener)
    }

    private fun loadSplashAds() {
        when (getSplashLoadAdWithRemoteConfig()) {
            SplashLoadAdType.ALTERNATE -> {
                loadAnotherAd()
                // Purchase state is read once, so the banner and full-screen decisions agree.
                val purchased = AppPurchase.getInstance().isPurchased
                if (!purchased) loadBanner(getSplashBannerType())
                // Stored for checkShowSubScreen; a purchased user gets NoAd, which is reported as
                // a failed load.
                fullScreenType = if (purchased) SplashAdFullScreenType.NoAd else getSplashFullScreenType()
                loadFullScreen(fullScreenType)
            }
        }
    }

    private fun loadBanner(type: SplashAdBannerType) {
        // NoAd skips the request and every banner hook.
        if (type !is SplashAdBannerType.Banner) return
        onAdBannerRequest()
        // A triple id keeps its highest and lowest floor.
        val config = when (val id = type.adUnitId) {
            is AdUnitId.AdUnitIdSingle -> BannerAdConfig(id.adUnitId, canShowAds = true, canReloadAds = false)
            is AdUnitId.AdUnitIdDouble -> BannerAdHighFloorConfig(id.adUnitIdLowPriority, id.adUnitIdHighPriority, canShowAds = true, canReloadAds = false)
            is AdUnitId.AdUnitIdTriple -> BannerAdHighFloorConfig(id.adUnitIdLowPriority, id.adUnitIdHighPriority, canShowAds = true, canReloadAds = false)
        }
        val helper = BannerAdHelper(this, this, config)
        helper.setBannerContentView(getBannerAdView())
        // The collector starts before requestAds. The first Loaded, Fail or Cancel decides the
        // hook, and later states are ignored.
        lifecycleScope.launch {
            val state = helper.bannerState.first { it is AdBannerState.Loaded || it is AdBannerState.Fail || it is AdBannerState.Cancel }
            // Fail and Cancel both report as failed to show.
            if (state is AdBannerState.Loaded) onAdBannerLoaded() else onAdBannerFailedToShow()
        }
        helper.requestAds(BannerAdParam.Request)
    }

    private fun loadFullScreen(type: SplashAdFullScreenType) {
        when (type) {
            // Nothing to wait for is reported as a failed load, so the template moves on.
            SplashAdFullScreenType.NoAd -> onAdFullScreenFailedToLoad()
            is SplashAdFullScreenType.InterstitialAd -> lifecycleScope.launch {
                interstitialAd = loadInterstitial(type.adUnitId)
                if (interstitialAd == null) {
                    onAdFullScreenFailedToLoad()
                } else {
                    onAdFullScreenLoaded()
                    // With auto-show on, the splash leaves through onAdFullScreenNextAction after
                    // the ad; otherwise the template must call checkShowSubScreen.
                    if (autoShowSplashFullScreenTypeWhenReady()) {
                        showAdFullScreen(::onAdFullScreenClick, ::onAdFullScreenImpression, ::onAdFullScreenNextAction, ::onAdFullScreenClose)
                    }
                }
            }

            is SplashAdFullScreenType.NativeAd -> lifecycleScope.launch {
                val preload = NativeAdPreload.getInstance()
                preload.preloadFO(this@FOCoreSplashActivity, type.nativeConfig.takeIf { it.canShowAd })
                // A slot whose flags are off skips the wait and counts as a failed load.
                val result = if (type.nativeConfig.canShowAd) preload.getOrAwaitAdNative(type.nativeConfig.preloadKey) else null
                nativeFullScreenReady = result is NativeResult.Loaded
                if (nativeFullScreenReady) onAdFullScreenLoaded() else onAdFullScreenFailedToLoad()
            }
        }
    }

    /** Tries the ids from the highest priority down; null when none fills. */
    private suspend fun loadInterstitial(adUnitId: AdUnitId): ApInterstitialAd? {
        val ids = when (adUnitId) {
            is AdUnitId.AdUnitIdSingle -> listOf(adUnitId.adUnitId)
            is AdUnitId.AdUnitIdDouble -> listOf(adUnitId.adUnitIdHighPriority, adUnitId.adUnitIdLowPriority)
            is AdUnitId.AdUnitIdTriple -> listOf(adUnitId.adUnitIdHighPriority, adUnitId.adUnitIdMediumPriority, adUnitId.adUnitIdLowPriority)
        }
        // Ids are tried one after another, each waiting for its own result, so a triple can mean
        // three requests in a row.
        for (id in ids) {
            loadInterstitial(id)?.let { return it }
        }
        return null
    }

    private suspend fun loadInterstitial(adUnitId: String): ApInterstitialAd? = suspendCancellableCoroutine { cont ->
        ElrinoAd.getInstance().getInterstitialAds(this, adUnitId, object : ElrinoAdCallback() {
            override fun onInterstitialLoad(interstitialAd: ApInterstitialAd?) {
                // A null ad from the load callback also counts as no fill.
                cont.safeResume(interstitialAd)
            }

            override fun onAdFailedToLoad(adError: ApAdError?) {
                cont.safeResume(null)
            }
        })
    }

    /** Shows the loaded interstitial, or runs [onNextAction] straight away when there is none. */
    fun showAdFullScreen(
        onAdClick: () -> Unit,
        onAdImpression: () -> Unit,
        onNextAction: () -> Unit,
        onAdClose: () -> Unit,
    ) {
        val nextDone = AtomicBoolean(false)
        // Both failure and next-action callbacks may arrive; next makes onNextAction run once.
        val next = { if (nextDone.compareAndSet(false, true)) onNextAction() }
        val ad = interstitialAd
        // The ad is taken and cleared first, so a second call cannot show it again.
        interstitialAd = null
        val impression = onAdImpression
        val close = onAdClose
        ElrinoAd.getInstance().forceShowInterstitial(this, ad, object : ElrinoAdCallback() {
            override fun onAdClicked() = onAdClick()
            override fun onAdImpression() = impression()
            override fun onAdClosed() = close()
            override fun onAdFailedToShow(adError: ApAdError?) = next()
            override fun onNextAction() = next()
        })
    }

    /**
     * Shows what follows the splash: the full-screen native screen when that is the ad and it
     * loaded (it leads to main itself), else the interstitial through [showAdFullScreen].
     */
    fun checkShowSubScreen(
        onAdClick: () -> Unit,
        onAdImpression: () -> Unit,
        onNextAction: () -> Unit,
        onAdClose: () -> Unit,
    ) {
        // The native screen is used only when the type is native and it loaded; every other case
        // takes the interstitial path.
        if (fullScreenType is SplashAdFullScreenType.NativeAd && nativeFullScreenReady) {
            // The impression is reported here because the native screen shows the ad next.
            onAdImpression()
            // The splash's intent extras are passed on to the native screen.
            startActivity(Intent(this, VslNativeSplashFullScrActivity::class.java).putExtras(intent))
            // Finishing keeps back from returning to the splash.
            finish()
        } else {
            showAdFullScreen(onAdClick, onAdImpression, onNextAction, onAdClose)
        }
    }

    companion object {
        private const val TAG = "FOCoreSplashActivity"
        const val REMOTE_FETCH_TIMEOUT_MS = 10_000L
    }
}
