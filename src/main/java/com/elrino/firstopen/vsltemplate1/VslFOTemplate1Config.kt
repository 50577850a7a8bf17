/*
 * Holds the four config sections for this template and passes them to the core template config.
 * Construction fails when the ad id counts this template depends on are not met. The secondary
 * constructor fills in a default SystemConfig, so callers may leave it out.
 */
package com.elrino.firstopen.vsltemplate1

import com.elrino.firstopen.vsltemplatecore.VslCoreTemplateConfig
import com.elrino.firstopen.vsltemplatecore.config.LanguageConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig
import com.elrino.firstopen.vsltemplatecore.config.SplashConfig
import com.elrino.firstopen.vsltemplatecore.config.SystemConfig

data class VslFOTemplate1Config(
    override val splashConfig: SplashConfig,
    override val languageConfig: LanguageConfig,
    override val onboardingConfig: OnboardingConfig,
    override val systemConfig: SystemConfig,
) : VslCoreTemplateConfig(
    splashConfig,
    languageConfig,
    onboardingConfig,
    systemConfig,
) {
    constructor(
        splashConfig: SplashConfig,
        languageConfig: LanguageConfig,
        onboardingConfig: OnboardingConfig,
    ) : this(splashConfig, languageConfig, onboardingConfig, SystemConfig(true, false, true))

    init {
        // Native 2 must carry exactly four ids because NativeLFOConfig reads indexes 0 to 3: three
        // floors plus the all-price unit.
        require(languageConfig.nativeAd2.nativeAdIds.size == 4) { "Please ensure to provide a total of 4 ad units for native 2" }
        val fullScreenOnboarding = onboardingConfig.listOnboarding.find {
            it is OnboardingConfig.IOnboardingData.OnboardingAdFullScreen
        } ?: throw IllegalArgumentException("Missing FullScreen Onboarding")
        require(fullScreenOnboarding.nativeAdConfig.nativeAdIds.size == 4) { "Please ensure to provide a total of 4 ad units for fullscreen" }
    }
}
