/*
 * Generic base for a module's configuration. It bundles a UI config typed by its colors, font,
 * icons, animations and strings, plus the ads config and callbacks.
 */
package com.elrino.beautify.core.config.module

import com.elrino.beautify.core.config.module.ads.AdsConfig
import com.elrino.beautify.core.config.module.callback.BaseCallbacks
import com.elrino.beautify.core.config.module.ui.BaseAnimations
import com.elrino.beautify.core.config.module.ui.BaseColors
import com.elrino.beautify.core.config.module.ui.BaseFont
import com.elrino.beautify.core.config.module.ui.BaseIcons
import com.elrino.beautify.core.config.module.ui.BaseStrings
import com.elrino.beautify.core.config.module.ui.BaseUIConfig

abstract class BaseModuleConfig<C : BaseColors, F : BaseFont, I : BaseIcons, A : BaseAnimations, S : BaseStrings> {
    abstract val uiConfig: BaseUIConfig<C, F, I, A, S>
    abstract val adsConfig: AdsConfig
    abstract val callbacks: BaseCallbacks
    /**
     * This is a function rather than a value, so callers get the SystemConfig by invoking it and
     * the implementation can build it on demand.
     */
    abstract val getSystemConfig: () -> SystemConfig
}
