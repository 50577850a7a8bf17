package app.beauty5

import json.JsonKey

/**
 * Both fields default to empty; only path may also be null.
 */
data class BeautyResponseData(
    @JsonKey("path")
    val path: String? = "",
    @JsonKey("url")
    val url: String = ""
)
