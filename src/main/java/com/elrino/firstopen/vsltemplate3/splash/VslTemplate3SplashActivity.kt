package com.elrino.firstopen.vsltemplate3.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.elrino.firstopen.R
import com.elrino.firstopen.core.config.SplashConfiguration
import com.elrino.firstopen.core.splash.FOCoreSplashActivity
import com.elrino.firstopen.vsltemplate3.VslTemplate3Config
import com.elrino.firstopen.vsltemplate3.VslTemplate3FirstOpenSDK
import com.elrino.firstopen.vsltemplate3.admanager.BannerUtils
import com.elrino.firstopen.vsltemplate3.admanager.InterstitialUtils
import com.elrino.firstopen.vsltemplate3.admanager.NativeLFOUtils
import com.elrino.firstopen.vsltemplate3.admanager.NativeOBUtils
import com.elrino.firstopen.vsltemplate3.admanager.NativeQuestionUtils
import com.elrino.firstopen.vsltemplate3.data.prefs.VslTemplate3PrefsManager
import com.elrino.firstopen.vsltemplate3.data.remoteconfig.vslTemplate3RemoteConfig
import com.elrino.firstopen.vsltemplate3.language.VslTemplate3Language1Activity
import com.elrino.firstopen.vsltemplate3.onboarding.VslTemplate3OnboardingActivity
import com.elrino.firstopen.vsltemplate3.question.VslTemplate3Question1Activity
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

/**
 * Abstract splash activity for VslTemplate3 flow.
 *
 * The splash full-screen ad is shown only after both the banner wait and the
 * full-screen ad load have finished. Subclasses provide [VslTemplate3Config] via
 * [initTemplateConfig], the default language via [initDefaultLanguage] and the
 * next screen via [nextScreen].
 *
 * Handles:
 * - Template config initialization
 * - Banner ad wait of up to 10 one-second ticks
 * - Full-screen ad loading and showing
 * - Native ad preloading based on first-open status
 * - Syncing remote config after fetch
 */
abstract class VslTemplate3SplashActivity : FOCoreSplashActivity() {
    /**
     * Timestamp when this activity was created, used to calculate splash minimum duration.
     */
    private var startTime = System.currentTimeMillis()

    /**
     * Atomic boolean tracking whether full-screen ad has completed loading, failed, or is not used.
     */
    private val fullScreenDone = AtomicBoolean(false)
    /**
     * Marks whether the banner ad sequence has completed or is not used.
     */
    internal val bannerDone = AtomicBoolean(false)
    /**
     * Stores whether the splash banner ad has been loaded successfully.
     */
    internal val bannerLoaded = AtomicBoolean(false)

    /**
     * Resolves full-screen ad type with fallback logic.
     *
     * If remote config is enabled for splash interstitial, returns Type.InterstitialAd.
     * Otherwise, marks as done (no ad flow) and returns Type.NoAd.
     *
     * @return Full-screen ad type configuration for splash
     */
    private fun resolveFullScreenType(): SplashConfiguration.SplashAdFullScreenType =
        if (vslTemplate3RemoteConfig.splashInter) {
            SplashConfiguration.SplashAdFullScreenType
                .InterstitialAd(InterstitialUtils.getInterSplashAdUnitId())
        } else {
            // With no ad to load, no load or failure callback will set this flag, so it is set
            // here. Otherwise the show in showSplashFullScreenAd would never pass its check.
            fullScreenDone.set(true)
            SplashConfiguration.SplashAdFullScreenType.NoAd
        }

    /**
     * Resolves full-screen ad type for split ID configuration.
     *
     * Routes to old or new splash interstitial flag based on tutorial completion status.
     * New users: splashInterNew; Returning users: splashInterOld
     *
     * @return Full-screen ad type configuration for split ID splash
     */
    private fun resolveSplitFullScreenType(): SplashConfiguration.SplashAdFullScreenType =
        if (VslTemplate3PrefsManager.getInstance().isCompletedTutorialFlow) {
            if (vslTemplate3RemoteConfig.splashInterOld) {
                SplashConfiguration.SplashAdFullScreenType
                    .InterstitialAd(InterstitialUtils.getInterSplashAdUnitId())
            } else {
                // As in resolveFullScreenType, no callback will set this flag, so it is set here.
                fullScreenDone.set(true)
                SplashConfiguration.SplashAdFullScreenType.NoAd
            }
        } else {
            if (vslTemplate3RemoteConfig.splashInterNew) {
                SplashConfiguration.SplashAdFullScreenType
                    .InterstitialAd(InterstitialUtils.getInterSplashAdUnitId())
            } else {
                fullScreenDone.set(true)
                SplashConfiguration.SplashAdFullScreenType.NoAd
            }
        }

    /**
     * Checks if both banner and full-screen ad flows are complete.
     *
     * @return True when both flows have finished loading or are not applicable
     */
    private fun areBothAdsDone(): Boolean = fullScreenDone.get() && bannerDone.get()

