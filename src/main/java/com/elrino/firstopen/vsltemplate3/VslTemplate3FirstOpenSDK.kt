/*
 * Singleton entry point for this template, built on the core first-open SDK. init must run first:
 * it calls the core init, installs the prefs manager, initializes remote config and clears the
 * native onboarding preload flag. startMain logs the configured ad ids when tester messages are
 * enabled, then hands off to the core. The core's configTemplate is cast to VslTemplate3Config
 * lazily through Typed.
 */
package com.elrino.firstopen.vsltemplate3

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

import com.ads.control.ads.ElrinoAd
import com.elrino.firstopen.vsltemplate3.admanager.NativeOBUtils
import com.elrino.firstopen.vsltemplate3.data.prefs.VslTemplate3PrefsManager
import com.elrino.firstopen.vsltemplate3.data.remoteconfig.vslTemplate3RemoteConfig
import com.elrino.firstopen.vsltemplatecore.VslFirstOpenSDKCore
import com.elrino.firstopen.vsltemplatecore.config.SystemConfig

object VslTemplate3FirstOpenSDK : VslFirstOpenSDKCore() {
    /**
     * The cast runs on first access and the result is then cached, so configTemplate must already
     * hold a VslTemplate3Config by then, or ClassCastException is thrown.
     */
    private val configLazy: Lazy<VslTemplate3Config> = lazy { loadConfig() }

    private val Typed: VslTemplate3Config
        get() = configLazy.value
    private fun loadConfig(): VslTemplate3Config {
        return configTemplate as VslTemplate3Config
    }

    override val TAG: String
        get() = "VslTemplate3FirstOpenSDK"

    /**
     * Writes the system config into the prefs singleton.
     */
    override fun saveSystemConfig(systemConfig: SystemConfig) {
        VslTemplate3PrefsManager.getInstance().systemConfig = systemConfig
    }

    override fun init(application: Application) {
        super.init(application)

        VslTemplate3PrefsManager.getInstance().install(application)

        vslTemplate3RemoteConfig.init(application)

        // Clears the flag on every init, so its earlier value does not carry over into this run.
        NativeOBUtils.setExecutedPreloadNativeOB1(false)

        Log.i(TAG, "Using version 4.10.0-alpha03")
    }

    override fun startMain(context: Context, extras: Bundle?) {
        if (ElrinoAd.getInstance().isShowMessageTester()) {
            logInfo("Banner splash: " + Typed.splashConfig.banner)
            logInfo("Inter splash: " + Typed.splashConfig.interstitialAd)
            logInfo("LFO1: " + Typed.languageConfig.nativeAd1.nativeAdIds)
            logInfo("LFO2: " + Typed.languageConfig.nativeAd2.nativeAdIds)
            logInfo("Question1: " + Typed.questionConfig.nativeAd1.nativeAdIds)
            logInfo("Question2: " + Typed.questionConfig.nativeAd2.nativeAdIds)
            // Indexes 0 to 3 assume at least four onboarding entries; fewer throws
            // IndexOutOfBoundsException, but only when tester messages are on.
            logInfo("OB1: " + Typed.onboardingConfig.listOnboarding[0].nativeAdConfig.nativeAdIds)
            logInfo("OB2: " + Typed.onboardingConfig.listOnboarding[1].nativeAdConfig.nativeAdIds)
            logInfo("OB3: " + Typed.onboardingConfig.listOnboarding[2].nativeAdConfig.nativeAdIds)
            logInfo("OB4: " + Typed.onboardingConfig.listOnboarding[3].nativeAdConfig.nativeAdIds)
        }
        // Core start runs after the log output, so the logged ids are printed before main starts.
        super.startMain(context, extras)
    }
}
