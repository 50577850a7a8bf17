package app.removebg

import serialization.JsonKey

/**
 * Request body with the single JSON key "file".
 */
data class RemoveBgRequest(
    @field:JsonKey("file") val file: String
)
