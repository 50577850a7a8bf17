/*
 * Runs the first-open flow for this template on top of VslFirstOpenSDKCore, setting up its
 * preferences store and remote config after the core init. The template config is read lazily from
 * the core's configTemplate, which must hold a VslTemplate2Config by the first read. In tester
 * mode, startMain logs the configured ad unit ids before handing off to the core.
 */
package com.elrino.firstopen.vsltemplate2

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.ads.control.ads.ElrinoAd
import com.elrino.firstopen.vsltemplate2.data.prefs.VslTemplate2PrefsManager
import com.elrino.firstopen.vsltemplate2.data.remoteconfig.vslTemplate2RemoteConfig
import com.elrino.firstopen.vsltemplatecore.VslFirstOpenSDKCore
import com.elrino.firstopen.vsltemplatecore.config.SystemConfig

object VslTemplate2FirstOpenSDK : VslFirstOpenSDKCore() {

    /**
     * Evaluated once on first read and then cached, so later changes to configTemplate are not
     * seen here.
     */
    private val config by lazy { resolveConfig() }
    private val template2Config: VslTemplate2Config get() = config

    private fun resolveConfig(): VslTemplate2Config {
        // A plain cast, so any other config type throws ClassCastException on first access.
        return configTemplate as VslTemplate2Config
    }

    override val TAG: String
        get() = "VslTemplate2FirstOpenSDK"

    override fun init(application: Application) {
        // Core init runs first, and the template's prefs and remote config are installed after it.
        super.init(application)
        VslTemplate2PrefsManager.getInstance().install(application)
        vslTemplate2RemoteConfig.init(application)
        Log.i(TAG, "Using version 4.10.0-alpha03")
    }

    override fun saveSystemConfig(systemConfig: SystemConfig) {
        VslTemplate2PrefsManager.getInstance().setSystemConfig(systemConfig)
    }

    override fun startMain(context: Context, data: Bundle?) {
        if (ElrinoAd.getInstance().isShowMessageTester) {
            logInfo("Banner splash: ${template2Config.splashConfig.banner}")
            logInfo("Inter splash: ${template2Config.splashConfig.interstitialAd}")
            logInfo("LFO1: ${template2Config.languageConfig.nativeAd1.nativeAdIds}")
            logInfo("LFO2: ${template2Config.languageConfig.nativeAd2.nativeAdIds}")
            logInfo("Question1: ${template2Config.questionConfig.nativeAd1.nativeAdIds}")
            logInfo("Question2: ${template2Config.questionConfig.nativeAd2.nativeAdIds}")
            // Indexes 0 to 3 assume at least four onboarding entries, and fewer throw
            // IndexOutOfBoundsException, but only in tester mode.
            logInfo(
                "OB1: ${
                    template2Config.onboardingConfig.listOnboarding[0].nativeAdConfig.nativeAdIds
                }",
            )
            logInfo(
                "OB2: ${
                    template2Config.onboardingConfig.listOnboarding[1].nativeAdConfig.nativeAdIds
                }",
            )
            logInfo(
                "OB3: ${
                    template2Config.onboardingConfig.listOnboarding[2].nativeAdConfig.nativeAdIds
                }",
            )
            logInfo(
                "OB4: ${
                    template2Config.onboardingConfig.listOnboarding[3].nativeAdConfig.nativeAdIds
                }",
            )
        }
        // Reached whether or not the tester logging ran.
        super.startMain(context, data)
    }
}
