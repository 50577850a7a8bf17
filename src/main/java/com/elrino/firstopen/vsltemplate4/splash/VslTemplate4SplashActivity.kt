/*
 * Runs the ad-driven splash screen of the first-open flow: remote config flags decide which
 * full-screen ad (interstitial, full-screen native or none) and which secondary ad (banner, native
 * or none) is requested, and which native ads are preloaded for the language and onboarding
 * screens. Two flags, fullScreenReady and secondaryAdReady, gate the hand-off: every ad callback
 * or no-ad branch sets one of them and usually calls showSplashSubScreen, which returns early
 * until both are true. Once both are set, it waits until at least 3 seconds have passed since the
 * activity was created, then calls checkShowSubScreen. The next-action callback then routes to the
 * language screen, a paywall, onboarding or the main screen. Subclasses supply the default
 * language, the template config and the next-screen action.
 */
package com.elrino.firstopen.vsltemplate4.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.billing.AppPurchase
import com.elrino.billing.config.VslBillingSDK
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.billing.utils.VslBillingUtils
import com.elrino.firstopen.R
import com.elrino.firstopen.core.config.SplashConfiguration.SplashAdBannerType
import com.elrino.firstopen.core.config.SplashConfiguration.SplashAdFullScreenType
import com.elrino.firstopen.core.config.SplashConfiguration.SplashLoadAdType
import com.elrino.firstopen.core.data.remoteconfig.RemoteValue
import com.elrino.firstopen.core.splash.FOCoreSplashActivity
import com.elrino.firstopen.utils.FirebaseAnalyticsUtils
import com.elrino.firstopen.vsltemplate4.VslTemplate4Config
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.firstopen.vsltemplate4.admanager.banner.BannerUtils
import com.elrino.firstopen.vsltemplate4.admanager.interstitial.InterstitialUtils
import com.elrino.firstopen.vsltemplate4.admanager.nativead.lfo.NativeLFOUtils
import com.elrino.firstopen.vsltemplate4.admanager.nativead.ob.NativeOBUtils
import com.elrino.firstopen.vsltemplate4.admanager.nativead.splash.NativeSplashFullScreenUtils
import com.elrino.firstopen.vsltemplate4.admanager.nativead.splash.NativeSplashUtils
import com.elrino.firstopen.vsltemplate4.data.prefs.VslTemplate4PrefsManager
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.vslTemplate4RemoteConfig
import com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language11Activity
import com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language12Activity
import com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language13Activity
import com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language14Activity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class VslTemplate4SplashActivity : FOCoreSplashActivity() {

    /**
     * Time of the last full-screen impression, used to measure how long the full-screen ad stayed
     * up before it was closed.
     */
    private var lastImpressionTime = 0L
    /**
     * Set when the instance is constructed, so the 3-second minimum and the logged splash duration
     * are counted from activity creation.
     */
    private var startTime = System.currentTimeMillis()
    /**
     * True once the full-screen slot needs no more waiting: the ad loaded, failed to load, no ad
     * was chosen, or the user has purchased.
     */
    private val fullScreenReady = AtomicBoolean(false)
    /**
     * True once the banner or native slot needs no more waiting; set by the timeout's completion,
     * by a no-ad branch, or by a purchase.
     */
    val secondaryAdReady = AtomicBoolean(false)
    /**
     * Set to true when the secondary ad shows or the native ad fails, which ends the timeout loop
     * early; it is set back to false when the banner fails to show.
     */
    val nativeAdShown = AtomicBoolean(false)

    private fun findNativeShimmerLayout(): ShimmerFrameLayout {
        return findViewById(com.ads.control.R.id.shimmer_container_native)
    }

    private fun findNativeShimmerLayout2(): ShimmerFrameLayout {
        return findViewById(R.id.shimmer_container_native_layout2)
    }

    /**
     * Used when split splash IDs are off. Setting fullScreenReady in the NoAd branch is a side
     * effect, so the flag only becomes true after this resolver has run.
     */
    private fun resolveFullScreenAdType(): SplashAdFullScreenType {
        return if (vslTemplate4RemoteConfig.splashInter) {
            SplashAdFullScreenType.InterstitialAd(
                InterstitialUtils.interSplashAdUnitId
            )
        } else {
            fullScreenReady.set(true)
            SplashAdFullScreenType.NoAd
        }
    }

    /**
     * Picks the full-screen ad from separate flags for returning users (tutorial completed) and
     * new users. Returning users get a full-screen native ad if interNativeChange is on, otherwise
     * the old interstitial flag applies. Every NoAd branch marks the full-screen slot ready at
     * once, because no load callback will arrive.
     */
    private fun resolveSplitFullScreenAdType(): SplashAdFullScreenType {
        val isCompletedTutorial = VslTemplate4PrefsManager.Companion.instance.isCompletedTutorialFlow()
        return if (isCompletedTutorial) {
            if (vslTemplate4RemoteConfig.interNativeChange) {
                if (vslTemplate4RemoteConfig.splashNativeFullScr) {
                    SplashAdFullScreenType.NativeAd(
                        NativeSplashFullScreenUtils.nativeFullScreenSplash
                    )
                } else {
                    fullScreenReady.set(true)
                    SplashAdFullScreenType.NoAd
                }
            } else {
                if (vslTemplate4RemoteConfig.splashInterOld) {
                    SplashAdFullScreenType.InterstitialAd(
                        InterstitialUtils.interSplashAdUnitId
                    )
                } else {
                    fullScreenReady.set(true)
                    SplashAdFullScreenType.NoAd
                }
            }
        } else {
            if (vslTemplate4RemoteConfig.splashInterNew) {
                SplashAdFullScreenType.InterstitialAd(
                    InterstitialUtils.interSplashAdUnitId
                )
            } else {
                fullScreenReady.set(true)
                SplashAdFullScreenType.NoAd
            }
        }
    }

    /**
     * Both slots must be resolved. Because each callback re-checks this, whichever slot finishes
     * last triggers the hand-off.
     */
    private fun isSplashAdsReady(): Boolean {
        return fullScreenReady.get() && secondaryAdReady.get()
    }

    private fun getNativeAdView(): FrameLayout {
        return findViewById(R.id.nativeAdView)
    }

    /**
     * Checks the three preload keys in order and opens the language activity that matches the
     * first one that is ready; if none is ready, it opens the fourth variant. The incoming
     * intent's extras are copied so they reach the language screen.
     */
    private fun openLanguageScreen() {
        val target = when {
            NativeLFOUtils.isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") -> {
                VslTemplate4Language11Activity::class.java
            }

            NativeLFOUtils.isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") -> {
                VslTemplate4Language12Activity::class.java
            }

            NativeLFOUtils.isPreloadNativeReady("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") -> {
                VslTemplate4Language13Activity::class.java
            }

            else -> {
                VslTemplate4Language14Activity::class.java
            }
        }
        startActivity(
            Intent(this, target).apply {
                putExtras(getIntent())
            }
        )
    }

    private fun loadNativeSplashAd() {
        // LAYOUT_1 uses the library's shimmer container; any other remote value falls back to the
        // second layout.
        val shimmerLayout = when (vslTemplate4RemoteConfig.splashNativeLayout) {
            RemoteValue.LayoutNative.LAYOUT_1 -> findNativeShimmerLayout()
            else -> findNativeShimmerLayout2()
        }
        NativeSplashUtils.requestNativeAd(
            this,
            this,
            getNativeAdView(),
            shimmerLayout,
            object : ElrinoAdCallback() {
                // A failed native load still counts as shown, so the timeout loop stops waiting
                // after 3 seconds instead of running all 10 ticks.
                override fun onAdFailedToLoad(p0: ApAdError?) {
                    super.onAdFailedToLoad(p0)
                    nativeAdShown.set(true)
                }

                override fun onAdFailedToShow(p0: ApAdError?) {
                    super.onAdFailedToShow(p0)
                    VslTemplate4FirstOpenSDK.logInfo("Native splash show failure")
                    nativeAdShown.set(true)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    VslTemplate4FirstOpenSDK.logInfo("Native splash impression")
                    nativeAdShown.set(true)
                }
            }
        )
        // The timeout starts at request time, not at load time, so a slow native request cannot
        // hold the splash for more than about 10 seconds.
        startSplashTimeout()
    }

    /**
     * Called on the full-screen impression. It preloads the second set of native keys (2FLOOR_2,
     * ALL_PRICE, OB1 2FLOOR_1) only when the high-floor preloads from preloadFlowAds are not ready
     * yet, so each screen gets a fallback while the user is viewing the ad.
     */
    private fun preloadLfoAndOnboardingAds() {
        if (getVslPrefsManager().canShowLFO()) {
            if (!NativeLFOUtils.isPreloadLFO1NativeHighFloorReady()) {
                // The double-ID preloads run on Dispatchers.IO in lifecycleScope, so they are
                // cancelled if the activity is destroyed before they finish.
                lifecycleScope.launch(Dispatchers.IO) {
                    NativeLFOUtils.preloadLF01NativeDoubleIds(
                        this@VslTemplate4SplashActivity,
                        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2",
                        "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE"
                    )
                }
            }
            if (vslTemplate4RemoteConfig.obShowNativeHigh1OB1 && vslTemplate4RemoteConfig.obEnableOB1Screen) {
                if (!NativeOBUtils.isPreloadOB1NativeHighFloorReady()) {
                    NativeOBUtils.preloadNativeOB1SingleId(
                        this,
                        "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1"
                    )
                }
            }
            if (vslTemplate4RemoteConfig.lfo2Enable && vslTemplate4RemoteConfig.lfo2showNativeHigh1) {
                NativeLFOUtils.preloadLFODup2Floor1(this)
            }
        } else if (getVslPrefsManager().canShowTutorialFlow() && vslTemplate4RemoteConfig.obEnableOB1Screen) {
            if (!NativeOBUtils.isPreloadOB1NativeHighFloorReady()) {
                lifecycleScope.launch(Dispatchers.IO) {
                    NativeOBUtils.preloadNativeOB1DoubleIds(
                        this@VslTemplate4SplashActivity,
                        "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2",
                        "PRELOAD_KEY_NATIVE_OB1_ALL_PRICE"
                    )
                }
            }
        }
    }

    /**
     * Runs right after the remote config sync, so every flag read here already holds fetched
     * values. Users who can see the language screen get language, LFO2 and OB1 preloads;
     * otherwise, if the tutorial can show, the OB1 and OB3 full-screen natives are preloaded
     * instead.
     */
    private fun preloadFlowAds() {
        if (getVslPrefsManager().canShowLFO()) {
            lifecycleScope.launch(Dispatchers.IO) {
                NativeLFOUtils.preloadLF01NativeDoubleIds(
                    this@VslTemplate4SplashActivity,
                    "PRELOAD_KEY_NATIVE_LFO1_2FLOOR",
                    "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1"
                )
            }
            if (vslTemplate4RemoteConfig.lfo2Enable && vslTemplate4RemoteConfig.lfo2showNativeHigh) {
                NativeLFOUtils.preloadLFODup2Floor(this)
            }
            if (vslTemplate4RemoteConfig.obEnableOB1Screen && vslTemplate4RemoteConfig.obShowNativeHighOB1) {
                NativeOBUtils.preloadNativeOB1SingleId(
                    this,
                    "PRELOAD_KEY_NATIVE_OB1_2FLOOR"
                )
            }
        } else if (getVslPrefsManager().canShowTutorialFlow()) {
            if (vslTemplate4RemoteConfig.obEnableOB1Screen && NativeOBUtils.isEnableNativeOB1) {
                lifecycleScope.launch(Dispatchers.IO) {
                    NativeOBUtils.preloadNativeOB1DoubleIds(
                        this@VslTemplate4SplashActivity,
                        "PRELOAD_KEY_NATIVE_OB1_2FLOOR",
                        "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1"
                    )
                }
            }
            // OB3 preloads one ID when OB2 is also enabled and the high-floor flag is on. When OB2
            // is off it preloads two IDs, presumably because OB3 comes right after OB1.
            if (vslTemplate4RemoteConfig.obEnableOB3Screen) {
                if (NativeOBUtils.isEnableNativeOB3) {
                    if (vslTemplate4RemoteConfig.obEnableOB2Screen) {
                        if (vslTemplate4RemoteConfig.obShowNativeHighOBFullScr) {
                            NativeOBUtils.preloadNativeOB3SingleId(
                                this,
                                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
                            )
                        }
                    } else {
                        lifecycleScope.launch(Dispatchers.IO) {
                            NativeOBUtils.preloadNativeOB3DoubleIds(
                                this@VslTemplate4SplashActivity,
                                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR",
                                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Can be called several times from different callbacks; each call launches a coroutine that
     * returns early until both readiness flags are set.
     */
    internal fun showSplashSubScreen() {
        lifecycleScope.launch {
            if (!isSplashAdsReady()) return@launch
            // Pads the splash to 3 seconds. Example: 1200 ms elapsed gives a diff of 1800 and a
            // delay of 1800 ms, while 4500 ms elapsed gives -1500, clamped to 0. The upper clamp
            // only matters if the clock reads earlier than startTime.
            val diff = 3000L - (System.currentTimeMillis() - startTime)
            val delayTime = diff.coerceAtLeast(0L).coerceAtMost(3000L)
            delay(delayTime)
            VslTemplate4FirstOpenSDK.logInfo("Show inter splash")
            FirebaseAnalyticsUtils.logEventSplashComplete(System.currentTimeMillis() - startTime)
            // The four lambdas pass the base class's full-screen events back to this class's
            // overrides. onAdFullScreenNextAction is the one that navigates and finishes the
            // activity.
            checkShowSubScreen(
                { onAdFullScreenClick() },
                { onAdFullScreenImpression() },
                { onAdFullScreenNextAction() },
                { onAdFullScreenClose() }
            )
        }
    }

    // Ticks once a second for up to 10 seconds; once the native or banner ad is shown,
    // waits 3 more seconds and stops. On completion the secondary ad counts as ready.
    private fun startSplashTimeout() {
        // Example: if the ad shows before the second tick, the loop waits 1 s, then 3 s, then
        // cancels. Cancelling the launched coroutine ends the flow early, but onCompletion still
        // runs on cancellation, so the secondary slot is always marked ready in the end.
        lifecycleScope.launch {
            val parentScope = this
            (1..10).asSequence().asFlow().onEach {
                if (nativeAdShown.get()) {
                    delay(3000)
                    parentScope.cancel()
                }
                delay(1000)
            }.onCompletion {
                secondaryAdReady.set(true)
                showSplashSubScreen()
            }.cancellable().collect()
        }
    }

    /**
     * Each require throws IllegalArgumentException if the subclass layout lacks the view, so a
     * wrong layout fails in onCreate instead of at ad time. The SDK ready flag is set only after
     * all three views are found.
     */
    private fun checkSplashViews() {
        require(findViewById<View>(R.id.nativeAdView) != null) {
            "Require id nativeAdView as FrameLayout for splash layout xml"
        }
        require(findViewById<View>(com.ads.control.R.id.shimmer_container_native) != null) {
            "Require id shimmer_container_native as ShimmerFrameLayout for splash layout xml"
        }
        require(findViewById<View>(R.id.shimmer_container_native_layout2) != null) {
            "Require id shimmer_container_native_layout2 as ShimmerFrameLayout for splash layout xml"
        }
        VslTemplate4FirstOpenSDK.ready = true
    }

    override fun afterFetchRemote() {
        super.afterFetchRemote()
        // The template and billing configs must be synced before initTemplateConfig and
        // preloadFlowAds read their flags.
        vslTemplate4RemoteConfig.sync(FirebaseRemoteConfig.getInstance())
        VslBillingSDK.syncRemoteConfig(FirebaseRemoteConfig.getInstance())
        VslTemplate4FirstOpenSDK.configTemplate = initTemplateConfig()
        preloadFlowAds()
    }

    override fun attachBaseContext(newBase: Context) {
        // The subclass's default locale wins. Without one, "en-US" is stored only when the user
        // fails the LFO criteria and can still see onboarding; otherwise the stored code is left
        // alone.
        val defaultLocale = initDefaultLanguage()

        if (defaultLocale == null) {
            if (!vslTemplate4RemoteConfig.passLFOCriteria && getVslPrefsManager().canShowOnboarding) {
                getVslPrefsManager().selectedLanguageCode = "en-US"
            }
        } else {
            getVslPrefsManager().selectedLanguageCode = defaultLocale
        }
        super.attachBaseContext(newBase)
    }

    override fun autoShowSplashFullScreenTypeWhenReady(): Boolean {
        return false
    }

    /**
     * A purchase resolves both slots at once, so the splash does not wait for any ad.
     */
    override fun checkPurchase() {
        if (AppPurchase.getInstance().isPurchased) {
            secondaryAdReady.set(true)
            fullScreenReady.set(true)
        }
    }

    override fun getBannerAdView(): FrameLayout {
        return findViewById(R.id.bannerAdView)
    }

    /**
     * When splashBannerChange is on, the banner is dropped and loadAnotherAd may load a native ad
     * instead. If no banner is wanted, the secondary slot is marked ready here.
     */
    override fun getSplashBannerType(): SplashAdBannerType {
        return when {
            vslTemplate4RemoteConfig.splashBannerChange -> SplashAdBannerType.NoAd

            vslTemplate4RemoteConfig.splashBanner -> SplashAdBannerType.Banner(
                BannerUtils.bannerSplashAdUnitId
            )

            else -> {
                secondaryAdReady.set(true)
                SplashAdBannerType.NoAd
            }
        }
    }

    override fun getSplashFullScreenType(): SplashAdFullScreenType {
        // The split path picks different full-screen ads for new and returning users; the plain
        // path uses the single splashInter flag.
        return if (vslTemplate4RemoteConfig.enableSplitIdSplashInter) {
            resolveSplitFullScreenAdType()
        } else {
            resolveFullScreenAdType()
        }
    }

    final override fun getSplashLoadAdWithRemoteConfig(): SplashLoadAdType {
        return SplashLoadAdType.ALTERNATE
    }

    override fun getVslPrefsManager(): VslTemplate4PrefsManager {
        return VslTemplate4PrefsManager.Companion.instance
    }

    abstract fun initDefaultLanguage(): String?

    abstract fun initTemplateConfig(): VslTemplate4Config

    override fun loadAnotherAd() {
        super.loadAnotherAd()
        VslTemplate4FirstOpenSDK.logInfo("Start load splash ads")
        when {
            // Returns without action when the banner path is active or the user has purchased,
            // because those cases resolve the secondary slot through the banner callbacks or
            // checkPurchase.
            !vslTemplate4RemoteConfig.splashBannerChange || AppPurchase.getInstance().isPurchased -> Unit

            vslTemplate4RemoteConfig.splashNative -> loadNativeSplashAd()
            else -> {
                // splashBannerChange is on but splashNative is off, so no secondary ad is loaded
                // and the slot is resolved right away.
                secondaryAdReady.set(true)
                showSplashSubScreen()
            }
        }
    }

    abstract fun nextScreen(context: Context, data: Bundle?)

    override fun onAdBannerFailedToShow() {
        super.onAdBannerFailedToShow()
        // Clearing the flag makes the timeout loop keep ticking, so the splash holds for the full
        // 10 seconds instead of the 3-second grace period.
        nativeAdShown.set(false)
    }

    override fun onAdBannerLoaded() {
        VslTemplate4FirstOpenSDK.logInfo("Banner splash loaded")
        nativeAdShown.set(true)
    }

    override fun onAdBannerRequest() {
        super.onAdBannerRequest()
        // The banner and the native ad each start their own timeout; this one covers the banner
        // path.
        startSplashTimeout()
    }

    override fun onAdFullScreenClose() {
        super.onAdFullScreenClose()
        FirebaseAnalyticsUtils.logEventInterSplashComplete(System.currentTimeMillis() - lastImpressionTime)
    }

    /**
     * A failed full-screen load still counts as ready, so navigation continues without the ad.
     */
    override fun onAdFullScreenFailedToLoad() {
        super.onAdFullScreenFailedToLoad()
        fullScreenReady.set(true)
        showSplashSubScreen()
    }

    override fun onAdFullScreenImpression() {
        lastImpressionTime = System.currentTimeMillis()
        FirebaseAnalyticsUtils.logEventInterSplashView()
        // The preloads start while the ad is on screen, which gives them time to finish before the
        // next screen.
        preloadLfoAndOnboardingAds()
    }

    override fun onAdFullScreenLoaded() {
        super.onAdFullScreenLoaded()
        VslTemplate4FirstOpenSDK.logInfo("Inter splash loaded")
        fullScreenReady.set(true)
        showSplashSubScreen()
    }

    /**
     * Users who can see the language screen go first, either to the "inter_lfo" paywall (if that
     * placement is configured and the user has not purchased) or to the language screen. Next come
     * users who can see the tutorial. Everyone else reaches main, unless the "after_inter_old"
     * paywall applies to a returning user who has not purchased.
     */
    override fun onAdFullScreenNextAction() {
        when {
            getVslPrefsManager().canShowLFO() -> {
                if (VslBillingUtils.getPayWallPlacement().contains("inter_lfo") && !AppPurchase
                        .getInstance().isPurchased
                ) {
                    VslBillingActivity.Companion.start(this, "inter_lfo")
                } else {
                    openLanguageScreen()
                }
            }

            getVslPrefsManager().canShowTutorialFlow() -> {
                startActivity(
                    Intent(this, VslTemplate4OnboardingActivity::class.java).apply {
                        putExtras(getIntent())
                    }
                )
            }

            else -> {
                if (VslBillingUtils.getPayWallPlacement().contains("after_inter_old") &&
                    VslTemplate4PrefsManager.Companion.instance
                        .isCompletedTutorialFlow() && !AppPurchase.getInstance().isPurchased
                ) {
                    VslBillingActivity.Companion.start(this, "after_inter_old")
                } else {
                    VslTemplate4FirstOpenSDK.startMain(this, getIntent().extras)
                }
            }
        }
        // Every branch finishes the splash so the back button cannot return to it.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The registered lambda holds this activity instance, which lets the SDK call the
        // subclass's nextScreen later.
        VslTemplate4FirstOpenSDK.nextAction = { context, bundle ->
            nextScreen(context, bundle)
        }
        // Runs after super.onCreate, which is expected to have set the content view; otherwise
        // findViewById returns null and require fails.
        checkSplashViews()
        FirebaseAnalyticsUtils.logEventSplashView()
    }

    override fun openLFO() {
        openLanguageScreen()
    }
}
