/*
 * Groups five title text styles: bold, semi-bold, medium, regular and special.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

data class TitleTypography(
    val bold: TextStyle,
    val semiBold: TextStyle,
    val medium: TextStyle,
    val regular: TextStyle,
    val special: TextStyle,
)
