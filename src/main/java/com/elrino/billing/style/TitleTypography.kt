/*
 * Groups one type level's five TextStyles, one per weight variant, which are compared and copied
 * field by field.
 */
package com.elrino.billing.style

import androidx.compose.ui.text.TextStyle

data class TitleTypography(
    val bold: TextStyle,
    val semiBold: TextStyle,
    val medium: TextStyle,
    val regular: TextStyle,
    val special: TextStyle
)
