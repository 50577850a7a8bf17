package com.elrino.firstopen.vsltemplatecore

import com.elrino.firstopen.vsltemplatecore.config.LanguageConfig
import com.elrino.firstopen.vsltemplatecore.config.OnboardingConfig
import com.elrino.firstopen.vsltemplatecore.config.SplashConfig
import com.elrino.firstopen.vsltemplatecore.config.SystemConfig

/**
 * Ads and layouts of the splash, language and onboarding screens; each template extends it with
 * its own checks.
 */
abstract class VslCoreTemplateConfig(
    open val splashConfig: SplashConfig,
    open val languageConfig: LanguageConfig,
    open val onboardingConfig: OnboardingConfig,
    open val systemConfig: SystemConfig
)
