/*
 * Holds tool-screen colors and icon values as raw Ints and turns them into a VslStyleConfig of
 * Compose colors and a brush.
 */
package com.elrino.billing.model.style

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.annotation.Keep
import com.elrino.billing.model.VslStyleConfig

@Keep
data class VslToolsStyleConfig(
    val fontFamily: VslFontStyle,

    // Text
    val primaryTextColor: Int,
    val secondaryTextColor: Int,


    val backgroundColor: Int,
    // Gradient colors
    val gradientStartColor: Int,
    val gradientEndColor: Int,


    val iconPremium: Int,
    val iconSetting: Int,

    ) {
    /**
     * Each Int color is read by Color(Int) as packed ARGB, the two gradient colors become one
     * brush, and the icon values pass through unchanged.
     */
    fun toStyleConfigMap(): VslStyleConfig {
        val primaryText = Color(primaryTextColor)
        val secondaryText = Color(secondaryTextColor)
        val background = Color(backgroundColor)
        val gradientStart = Color(gradientStartColor)
        val gradientEnd = Color(gradientEndColor)
        // The start color is drawn at the top and the end color at the bottom.
        val gradientBrush = Brush.verticalGradient(listOf(gradientStart, gradientEnd))

        // The arguments are positional, so their order must match the VslStyleConfig constructor.
        return VslStyleConfig(
            primaryText,
            secondaryText,
            background,
            gradientBrush,
            iconPremium,
            iconSetting,
        )
    }
}
