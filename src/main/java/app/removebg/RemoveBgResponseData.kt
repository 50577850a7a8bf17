package app.removebg

import serialization.JsonKey

data class RemoveBgResponseData(
    @field:JsonKey("path") val path: String? = "",
    @field:JsonKey("url") val url: String = ""
)
