/*
 * Defines nine named groups of text styles and one shared default set, built by createTypography
 * from a lambda that turns a size and a line height into five TextStyles. Within a group, the
 * styles differ only in weight, from Bold down to Normal, and all use CustomFontFamily unless told
 * otherwise.
 */
package com.elrino.beauty_full.internal.ui.design_system

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

abstract class CustomTypography {
    abstract val largeTitle: TitleTypography
    abstract val title1: TitleTypography
    abstract val title2: TitleTypography
    abstract val title3: TitleTypography
    abstract val headline: TitleTypography
    abstract val body: TitleTypography
    abstract val footnote: TitleTypography
    abstract val caption1: TitleTypography
    abstract val caption2: TitleTypography

    companion object {
        /**
         * The getter returns the private Default, so every caller gets the one instance created
         * when the companion initializes.
         */
        val default: CustomTypography
            get() = Default

        private val Default = createTypography { sizeLarge, lineLarge ->
            TitleTypography(
                createTextStyle(
                    fontWeight = FontWeight.Bold, fontSize = sizeLarge.toFloat(),
                    lineHeight = lineLarge.toFloat()
                ),
                createTextStyle(
                    fontWeight = FontWeight.SemiBold, fontSize = sizeLarge.toFloat(),
                    lineHeight = lineLarge.toFloat()
                ),
                createTextStyle(
                    fontWeight = FontWeight.Medium, fontSize = sizeLarge.toFloat(),
                    lineHeight = lineLarge.toFloat()
                ),
                createTextStyle(
                    fontWeight = FontWeight.Normal, fontSize = sizeLarge.toFloat(),
                    lineHeight = lineLarge.toFloat()
                ),
                createTextStyle(
                    fontWeight = FontWeight.Normal, fontSize = sizeLarge.toFloat(),
                    lineHeight = lineLarge.toFloat()
                )
            )
        }

        private fun createTextStyle(
            fontWeight: FontWeight,
            fontSize: Float,
            lineHeight: Float,
            fontFamily: FontFamily = CustomFontFamily
        ): TextStyle {
            // Size and line height both become sp units, so they scale with the user's font size
            // setting.
            return TextStyle(
                fontSize = fontSize.sp,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                lineHeight = lineHeight.sp
            )
        }
    }
}
