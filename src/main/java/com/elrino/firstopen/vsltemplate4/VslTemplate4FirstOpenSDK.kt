/*
 * Sets up and launches template 4 as a singleton built on the shared core SDK. init runs the core
 * setup, then installs the template's preferences, starts its remote config and sets the
 * first-onboarding native preload flag to false. initSDK runs init and then sets up billing with
 * the policy and terms links. startMain can log the configured ad ids, then marks onboarding as
 * not showable, clears the billing listener and hands off to the core. The config is cast once and
 * cached, so configTemplate must hold a VslTemplate4Config before its first use.
 */
package com.elrino.firstopen.vsltemplate4

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.ads.control.ads.ElrinoAd
import com.elrino.billing.config.VslBillingSDK
import com.elrino.firstopen.vsltemplate4.admanager.nativead.ob.NativeOBUtils
import com.elrino.firstopen.vsltemplate4.data.prefs.VslTemplate4PrefsManager
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.getVslTemplate4RemoteConfig
import com.elrino.firstopen.vsltemplatecore.VslFirstOpenSDKCore
import com.elrino.firstopen.vsltemplatecore.config.SystemConfig

object VslTemplate4FirstOpenSDK : VslFirstOpenSDKCore() {
    internal var isReady = false

    /**
     * The lazy delegate keeps the first cast result, so later changes to configTemplate are not
     * seen through getConfig.
     */
    private val configLazy by lazy { loadConfig() }

    private fun loadConfig(): VslTemplate4Config {
        return configTemplate as VslTemplate4Config
    }

    override val TAG: String
        get() = "VslTemplate4FirstOpenSDK"

    override fun init(application: Application) {
        super.init(application)
        VslTemplate4PrefsManager.getInstance().install(application)
        getVslTemplate4RemoteConfig().init(application)
        // Set to false on every init, so the flag always starts cleared after setup.
        NativeOBUtils.setExecutedPreloadNativeOB1(false)
        Log.i(TAG, "Using version 4.10.0-alpha03")
    }


    fun initSDK(application: Application, policyUrl: String, termsUrl: String) {
        init(application)
        VslBillingSDK.init(application, policyUrl, termsUrl)
    }

    override fun saveSystemConfig(systemConfig: SystemConfig) {
        VslTemplate4PrefsManager.getInstance().setSystemConfig(systemConfig)
    }

    override fun startMain(context: Context, bundle: Bundle?) {
        if (ElrinoAd.getInstance().isShowMessageTester) {
            logInfo("Banner splash: ${getConfig().splashConfig.banner}")
            logInfo("Inter splash: ${getConfig().splashConfig.interstitialAd}")
            logInfo("Native splash: ${getConfig().splashConfig.nativeAdConfig?.nativeAdIds}")
            logInfo("Native splash full screen: ${getConfig().splashConfig.nativeAdFullScreenConfig?.nativeAdIds}")
            logInfo("LFO1: ${getConfig().languageConfig.nativeAd1.nativeAdIds}")
            logInfo("LFO2: ${getConfig().languageConfig.nativeAd2.nativeAdIds}")
            // Indexes 0 to 3 need at least four onboarding entries; with fewer, this throws
            // IndexOutOfBoundsException, but only when the tester message is on.
            logInfo("OB1: ${getConfig().onboardingConfig.listOnboarding[0].nativeAdConfig.nativeAdIds}")
            logInfo("OB2: ${getConfig().onboardingConfig.listOnboarding[1].nativeAdConfig.nativeAdIds}")
            logInfo("OB3: ${getConfig().onboardingConfig.listOnboarding[2].nativeAdConfig.nativeAdIds}")
            logInfo("OB4: ${getConfig().onboardingConfig.listOnboarding[3].nativeAdConfig.nativeAdIds}")
        }
        // These run before the core startMain, so the onboarding flag and the billing listener are
        // already cleared when the handoff happens.
        VslTemplate4PrefsManager.getInstance().setCanShowOnboarding(false)
        VslBillingSDK.setBillingListener(null)
        super.startMain(context, bundle)
    }

    private fun getConfig(): VslTemplate4Config {
        return configLazy
    }
}
