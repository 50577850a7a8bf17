package app.beauty5

import json.JsonKey

/**
 * All three fields are required for a body request.
 */
data class BodyRequest(
    @JsonKey("file")
    val file: String,
    @JsonKey("bodySeed")
    val bodySeed: Int,
    @JsonKey("type")
    val type: String
)
