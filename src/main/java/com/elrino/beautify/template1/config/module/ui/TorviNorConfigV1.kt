/*
 * Bundles the template's UI configuration and fixes the base config's icon type to BeautyIconsV1,
 * so callers get the photo and sample icons without casting. The other four parts keep their base
 * types.
 */
package com.elrino.beautify.template1.config.module.ui

import com.elrino.beautify.core.config.module.ui.BaseAnimations
import com.elrino.beautify.core.config.module.ui.BaseColors
import com.elrino.beautify.core.config.module.ui.BaseFont
import com.elrino.beautify.core.config.module.ui.BaseStrings
import com.elrino.beautify.core.config.module.ui.BaseUIConfig

data class TorviNorConfigV1(
    override val colors: BaseColors,
    override val typography: BaseFont,
    override val icons: BeautyIconsV1,
    override val animations: BaseAnimations,
    override val strings: BaseStrings
) : BaseUIConfig<BaseColors, BaseFont, BeautyIconsV1, BaseAnimations, BaseStrings>()
