/*
 * Holds a result's path and url: path may be null, and both default to empty text when they are
 * not given.
 */
package app.clothes2

data class ClothesResponseData(
    @Zi.b("path") val path: String? = "",
    @Zi.b("url") val url: String = ""
)
