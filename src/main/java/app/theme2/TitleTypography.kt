/*
 * Holds five TextStyle values, one per weight, compared by value.
 */
package app.theme2

import androidx.compose.ui.text.TextStyle

data class TitleTypography(
  val bold: TextStyle,
  val semiBold: TextStyle,
  val medium: TextStyle,
  val regular: TextStyle,
  val special: TextStyle
)
