/*
 * Holds the ad and screen settings for this template, adding a question config to the four core
 * configs passed to VslCoreTemplateConfig. The init block checks ad unit counts when the object is
 * built. A bad setup therefore fails with IllegalArgumentException at construction, not later when
 * ads load.
 */
package com.elrino.firstopen.vsltemplate2

import com.elrino.firstopen.vsltemplate2.config.QuestionConfig
import com.elrino.firstopen.vsltemplatecore.VslCoreTemplateConfig
import com.elrino.firstopen.vsltemplatecore.config.LanguageConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig
import com.elrino.firstopen.vsltemplatecore.config.SplashConfig
import com.elrino.firstopen.vsltemplatecore.config.SystemConfig

data class VslTemplate2Config(
    override val splashConfig: SplashConfig,
    override val languageConfig: LanguageConfig,
    override val onboardingConfig: OnboardingConfig,
    override val systemConfig: SystemConfig,
    val questionConfig: QuestionConfig,
) : VslCoreTemplateConfig(splashConfig, languageConfig, onboardingConfig, systemConfig) {
    /**
     * Convenience constructor that fills in a default SystemConfig(true, false, true), as templates
     * 1 and 3 do.
     */
    constructor(
        splashConfig: SplashConfig,
        languageConfig: LanguageConfig,
        onboardingConfig: OnboardingConfig,
        questionConfig: QuestionConfig,
    ) : this(
        splashConfig,
        languageConfig,
        onboardingConfig,
        SystemConfig(true, false, true),
        questionConfig,
    )

    init {
        // Exactly four ids are accepted, so three or five both fail here.
        require(languageConfig.nativeAd2.nativeAdIds.size == 4) {
            "[LanguageConfig] Please ensure to provide a total of 4 ad units for native 2"
        }

        // Takes the first full-screen onboarding entry. With none, including an empty list,
        // construction throws, and any later full-screen entries are not checked.
        val fullscreenOnboarding = this.onboardingConfig.listOnboarding.firstOrNull {
            it is OnboardingConfig.IOnboardingData.OnboardingAdFullScreen
        } ?: throw IllegalArgumentException("[OnboardingConfig] Missing FullScreen Onboarding")

        val fullscreenNativeAdIds = fullscreenOnboarding.nativeAdConfig.nativeAdIds

        // Applies the same four-id rule as the language native ad, here to the full-screen
        // onboarding native ad.
        require(fullscreenNativeAdIds.size == 4) {
            "[OnboardingConfig] Please ensure to provide a total of 4 ad units for fullscreen"
        }
    }
}
