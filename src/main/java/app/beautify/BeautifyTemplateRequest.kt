package app.beautify

import Zi.b

/**
 * makeupImage and style are optional and default to null; only file is required.
 */
data class BeautifyTemplateRequest(
    @b("file") val file: String,
    @b("makeupImage") val makeupImage: String? = null,
    @b("style") val style: String? = null,
)
