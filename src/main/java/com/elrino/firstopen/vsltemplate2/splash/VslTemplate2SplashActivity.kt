/*
 * Runs a splash screen that waits on two readiness flags, then shows a full-screen ad and routes
 * the user to the language, question, onboarding or main screen. bannerLoadFinished is set by the
 * full-screen ad load callbacks or when no interstitial is chosen, and fullScreenLoaded is set
 * when the banner wait flow ends or when no banner is chosen. Both paths call startFullScreenFlow,
 * which goes on only when both flags are true, so the path that finishes last shows the ad. After
 * remote config is fetched, the values are synced and native ads for the next screen are
 * preloaded.
 */
package com.elrino.firstopen.vsltemplate2.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.elrino.firstopen.R
import com.elrino.firstopen.core.config.SplashConfiguration.SplashAdBannerType
import com.elrino.firstopen.core.config.SplashConfiguration.SplashAdFullScreenType
import com.elrino.firstopen.core.config.SplashConfiguration.SplashLoadAdType
import com.elrino.firstopen.core.splash.FOCoreSplashActivity
import com.elrino.firstopen.vsltemplate2.VslTemplate2Config
import com.elrino.firstopen.vsltemplate2.VslTemplate2FirstOpenSDK
import com.elrino.firstopen.vsltemplate2.admanager.BannerUtils
import com.elrino.firstopen.vsltemplate2.admanager.InterstitialUtils
import com.elrino.firstopen.vsltemplate2.admanager.NativeLFOUtils
import com.elrino.firstopen.vsltemplate2.admanager.NativeOBUtils
import com.elrino.firstopen.vsltemplate2.admanager.NativeQuestionUtils
import com.elrino.firstopen.vsltemplate2.data.prefs.VslTemplate2PrefsManager
import com.elrino.firstopen.vsltemplate2.data.remoteconfig.vslTemplate2RemoteConfig
import com.elrino.firstopen.vsltemplate2.language.VslTemplate2Language1Activity
import com.elrino.firstopen.vsltemplate2.onboarding.VslTemplate2OnboardingActivity
import com.elrino.firstopen.vsltemplate2.question.VslTemplate2Question1Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class VslTemplate2SplashActivity : FOCoreSplashActivity() {

    /**
     * Set when the full-screen ad has loaded or failed, or at once when the chosen full-screen
     * type is NoAd; it is one half of isSplashReady.
     */
    private val bannerLoadFinished = AtomicBoolean(false)
    /**
     * Set when the banner wait flow completes or at once when no banner is chosen; it is the other
     * half of isSplashReady.
     */
    internal val fullScreenLoaded = AtomicBoolean(false)
    /**
     * Set by onAdBannerLoaded and cleared on a failed show; DelayedCancelCollector reads it on
     * each tick to cut the banner wait short.
     */
    internal val bannerShown = AtomicBoolean(false)

    private fun getDefaultFullScreenType(): SplashAdFullScreenType {
        return if (vslTemplate2RemoteConfig.splashInter) {
            SplashAdFullScreenType.InterstitialAd(
                InterstitialUtils.getInterSplashAdUnitId()
            )
        } else {
            // Choosing NoAd sets bannerLoadFinished right away, so readiness then depends only on
            // fullScreenLoaded.
            bannerLoadFinished.set(true)
            SplashAdFullScreenType.NoAd
        }
    }

    /**
     * User status picks the switch: a completed tutorial flow reads splashInterOld, otherwise
     * splashInterNew; both read the same interstitial ad unit.
     */
    private fun getSplitIdFullScreenType(): SplashAdFullScreenType {
        return if (VslTemplate2PrefsManager.instance.isCompletedTutorialFlow) {
            // OLD USER
            if (vslTemplate2RemoteConfig.splashInterOld) {
                SplashAdFullScreenType.InterstitialAd(
                    InterstitialUtils.getInterSplashAdUnitId()
                )
            } else {
                bannerLoadFinished.set(true)
                SplashAdFullScreenType.NoAd
            }
        } else {
            // NEW USER
            if (vslTemplate2RemoteConfig.splashInterNew) {
                SplashAdFullScreenType.InterstitialAd(
                    InterstitialUtils.getInterSplashAdUnitId()
                )
            } else {
                bannerLoadFinished.set(true)
                SplashAdFullScreenType.NoAd
            }
        }
    }

    abstract fun initDefaultLanguage(): String?

    abstract fun initTemplate1Config(): VslTemplate2Config

    override fun getVslPrefsManager(): com.elrino.firstopen.vsltemplate2.data.prefs.VslTemplate2PrefsManager {
        return com.elrino.firstopen.vsltemplate2.data.prefs.VslTemplate2PrefsManager.instance
    }

    /**
     * A non-null initDefaultLanguage always wins; with null, English is forced only when
     * passLFOCriteria is false and onboarding can still show. This runs before super so the stored
     * language is set before the base context is attached.
     */
    override fun attachBaseContext(newBase: Context) {
        val languageCode = initDefaultLanguage()
        if (languageCode != null) {
            getVslPrefsManager().selectedLanguageCode = languageCode
        } else {
            if (!vslTemplate2RemoteConfig.passLFOCriteria && getVslPrefsManager().canShowOnboarding) {
                getVslPrefsManager().selectedLanguageCode = "en"
            }
        }
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the subclass's nextScreen to the SDK as its next action; the lambda holds a
        // reference to this activity instance.
        VslTemplate2FirstOpenSDK.nextAction = { context, data ->
            nextScreen(context, data)
        }
    }

    abstract fun nextScreen(context: Context, data: Bundle?)

    /**
     * Returns false; the ad is shown explicitly by startFullScreenFlow through showAdFullScreen
     * once both flags are set.
     */
    override fun autoShowSplashFullScreenTypeWhenReady(): Boolean = false

    final override fun getSplashLoadAdWithRemoteConfig(): SplashLoadAdType {
        return SplashLoadAdType.ALTERNATE
    }

    override fun getSplashFullScreenType(): SplashAdFullScreenType {
        // enableSplitIdSplashInter chooses between the per-user-status switches and the single
        // splashInter switch.
        return if (vslTemplate2RemoteConfig.enableSplitIdSplashInter) getSplitIdFullScreenType() else getDefaultFullScreenType()
    }

    override fun getSplashBannerType(): SplashAdBannerType {
        return if (vslTemplate2RemoteConfig.splashBanner) {
            SplashAdBannerType.Banner(
                BannerUtils.getBannerSplashAdUnitId()
            )
        } else {
            // With no banner, fullScreenLoaded is set here, so readiness then depends only on
            // bannerLoadFinished.
            fullScreenLoaded.set(true)
            SplashAdBannerType.NoAd
        }
    }

    override fun getBannerAdView(): FrameLayout {
        return findViewById(R.id.bannerAdView)
    }

    /**
     * Load success and load failure are handled alike: either way the splash stops waiting on the
     * full-screen ad and tries to proceed.
     */
    override fun onAdFullScreenLoaded() {
        super.onAdFullScreenLoaded()
        bannerLoadFinished.set(true)
        startFullScreenFlow()
    }

    override fun onAdFullScreenFailedToLoad() {
        super.onAdFullScreenFailedToLoad()
        bannerLoadFinished.set(true)
        startFullScreenFlow()
    }

    // Ticks up to ten times; once the banner is loaded it gets three more seconds before the wait stops.
    override fun onAdBannerRequest() {
        super.onAdBannerRequest()
        // The scope passed in is this launched coroutine, so cancelling it ends only the tick
        // flow, and onCompletion still runs. Example: with no banner shown, ten one-second ticks
        // take about ten seconds; if the banner is shown by the fourth tick, that tick waits three
        // seconds and cancels, for about seven seconds in all.
        lifecycleScope.launch {
            (1..10).asFlow()
                .onEach(DelayedCancelCollector(this@VslTemplate2SplashActivity, this))
                .onCompletion(CompletionHandler(this@VslTemplate2SplashActivity))
                .cancellable()
                .collect()
        }
    }

    override fun onAdBannerFailedToShow() {
        super.onAdBannerFailedToShow()
        // Clearing the flag lets the ticks run their full length when the banner could not be
        // shown.
        bannerShown.set(false)
    }

    override fun onAdBannerLoaded() {
        // Only sets the flag; the wait flow sees it on its next tick.
        bannerShown.set(true)
    }

    /**
     * Preloads the native ads the language screen may use while the full-screen ad is on screen.
     */
    override fun onAdFullScreenImpression() {
        if (getVslPrefsManager().canShowLFO()) {
            if (vslTemplate2RemoteConfig.lfo1NativeLanguage) {
                NativeLFOUtils.preloadLFO1(this)
            }
            if (vslTemplate2RemoteConfig.lfo2Enable
                && vslTemplate2RemoteConfig.lfo2showNativeHigh1
            ) {
                NativeLFOUtils.preloadLFODup2Floor1(this)
            }
        }
    }

    /**
     * Routing order: the language screen if canShowLFO, else the question or onboarding screen
     * when onboarding can show, else main. The launching intent's extras are passed on, and the
     * splash finishes in every branch.
     */
    override fun onAdFullScreenNextAction() {
        if (getVslPrefsManager().canShowLFO()) {
            val nextActivity = Intent(this, VslTemplate2Language1Activity::class.java)
            nextActivity.putExtras(intent)
            startActivity(nextActivity)
        } else if (getVslPrefsManager().canShowOnboarding) {
            val nextActivity = if (vslTemplate2RemoteConfig.showQuestionFlow) {
                Intent(this, VslTemplate2Question1Activity::class.java)
            } else {
                Intent(this, VslTemplate2OnboardingActivity::class.java)
            }
            nextActivity.putExtras(intent)
            startActivity(nextActivity)
        } else {
            VslTemplate2FirstOpenSDK.startMain(this, intent.extras)
        }
        finish()
    }

    override fun afterFetchRemote() {
        super.afterFetchRemote()
        // Syncing first means preloadNativeAds reads the freshly fetched values.
        vslTemplate2RemoteConfig.sync(FirebaseRemoteConfig.getInstance())
        VslTemplate2FirstOpenSDK.configTemplate = initTemplate1Config()
        preloadNativeAds()
    }

    /**
     * Follows the same branch order as onAdFullScreenNextAction, so only the first screen that
     * will appear gets its native ad preloaded.
     */
    private fun preloadNativeAds() {
        if (getVslPrefsManager().canShowLFO()) {
            if (vslTemplate2RemoteConfig.lfo2Enable) {
                if (vslTemplate2RemoteConfig.lfo2showNativeHigh) {
                    NativeLFOUtils.preloadLFODup2Floor(this)
                }
            }
        } else if (getVslPrefsManager().canShowOnboarding) {
            if (vslTemplate2RemoteConfig.showQuestionFlow) {
                if (vslTemplate2RemoteConfig.questionShowNativeQuestion1) {
                    NativeQuestionUtils.preloadQuestion1(this)
                }
            } else {
                if (vslTemplate2RemoteConfig.obShowNativeOb1) {
                    NativeOBUtils.preloadNativeContentByIndex(this, 0)
                }
            }
        }
    }

    /**
     * Captured when the activity is constructed, so the three-second minimum counts from creation,
     * not from when the ads finish.
     */
    private var startTime: Long = System.currentTimeMillis()

    private fun isSplashReady(): Boolean {
        return bannerLoadFinished.get() && fullScreenLoaded.get()
    }

    // Shows the full screen ad no sooner than three seconds after the activity was created.
    internal fun startFullScreenFlow() {
        lifecycleScope.launch {
            // This early return lets both readiness paths call the method freely; only a call made
            // once both flags are true goes on.
            if (!isSplashReady()) return@launch
            val elapsed = System.currentTimeMillis() - startTime
            val remaining = 3000L - elapsed
            // Example: ready 1200 ms after start gives remaining 1800, so the delay is 1800 ms;
            // ready at 4500 ms gives -1500, which is clamped to 0.
            val delayTime = remaining.coerceAtLeast(0L).coerceAtMost(3000L)
            delay(delayTime)
            showAdFullScreen(
                { onAdFullScreenClick() },
                { onAdFullScreenImpression() },
                { onAdFullScreenNextAction() },
                { onAdFullScreenClose() }
            )
        }
    }
}
