package app.beautify

import Zi.b

/**
 * data has no default and is not nullable, so it must always be provided.
 */
class RestoreResponse(
    @b("data")
    val data: RestoreResponseData
)
