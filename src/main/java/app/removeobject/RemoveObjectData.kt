package app.removeobject

import Zi.b

/**
 * path is nullable while url is not, so callers must handle a null path.
 */
data class RemoveObjectData(
    @b("path") val path: String? = "",
    @b("url") val url: String = ""
)
