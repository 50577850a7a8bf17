package app.theme4

import androidx.compose.ui.text.TextStyle as C_2

/**
 * Text styles for one title size, one for each weight, plus the special variant.
 */
data class TitleTypography(
    val bold: C_2,
    val semiBold: C_2,
    val medium: C_2,
    val regular: C_2,
    val special: C_2
) {
}
