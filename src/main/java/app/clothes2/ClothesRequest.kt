/*
 * Bundles the file, prompt, style and contentStyle strings for one clothes request, and all four
 * are required and non-null.
 */
package app.clothes2

data class ClothesRequest(
    @Zi.b("file") val file: String,
    @Zi.b("prompt") val prompt: String,
    @Zi.b("style") val style: String,
    @Zi.b("contentStyle") val contentStyle: String,
)
