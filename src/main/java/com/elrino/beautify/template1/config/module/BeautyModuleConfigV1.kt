package com.elrino.beautify.template1.config.module

import com.elrino.beautify.core.config.module.BaseModuleConfig
import com.elrino.beautify.core.config.module.SystemConfig
import com.elrino.beautify.core.config.module.ads.AdsConfig
import com.elrino.beautify.core.config.module.callback.BaseCallbacks
import com.elrino.beautify.core.config.module.ui.BaseAnimations
import com.elrino.beautify.core.config.module.ui.BaseColors
import com.elrino.beautify.core.config.module.ui.BaseFont
import com.elrino.beautify.core.config.module.ui.BaseStrings
import com.elrino.beautify.template1.config.module.ui.BeautyIconsV1
import com.elrino.beautify.template1.config.module.ui.TorviNorConfigV1

/**
 * Configuration class for the Beauty module.
 *
 * This class encapsulates all configuration aspects needed for the Beauty module:
 * - UI configuration (colors, typography, icons, animations, strings)
 * - System configuration
 * - Callbacks configuration
 * - Ads configuration
 *
 */
class BeautyModuleConfigV1(
    override val uiConfig: TorviNorConfigV1,
    override val getSystemConfig: () -> SystemConfig,
    override val callbacks: BaseCallbacks,
    override val adsConfig: AdsConfig
) : BaseModuleConfig<BaseColors, BaseFont, BeautyIconsV1, BaseAnimations, BaseStrings> ()
