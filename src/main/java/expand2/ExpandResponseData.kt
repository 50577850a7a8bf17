/*
 * Holds the response path, which may be null, and url, both defaulting to empty strings.
 */
package expand2

import json.JsonKey

data class ExpandResponseData(
    @field:JsonKey("path")
    val path: String? = "",
    @field:JsonKey("url")
    val url: String = ""
)
