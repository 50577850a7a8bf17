/*
 * Holds the splash, language, onboarding, question and system settings for this template and
 * checks the native ad unit counts when it is built. Construction throws IllegalArgumentException
 * if either language native list, the first onboarding content page or the fullscreen onboarding
 * page does not have exactly four ids, or if there is no fullscreen onboarding entry. The
 * secondary constructor supplies a default SystemConfig and delegates here, so the same checks run
 * either way.
 */
package com.elrino.firstopen.vsltemplate3

import com.elrino.firstopen.vsltemplate3.config.QuestionConfig
import com.elrino.firstopen.vsltemplatecore.VslCoreTemplateConfig
import com.elrino.firstopen.vsltemplatecore.config.LanguageConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig
import com.elrino.firstopen.vsltemplatecore.config.SplashConfig
import com.elrino.firstopen.vsltemplatecore.config.SystemConfig

data class VslTemplate3Config(
    override val splashConfig: SplashConfig,
    override val languageConfig: LanguageConfig,
    override val onboardingConfig: OnboardingConfig,
    val questionConfig: QuestionConfig,
    override val systemConfig: SystemConfig
) : VslCoreTemplateConfig(splashConfig, languageConfig, onboardingConfig, systemConfig) {
    init {
        require(languageConfig.nativeAd1.nativeAdIds.size == 4) {
            "[LanguageConfig] Please ensure to provide a total of 4 ad units for native 1"
        }
        require(languageConfig.nativeAd2.nativeAdIds.size == 4) {
            "[LanguageConfig] Please ensure to provide a total of 4 ad units for native 2"
        }
        // `first` throws NoSuchElementException, not IllegalArgumentException, when the list has
        // no OnboardingContent entry, so this check fails with a different exception type.
        require(onboardingConfig.listOnboarding.first { it is OnboardingConfig.IOnboardingData.OnboardingContent }.nativeAdConfig.nativeAdIds.size == 4) {
            "[OnboardingConfig] Please ensure to provide a total of 4 ad units for Onboarding 1"
        }
        // requireNotNull turns a missing fullscreen entry into an IllegalArgumentException with
        // this message and returns the non-null entry for the count check below.
        val fullScreenOnboarding = requireNotNull(onboardingConfig.listOnboarding.firstOrNull { it is OnboardingConfig.IOnboardingData.OnboardingAdFullScreen }) {
            "[OnboardingConfig] Missing FullScreen Onboarding"
        }
        require(fullScreenOnboarding.nativeAdConfig.nativeAdIds.size == 4) {
            "[OnboardingConfig] Please ensure to provide a total of 4 ad units for fullscreen"
        }
    }

    /**
     * Uses SystemConfig(true, false, true) when the caller gives none.
     */
    constructor(
        splashConfig: SplashConfig,
        languageConfig: LanguageConfig,
        onboardingConfig: OnboardingConfig,
        questionConfig: QuestionConfig
    ) : this(
        splashConfig,
        languageConfig,
        onboardingConfig,
        questionConfig,
        SystemConfig(true, false, true)
    )
}
