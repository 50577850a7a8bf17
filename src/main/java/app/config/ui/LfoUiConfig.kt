/*
 * Carries a button target, given as a URL or path string, plus its hex color.
 */
package app.config.ui

data class LfoUiConfig(
    val buttonUrlOrPath: String,
    val buttonColorHex: String
)
