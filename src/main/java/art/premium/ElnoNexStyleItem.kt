package art.premium

import app.json.JsonKey

/**
 * One style entry with its name, thumbnail and prompt.
 */
data class ElnoNexStyleItem(
    @field:JsonKey("name")
    val name: String,

    @field:JsonKey("thumbnail")
    val thumbnail: String,

    @field:JsonKey("prompt")
    val prompt: String,
)
