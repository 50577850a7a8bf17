/*
 * Names a color by id and keeps its value as an unchecked hex string.
 */
package app.config.ui

data class CustomColor(
    val id: String,
    val hexValue: String
)