    /**
     * Preloads native ads for the next screen.
     *
     * When the language flow can be shown: preload LFO and OB1 native ads per feature flags.
     * Otherwise when onboarding can be shown: preload question and OB native ads per feature flags.
     */
    private fun preloadNativeAds() {
        // Checks the same order as onAdFullScreenNextAction, so the preloaded natives match the
        // screen that opens next.
        if (getVslPrefsManager().canShowLFO()) {
            // The double-ID preloads run on Dispatchers.IO, while the other preloads run on the
            // calling thread.
            lifecycleScope.launch(Dispatchers.IO) {
                NativeLFOUtils.preloadLF01NativeDoubleIds(this@VslTemplate3SplashActivity,
                    "PRELOAD_KEY_NATIVE_LFO1_2FLOOR",
                    "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1")
            }
            if (vslTemplate3RemoteConfig.lfo2Enable && vslTemplate3RemoteConfig.lfo2showNativeHigh) {
                NativeLFOUtils.preloadLFODup2Floor(this@VslTemplate3SplashActivity)
            }
            if (vslTemplate3RemoteConfig.obShowNativeHighOB1) {
                NativeOBUtils.preloadNativeOB1SingleId(this@VslTemplate3SplashActivity,
                    "PRELOAD_KEY_NATIVE_OB1_2FLOOR")
            }
        } else if (getVslPrefsManager().canShowOnboarding) {
            if (vslTemplate3RemoteConfig.showQuestionFlow && vslTemplate3RemoteConfig.questionShowNativeQuestion1) {
                NativeQuestionUtils.preloadQuestion1(this@VslTemplate3SplashActivity)
            }
            lifecycleScope.launch(Dispatchers.IO) {
                NativeOBUtils.preloadNativeOB1DoubleIds(this@VslTemplate3SplashActivity,
                    "PRELOAD_KEY_NATIVE_OB1_2FLOOR",
                    "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
            }
            if (vslTemplate3RemoteConfig.obShowNativeHighOBFullScr) {
                NativeOBUtils.preloadNativeFullScr2Floor(this@VslTemplate3SplashActivity)
            }
        }
    }

    /**
     * Shows splash full-screen ad after ensuring minimum wait time has elapsed.
     *
     * Only shows if both banner and interstitial flows are done. Waits until
     * splash minimum time (3 seconds from activity creation) elapses, then shows ad.
     */
    internal fun showSplashFullScreenAd() {
        lifecycleScope.launch {
            // Both the banner callback and the full-screen callbacks call this, so only the call
            // made after the second flag is set gets past this check and shows the ad.
            if (!areBothAdsDone()) {
                return@launch
            }
            // Floor for how long the splash stays up before the full-screen ad is shown, counted
            // from startTime.
            val splashMinTime = 3000L
            val now = System.currentTimeMillis()
            val passed = now - startTime
            val remaining = splashMinTime - passed
            // Clamped to [0, 3000]: once 3 s have passed there is no wait. A negative elapsed
            // time, such as after a clock change, is capped at one full 3 s wait. Example: 1200 ms
            // elapsed gives a delay of 1800 ms.
            val safeMin = remaining.coerceAtLeast(0).coerceAtMost(splashMinTime)
            delay(safeMin)
            showAdFullScreen(
                { onAdFullScreenClick() },
                { onAdFullScreenImpression() },
                { onAdFullScreenNextAction() },
                { onAdFullScreenClose() },
            )
        }
    }

    override fun getVslPrefsManager(): VslTemplate3PrefsManager = VslTemplate3PrefsManager.getInstance()
    final override fun getSplashLoadAdWithRemoteConfig(): SplashConfiguration.SplashLoadAdType = SplashConfiguration.SplashLoadAdType.ALTERNATE
    override fun getSplashBannerType(): SplashConfiguration.SplashAdBannerType = if (vslTemplate3RemoteConfig.splashBanner) {
            SplashConfiguration.SplashAdBannerType.Banner(
                BannerUtils.getBannerSplashAdUnitId(),
            )
        } else {
            // With no banner, onAdBannerRequest is never expected to run, so the banner side is
            // marked done here.
            bannerDone.set(true)
            SplashConfiguration.SplashAdBannerType.NoAd
        }
    override fun getSplashFullScreenType(): SplashConfiguration.SplashAdFullScreenType = if (vslTemplate3RemoteConfig.enableSplitIdSplashInter) {
            resolveSplitFullScreenType()
        } else {
            resolveFullScreenType()
        }
    override fun getBannerAdView(): FrameLayout = findViewById(R.id.bannerAdView)
    /**
     * Off so the ad is shown only through showSplashFullScreenAd, after the banner wait and the
     * minimum splash time.
     */
    override fun autoShowSplashFullScreenTypeWhenReady(): Boolean = false

    abstract fun initDefaultLanguage(): String?

    abstract fun initTemplateConfig(): VslTemplate3Config

    abstract fun nextScreen(context: Context, data: Bundle?)

    override fun afterFetchRemote() {
        super.afterFetchRemote()
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Sync must come before building the template config and preloading natives, since both
        // read vslTemplate3RemoteConfig.
        vslTemplate3RemoteConfig.sync(firebaseRemoteConfig)
        VslTemplate3FirstOpenSDK.configTemplate = initTemplateConfig()
        preloadNativeAds()
    }

    override fun attachBaseContext(newBase: Context) {
        // Runs before super.attachBaseContext so the stored language code is set before the base
        // context is attached.
        val targetLanguageCode = initDefaultLanguage()
        if (targetLanguageCode == null) {
            // With no default given, "en-US" is stored only when onboarding will follow and the
            // LFO criteria are not passed.
            if (!vslTemplate3RemoteConfig.passLFOCriteria && getVslPrefsManager().canShowOnboarding) {
                getVslPrefsManager().setSelectedLanguageCode("en-US")
            }
        } else {
            getVslPrefsManager().setSelectedLanguageCode(targetLanguageCode)
        }
        super.attachBaseContext(newBase)
    }

    override fun onAdFullScreenLoaded() {
        super.onAdFullScreenLoaded()
        fullScreenDone.set(true)
        showSplashFullScreenAd()
    }

    override fun onAdFullScreenFailedToLoad() {
        super.onAdFullScreenFailedToLoad()
        fullScreenDone.set(true)
        showSplashFullScreenAd()
    }

    override fun onAdFullScreenNextAction() {
        // Order matters: the language flow is checked first, then onboarding (question flow or
        // onboarding screen), and otherwise main. The extras from the launching intent are passed
        // along in each case.
        if (getVslPrefsManager().canShowLFO()) {
            startActivity(
                Intent(
                    this,
                    VslTemplate3Language1Activity::class.java,
                ).apply {
                    putExtras(intent)
                },
            )
        } else if (getVslPrefsManager().canShowOnboarding) {
            startActivity(
                if (vslTemplate3RemoteConfig.showQuestionFlow) {
                    Intent(
                        this,
                        VslTemplate3Question1Activity::class.java,
                    ).apply {
                        putExtras(intent)
                    }
                } else {
                    Intent(
                        this,
                        VslTemplate3OnboardingActivity::class.java,
                    ).apply {
                        putExtras(intent)
                    }
                },
            )
        } else {
            VslTemplate3FirstOpenSDK.startMain(this, intent.extras)
        }
        // The splash is finished after every branch, so going back does not return to it.
        finish()
    }

    override fun onAdFullScreenImpression() {
        if (getVslPrefsManager().canShowLFO()) {
            // Refills the LFO natives with the next keys only when the high-floor one from splash
            // is not ready yet.
            if (!NativeLFOUtils.isPreloadLFO1NativeHighFloorReady()) {
                lifecycleScope.launch(Dispatchers.IO) {
                    // Preload next natives
                    NativeLFOUtils.preloadLF01NativeDoubleIds(
                        this@VslTemplate3SplashActivity,
                        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2",
                        "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE",
                    )
                }
            }
            if (vslTemplate3RemoteConfig.obShowNativeHigh1OB1 && !NativeOBUtils.isPreloadOB1NativeHighFloorReady) {
                NativeOBUtils.preloadNativeOB1SingleId(
                    this,
                    "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1",
                )
            }

            if (vslTemplate3RemoteConfig.lfo2Enable && vslTemplate3RemoteConfig.lfo2showNativeHigh1) {
                NativeLFOUtils.preloadLFODup2Floor1(this)
            }
        } else if (getVslPrefsManager().canShowOnboarding) {
            if (!NativeOBUtils.isPreloadOB1NativeHighFloorReady) {
                lifecycleScope.launch(Dispatchers.IO) {
                    // Preload next natives
                    NativeOBUtils.preloadNativeOB1DoubleIds(
                        this@VslTemplate3SplashActivity,
                        "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2",
                        "PRELOAD_KEY_NATIVE_OB1_ALL_PRICE",
                    )
                }
            }
        }
    }

    override fun onAdBannerRequest() {
        super.onAdBannerRequest()
        // Up to ten 1-second ticks, about 10 s, wait for the banner. After a tick finds
        // bannerLoaded set, the banner stays up 3 more seconds, then the coroutine is cancelled.
        lifecycleScope.launch {
            (1..10).asSequence()
                .asFlow()
                .onEach {
                    if (bannerLoaded.get()) {
                        delay(3000)
                        // Cancelling still runs onCompletion, so bannerDone is set and the show
                        // attempt is made whether the loop times out or ends early.
                        this@launch.cancel()
                    }
                    delay(1000)
                }.onCompletion {
                    bannerDone.set(true)
                    showSplashFullScreenAd()
                }
                .cancellable()
                .collect()
        }
    }

    override fun onAdBannerFailedToShow() {
        super.onAdBannerFailedToShow()
        // Clears the flag so the tick loop waits out its full count instead of ending early on a
        // banner that did not show.
        bannerLoaded.set(false)
    }

    override fun onAdBannerLoaded() {
        // Only records the load, which the banner tick loop reads.
        bannerLoaded.set(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the subclass's nextScreen as the SDK's next action.
        VslTemplate3FirstOpenSDK.nextAction = { context, bundle -> nextScreen(context, bundle) }
    }
}
