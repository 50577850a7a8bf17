/*
 * Wraps the response payload found under the JSON key data.
 */
package expand2

import json.JsonKey

class ExpandResponse(
    @field:JsonKey("data")
    val data: ExpandResponseData
)
