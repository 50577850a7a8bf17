/*
 * Holds optional font resource ids for four weights and the watermark. Each defaults to null, so
 * callers set only the fonts they override.
 */
package vsl.config

import androidx.annotation.FontRes

data class FontsConfigModel(
    @FontRes
    val fontBold: Int?=null,
    @FontRes
    val fontSemiBold: Int?=null,
    @FontRes
    val fontMedium: Int?=null,
    @FontRes
    val fontRegular: Int?=null,
    @FontRes
    val fontWatermark: Int?=null
) {
    override fun toString(): String {
        return "VslFontsConfigModel(fontBold=$fontBold, fontSemiBold=$fontSemiBold, fontMedium=$fontMedium, fontRegular=$fontRegular, fontWatermark=$fontWatermark)"
    }
}
