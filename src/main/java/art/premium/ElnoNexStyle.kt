package art.premium

import app.json.JsonKey

/**
 * JSON root: the list of categories under the styles key.
 */
data class ElnoNexStyle(
    @field:JsonKey("styles")
    val data: List<ElnoNexCategory>,
)
