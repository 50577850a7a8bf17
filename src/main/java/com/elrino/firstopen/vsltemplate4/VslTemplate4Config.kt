/*
 * Holds the splash, language, onboarding and system settings for template 4 and checks at
 * construction that they fit the template's fixed shape. Each native ad config it checks must list
 * exactly four ad unit ids. The first OnboardingContent entry must also give four layout segments,
 * and a full-screen onboarding entry must exist. A mismatch throws IllegalArgumentException, so a
 * bad config fails as soon as it is built. The default system config adds test devices and enables
 * logging, with the tester message turned off.
 */
package com.elrino.firstopen.vsltemplate4

import com.elrino.firstopen.vsltemplatecore.VslCoreTemplateConfig
import com.elrino.firstopen.vsltemplatecore.config.LanguageConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig
import com.elrino.firstopen.vsltemplatecore.config.SplashConfig
import com.elrino.firstopen.vsltemplatecore.config.SystemConfig

data class VslTemplate4Config(
    override val splashConfig: SplashConfig,
    override val languageConfig: LanguageConfig,
    override val onboardingConfig: OnboardingConfig,
    override val systemConfig: SystemConfig = SystemConfig(
        addTestDevices = true,
        showMessageTester = false,
        logEnabled = true
    )
) : VslCoreTemplateConfig(
    splashConfig = splashConfig,
    languageConfig = languageConfig,
    onboardingConfig = onboardingConfig,
    systemConfig = systemConfig
) {
    init {
        if (languageConfig.nativeAd1.nativeAdIds.size != 4) {
            throw IllegalArgumentException("[LanguageConfig] Please ensure to provide a total of 4 ad units for native 1")
        }

        if (languageConfig.nativeAd2.nativeAdIds.size != 4) {
            throw IllegalArgumentException("[LanguageConfig] Please ensure to provide a total of 4 ad units for native 2")
        }

        // first throws NoSuchElementException, not IllegalArgumentException, when there is no
        // OnboardingContent entry; only the earliest such entry is checked here.
        val onboardingLeading =
            onboardingConfig.listOnboarding.first { it is OnboardingConfig.IOnboardingData.OnboardingContent }
                as OnboardingConfig.IOnboardingData.OnboardingContent
        if (onboardingLeading.nativeAdConfig.nativeAdIds.size != 4) {
            throw IllegalArgumentException("[OnboardingConfig] Please ensure to provide a total of 4 ad units for Onboarding 1")
        }
        if (onboardingLeading.layoutSegments.size != 4) {
            throw IllegalArgumentException("[OnboardingConfig] Please ensure to provide a total of 4 layouts for layoutSegments param at Onboarding 1")
        }
        // Only the first full-screen entry is checked; any later full-screen entries may have any
        // number of ids.
        val beforeFinishOnboarding =
            onboardingConfig.listOnboarding.filterIsInstance<OnboardingConfig.IOnboardingData.OnboardingAdFullScreen>()
                .firstOrNull()
                ?: throw IllegalArgumentException("[OnboardingConfig] Missing FullScreen Onboarding")

        if (beforeFinishOnboarding.nativeAdConfig.nativeAdIds.size != 4) {
            throw IllegalArgumentException("[OnboardingConfig] Please ensure to provide a total of 4 ad units for fullscreen")
        }
    }
}
