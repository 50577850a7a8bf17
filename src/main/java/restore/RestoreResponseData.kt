package restore

import Zi.b

/**
 * Path is nullable and may arrive null; url falls back to empty.
 */
internal data class RestoreResponseData(
    @b("path") val path: String? = "",
    @b("url") val url: String = "",
)
