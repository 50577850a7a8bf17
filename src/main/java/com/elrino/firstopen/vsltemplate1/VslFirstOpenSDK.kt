/*
 * Template singleton of the first-open SDK. Its init installs this module's prefs and remote
 * config after the core init, and system config is stored in prefs. startMain logs the configured
 * ad ids before handing off to the core. The typed config is read from configTemplate only on
 * first use.
 */
package com.elrino.firstopen.vsltemplate1

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.ads.control.ads.ElrinoAd
import com.elrino.firstopen.vsltemplate1.data.prefs.VslFOPrefsManager
import com.elrino.firstopen.vsltemplate1.data.remoteconfig.vslRemoteFirstOpen
import com.elrino.firstopen.vsltemplatecore.VslFirstOpenSDKCore
import com.elrino.firstopen.vsltemplatecore.config.SystemConfig

internal object VslFirstOpenSDK : VslFirstOpenSDKCore() {

    /**
     * Evaluated once and then cached, so later changes to configTemplate are not seen here, and a
     * template of another type fails the cast at that point.
     */
    private val configLazy = lazy {
        loadConfig()
    }

    private val config: VslFOTemplate1Config
        get() = configLazy.value

    private fun loadConfig(): VslFOTemplate1Config {
        return configTemplate as VslFOTemplate1Config
    }

    override val TAG: String
        get() = "VslFirstOpenSDK"

    override fun init(application: Application) {
        super.init(application)
        VslFOPrefsManager.getInstance().install(application)
        vslRemoteFirstOpen.init(application)
        Log.i(TAG, "Using version 4.10.0-alpha03")
    }

    override fun saveSystemConfig(systemConfig: SystemConfig) {
        VslFOPrefsManager.getInstance().systemConfig = systemConfig
    }

    override fun startMain(context: Context, extras: Bundle?) {
        // Logs only when tester messages are enabled. It reads onboarding entries 0 to 3, so four
        // entries are needed.
        if (ElrinoAd.getInstance().isShowMessageTester()){
            logInfo("Banner splash: ${config.splashConfig.banner}")
            logInfo("Inter splash: ${config.splashConfig.interstitialAd}")
            logInfo("LFO1: ${config.languageConfig.nativeAd1.nativeAdIds}")
            logInfo("LFO2: ${config.languageConfig.nativeAd2.nativeAdIds}")
            logInfo("OB1: ${config.onboardingConfig.listOnboarding[0].nativeAdConfig.nativeAdIds}")
            logInfo("OB2: ${config.onboardingConfig.listOnboarding[1].nativeAdConfig.nativeAdIds}")
            logInfo("OB3: ${config.onboardingConfig.listOnboarding[2].nativeAdConfig.nativeAdIds}")
            logInfo("OB4: ${config.onboardingConfig.listOnboarding[3].nativeAdConfig.nativeAdIds}")
        }
        super.startMain(context, extras)
    }
}
