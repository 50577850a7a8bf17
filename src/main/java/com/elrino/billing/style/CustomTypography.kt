/*
 * Defines ten named type levels, each with five weight variants, plus a default built once in the
 * companion from each level's font size and line height.
 */
package com.elrino.billing.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

abstract class CustomTypography {
    abstract val largeTitle: TitleTypography
    abstract val title1: TitleTypography
    abstract val title2: TitleTypography
    abstract val title3: TitleTypography
    abstract val headline: TitleTypography
    abstract val body: TitleTypography
    abstract val callout: TitleTypography
    abstract val footnote: TitleTypography
    abstract val caption1: TitleTypography
    abstract val caption2: TitleTypography

    companion object {

        // Every size level uses the same font size and line height for all weights
        private val defaultTypography: CustomTypography =
            createTypography { fontSize: Float, lineHeight: Float ->
                TitleTypography(
                    bold = fontSize.body(FontWeight.Bold, lineHeight),
                    semiBold = fontSize.body(FontWeight.SemiBold, lineHeight),
                    medium = fontSize.body(FontWeight.Medium, lineHeight),
                    regular = fontSize.body(FontWeight.Normal, lineHeight),
                    special = fontSize.body(FontWeight.Normal, lineHeight)
                )
            }

        /**
         * Returns the same instance on every access instead of rebuilding it.
         */
        val default: CustomTypography
            get() = defaultTypography

        /**
         * Converts the receiver and lineHeight to sp, so 17f with 22f gives a 17.sp style with a
         * 22.sp line height.
         */
        private fun Float.body(
            weight: FontWeight,
            lineHeight: Float,
        ) = TextStyle(
            fontSize = this.sp,
            fontWeight = weight,
            lineHeight = lineHeight.sp
        )
    }
}
