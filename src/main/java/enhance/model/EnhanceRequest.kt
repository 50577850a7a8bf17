/*
 * Request body carrying a single value under the JSON key "file".
 */
package enhance.model

import Zi.JsonKey

data class EnhanceRequest (
    @JsonKey("file")
    val file: String
)
