/*
 * Immutable holder of five optional font resource IDs, each null unless a caller passes one.
 */
package com.elrino.vslclothes.config.modelconfig

import androidx.annotation.FontRes

data class VslFontsConfigModel(
    @FontRes val fontBold: Int? = null,
    @FontRes val fontSemiBold: Int? = null,
    @FontRes val fontMedium: Int? = null,
    @FontRes val fontRegular: Int? = null,
    @FontRes val fontWatermark: Int? = null,
)
