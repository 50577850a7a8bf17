/*
 * Converts the configured app colour palette into the stored proto colour list, one entry per
 * palette colour, keeping the palette's order.
 */
package app.onboarding

import app.config.ui.AppColorPalette
import app.onboarding6.CustomColor
import app.onboarding6.CustomColorList

class ColorPaletteBuilder(private val palette: AppColorPalette) {
    fun build(): CustomColorList {
        // An empty palette yields an empty list.
        return CustomColorList.newBuilder()
            .addAllCustomColors(
                palette.colors.map { configColor ->
                    CustomColor.newBuilder()
                        .setColorId(configColor.id)
                        .setColorValue(configColor.hexValue)
                        .build()
                }
            )
            .build()
    }
}
