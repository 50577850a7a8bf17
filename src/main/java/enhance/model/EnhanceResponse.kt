/*
 * Response wrapper whose payload sits under the JSON key "data".
 */
package enhance.model

import Zi.JsonKey

data class EnhanceResponse (
    @JsonKey("data")
    var data: EnhanceResponseData
)
