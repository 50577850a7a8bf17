/*
 * Response payload with path and url fields, both defaulting to empty strings.
 */
package enhance.model

import Zi.JsonKey

data class EnhanceResponseData (
    @JsonKey("path")
    val path: String? = "",
    @JsonKey("url")
    val url: String = ""
)
