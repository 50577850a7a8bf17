/*
 * Pairs a button's label text with its text color as a hex string.
 */
package app.config.ui

data class ButtonUiConfig(
    val text: String,
    val textColorHex: String
)
