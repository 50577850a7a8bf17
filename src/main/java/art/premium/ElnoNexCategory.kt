package art.premium

import app.json.JsonKey

/**
 * JSON model: a category name, its id and its style items.
 */
data class ElnoNexCategory(
    @field:JsonKey("category")
    val name: String,

    @field:JsonKey("id")
    val id: String,

    @field:JsonKey("items")
    val data: List<ElnoNexStyleItem>,
)
