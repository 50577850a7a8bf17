/*
 * Groups five title text styles: four weights plus one special style.
 */
package app.theme4

import androidx.compose.ui.text.TextStyle

data class TitleTypography(
    val bold: TextStyle,
    val semiBold: TextStyle,
    val medium: TextStyle,
    val regular: TextStyle,
    val special: TextStyle
) {
}
