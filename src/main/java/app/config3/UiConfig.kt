/*
 * Holds an optional watermark title, which is null unless one is given.
 */
package app.config3

data class UiConfig(
    val watermarkTitle: String? = null
)
