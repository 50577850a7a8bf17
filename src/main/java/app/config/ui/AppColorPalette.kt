/*
 * Holds a mutable list of colors, each an id paired with a hex string.
 */
package app.config.ui

data class AppColorPalette(
    val colors: ArrayList<CustomColor>
)
