/*
 * Bundles the five UI parts into one data class, fixing BaseUIConfig's type parameters to the V2
 * colors, icons and strings types and the base font and animations types.
 */
package com.elrino.beautify.template2.config.module.ui

import com.elrino.beautify.core.config.module.ui.BaseAnimations
import com.elrino.beautify.core.config.module.ui.BaseFont
import com.elrino.beautify.core.config.module.ui.BaseUIConfig

data class TorviNorConfigV2(
    override val colors: BeautyColorsV2,
    override val typography: BaseFont,
    override val icons: BeautyIconsV2,
    override val animations: BaseAnimations,
    override val strings: BeautyStringsV2
) : BaseUIConfig<BeautyColorsV2, BaseFont, BeautyIconsV2, BaseAnimations, BeautyStringsV2>()
