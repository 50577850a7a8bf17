/*
 * An immutable pair of a color id and its color value, both strings.
 */
package app.uiconfig.model

data class CustomColorDto(
    val colorId: String,
    val colorValue: String,
) { companion object }
