/*
 * Concrete module config for template 2. It fills BaseModuleConfig's type slots with the V2
 * colors, icons and strings and the base font and animations types. It holds the UI config, the
 * system config factory, the callbacks and the ads config that BeautyConfigProviderV2 assembles.
 */
package com.elrino.beautify.template2.config.module

import com.elrino.beautify.core.config.module.BaseModuleConfig
import com.elrino.beautify.core.config.module.SystemConfig
import com.elrino.beautify.core.config.module.ui.BaseAnimations
import com.elrino.beautify.core.config.module.ui.BaseFont
import com.elrino.beautify.template2.config.module.ads.AdsConfigV2
import com.elrino.beautify.template2.config.module.callback.BeautifyCallbackV2
import com.elrino.beautify.template2.config.module.ui.BeautyColorsV2
import com.elrino.beautify.template2.config.module.ui.BeautyIconsV2
import com.elrino.beautify.template2.config.module.ui.BeautyStringsV2
import com.elrino.beautify.template2.config.module.ui.TorviNorConfigV2

/**
 * Because getSystemConfig is a function, each call builds a new SystemConfig from the provider's
 * current values.
 */
class BeautyModuleConfigV2(
    override val uiConfig: TorviNorConfigV2,
    override val getSystemConfig: () -> SystemConfig,
    override val callbacks: BeautifyCallbackV2,
    override val adsConfig: AdsConfigV2
) : BaseModuleConfig<BeautyColorsV2, BaseFont, BeautyIconsV2, BaseAnimations, BeautyStringsV2>()
