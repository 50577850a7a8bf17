/*
 * Runs the first-open splash screen, where remote-config flags decide whether a banner and an
 * interstitial are requested. Two atomic flags record when each of these steps has ended, whether
 * it loaded, failed, timed out or was turned off. The banner wait and the full-screen load
 * callbacks call scheduleFullScreenAd. That method shows the full-screen ad only once both flags
 * are set, and not before three seconds have passed since the activity object was created.
 * onAdFullScreenNextAction then sends the user to the language screen, onboarding or the main
 * screen and finishes the splash. Subclasses supply the template config, a default language and
 * the next-screen action.
 */
package com.elrino.firstopen.vsltemplate1.splash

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
import com.elrino.firstopen.vsltemplate1.VslFOTemplate1Config
import com.elrino.firstopen.vsltemplate1.VslFirstOpenSDK
import com.elrino.firstopen.vsltemplate1.admanager.BannerUtils
import com.elrino.firstopen.vsltemplate1.admanager.InterstitialUtils
import com.elrino.firstopen.vsltemplate1.admanager.NativeLFOUtils
import com.elrino.firstopen.vsltemplate1.admanager.NativeOBUtils
import com.elrino.firstopen.vsltemplate1.data.prefs.VslFOPrefsManager
import com.elrino.firstopen.vsltemplate1.data.remoteconfig.vslRemoteFirstOpen
import com.elrino.firstopen.vsltemplate1.language.VslFOLanguage1Activity
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class VslFOSplashActivity : FOCoreSplashActivity() {
    /**
     * This is captured when the object is constructed, and scheduleFullScreenAd measures elapsed
     * time from here.
     */
    private val startTimeMillis = System.currentTimeMillis()
    /**
     * It is set when the full-screen ad loads, fails to load, or is turned off by remote config.
     */
    private val fullScreenAdDone = AtomicBoolean(false)
    /**
     * It is set when the banner wait ends or when the banner is turned off by remote config.
     */
    val bannerAdDone = AtomicBoolean(false)
    /**
     * onAdBannerLoaded sets it and onAdBannerFailedToShow clears it; the polling loop in
     * onAdBannerRequest reads it on each tick.
     */
    val bannerLoaded = AtomicBoolean(false)

    abstract fun initTemplate1Config(): VslFOTemplate1Config

    override fun getBannerAdView(): FrameLayout = this.findViewById(R.id.bannerAdView)

    override fun getSplashBannerType(): SplashAdBannerType {
            // With the banner off, the banner step counts as done at once, so only
            // fullScreenAdDone gates scheduleFullScreenAd.
            return if (vslRemoteFirstOpen.splashBanner) {
                SplashAdBannerType.Banner(BannerUtils.getBannerSplashAdUnitId())
            } else {
                bannerAdDone.set(true)
                SplashAdBannerType.NoAd
            }
        }

    override fun getSplashFullScreenType(): SplashAdFullScreenType {
            // With the interstitial off, the full-screen step counts as done right here.
            return if (vslRemoteFirstOpen.splashInter) {
                SplashAdFullScreenType.InterstitialAd(InterstitialUtils.getInterSplashAdUnitId())
            } else {
                fullScreenAdDone.set(true)
                SplashAdFullScreenType.NoAd
            }
        }

    final override fun getSplashLoadAdWithRemoteConfig(): SplashLoadAdType = SplashLoadAdType.ALTERNATE

    /**
     * Returning false leaves the moment of showing to scheduleFullScreenAd.
     */
    override fun autoShowSplashFullScreenTypeWhenReady(): Boolean {
        return false
    }

    override fun onAdBannerRequest() {
        super.onAdBannerRequest()
        lifecycleScope.launch {
            // Polls up to ten seconds; once the banner is loaded it stays 3s more, then the wait ends
            (1..10).asSequence().asFlow().onEach {
                // Example: if the banner loads at 2.5 s, the checks at 0, 1 and 2 s see nothing,
                // the check at 3 s sees it, and the wait ends near 6 s; with no load, ten
                // one-second ticks end it near 10 s.
                if (bannerLoaded.get()) {
                    delay(3000)
                    // cancel() here acts on the launching scope, so it ends the whole coroutine,
                    // and the next delay throws CancellationException.
                    cancel()
                }
                delay(1000)
            }
                .onCompletion {
                    bannerAdDone.set(true)
                    scheduleFullScreenAd()
                }
                .cancellable()
                .collect()
        }
    }

    override fun onAdBannerLoaded() {
        bannerLoaded.set(true)
    }

    override fun onAdBannerFailedToShow() {
        super.onAdBannerFailedToShow()
        // A banner that fails to show stops counting as loaded, so later ticks keep waiting toward
        // the tenth.
        bannerLoaded.set(false)
    }

    private fun isFullScreenAndBannerDone(): Boolean {
        return fullScreenAdDone.get() && bannerAdDone.get()
    }

    fun scheduleFullScreenAd() {
        lifecycleScope.launch {
            // Calls made while either step is still pending return quietly; the call made after
            // the last flag is set performs the show.
            if (!isFullScreenAndBannerDone()) {
                return@launch
            }
            val now = System.currentTimeMillis() - startTimeMillis
            val remainTime = 3000L - now
            // Example: if both steps end 1,200 ms after construction, remainTime is 1,800 and the
            // show waits 1.8 s; at 4,000 ms, remainTime is -1,000 and is raised to 0.
            val delayTime = remainTime.coerceAtLeast(0L).coerceAtMost(3000L)
            delay(delayTime)
            showAdFullScreen(
                ::onAdFullScreenClick,
                ::onAdFullScreenImpression,
                ::onAdFullScreenNextAction,
                ::onAdFullScreenClose,
            )
        }
    }

    override fun onAdFullScreenFailedToLoad() {
        super.onAdFullScreenFailedToLoad()
        // A failed load also ends the full-screen step, so the splash does not wait on the
        // interstitial beyond its load result.
        fullScreenAdDone.set(true)
        scheduleFullScreenAd()
    }

    override fun onAdFullScreenLoaded() {
        super.onAdFullScreenLoaded()
        fullScreenAdDone.set(true)
        scheduleFullScreenAd()
    }

    override fun onAdFullScreenImpression() {
        // Language-screen native ads are preloaded at impression time only when the language
        // screen comes next, and each preload also needs its own remote flags.
        if (getVslPrefsManager().canShowLFO()) {
            if (vslRemoteFirstOpen.lfo1NativeLanguage) {
                NativeLFOUtils.preloadLFO1(this)
            }
            if (vslRemoteFirstOpen.lfo2Enable && vslRemoteFirstOpen.lfo2showNativeHigh1) {
                NativeLFOUtils.preloadLFODup2Floor1(this)
            }
        }
    }

    override fun onAdFullScreenNextAction() {
        // The order is: language screen if canShowLFO, else onboarding if canShowOnboarding, else
        // the main screen; the incoming extras are passed on and the splash then finishes.
        if (getVslPrefsManager().canShowLFO()) {
            val intent = Intent(this, VslFOLanguage1Activity::class.java)
            intent.putExtras(this.intent)
            startActivity(intent)
        } else {
            if (getVslPrefsManager().canShowOnboarding) {
                val intent = Intent(this, VslFOOnboardingActivity::class.java)
                intent.putExtras(this.intent)
                this.startActivity(intent)
            } else {
                VslFirstOpenSDK.startMain(this, intent.extras)
            }
        }
        finish()
    }

    override fun afterFetchRemote() {
        super.afterFetchRemote()
        // Remote values are synced first, so the template config is built and preloadNativeAds
        // reads flags only after the sync.
        vslRemoteFirstOpen.sync(FirebaseRemoteConfig.getInstance())
        VslFirstOpenSDK.configTemplate = initTemplate1Config()
        preloadNativeAds()
    }

    private fun preloadNativeAds() {
        // This warms up the first ad of the screen that follows the splash, either the LFO
        // duplicate ad or onboarding page 0's native ad when obShowNativeOb1 is on.
        if (getVslPrefsManager().canShowLFO()) {
            if (vslRemoteFirstOpen.lfo2Enable && vslRemoteFirstOpen.lfo2showNativeHigh) {
                NativeLFOUtils.preloadLFODup2Floor(this)
            }
        } else {
            if (getVslPrefsManager().canShowOnboarding) {
                if (vslRemoteFirstOpen.obShowNativeOb1) {
                    NativeOBUtils.preloadNativeContentByIndex(this, 0)
                }
            }
        }
    }

    // region ==========VslPrefs========
    override fun getVslPrefsManager(): VslFOPrefsManager = VslFOPrefsManager.getInstance()

    // endregion

    abstract fun initDefaultLanguage(): String?

    override fun attachBaseContext(newBase: Context?) {
        // A subclass default language always wins; otherwise English is set only when the LFO
        // criteria fail and onboarding can be shown.
        initDefaultLanguage()?.let {
            getVslPrefsManager().selectedLanguageCode = it
        } ?: run {
            if (!vslRemoteFirstOpen.passLFOCriteria && getVslPrefsManager().canShowOnboarding) {
                getVslPrefsManager().selectedLanguageCode = "en"
            }
        }
        super.attachBaseContext(newBase)
    }

    abstract fun nextScreen(context: Context, data: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subclass's nextScreen is exposed through the SDK as a function reference.
        VslFirstOpenSDK.nextAction = ::nextScreen
    }
}
