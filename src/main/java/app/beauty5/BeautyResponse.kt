package app.beauty5

import json.JsonKey

/**
 * The result sits under a single data object in the JSON body.
 */
data class BeautyResponse(
    @JsonKey("data")
    val data: BeautyResponseData
)
