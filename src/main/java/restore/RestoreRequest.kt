package restore

import Zi.b

/**
 * Request body naming the file to restore.
 */
internal data class RestoreRequest(
    @b("file") private val file: String,
)
