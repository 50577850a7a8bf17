package app.beautify

import Zi.b

/**
 * path is nullable while url is not, so callers must handle a null path.
 */
data class RestoreResponseData(
    @b("path") val path: String? = "",
    @b("url") val url: String = ""
)
