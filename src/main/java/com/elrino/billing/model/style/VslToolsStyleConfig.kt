package com.elrino.billing.model.style

import N0.D_2
import N0.J_2
import N0.s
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
     * Colors are converted once per call; the brush spans the gradient start to end.
     */
    fun toStyleConfigMap(): VslStyleConfig {
        val primaryText = J_2.b(primaryTextColor)
        val secondaryText = J_2.b(secondaryTextColor)
        val background = J_2.b(backgroundColor)
        val gradientStart = J_2.b(gradientStartColor)
        val gradientEnd = J_2.b(gradientEndColor)
        val gradientBrush = D_2(listOf(s(gradientStart), s(gradientEnd)), 0L, 9187343241974906880L, 0)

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
