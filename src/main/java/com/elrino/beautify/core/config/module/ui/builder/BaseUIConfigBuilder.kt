/*
 * Defines the contract for assembling a BaseUIConfig from five parts. Each part is typed by the
 * same generic parameters as the config, so subclasses return their own part types.
 */
package com.elrino.beautify.core.config.module.ui.builder

import com.elrino.beautify.core.config.module.ui.BaseAnimations
import com.elrino.beautify.core.config.module.ui.BaseColors
import com.elrino.beautify.core.config.module.ui.BaseFont
import com.elrino.beautify.core.config.module.ui.BaseIcons
import com.elrino.beautify.core.config.module.ui.BaseStrings
import com.elrino.beautify.core.config.module.ui.BaseUIConfig

abstract class BaseUIConfigBuilder<C : BaseColors, F : BaseFont, I : BaseIcons, A: BaseAnimations, S : BaseStrings> {
    abstract fun buildColors(): C
    abstract fun buildFont(): F
    abstract fun buildIcons(): I
    abstract fun buildStrings(): S
    abstract fun buildAnimations(): A

    /**
     * Internal, so only code in this module can call it, while the abstract part-building methods
     * stay public.
     */
    internal abstract fun build(): BaseUIConfig<C, F, I, A, S>
}
