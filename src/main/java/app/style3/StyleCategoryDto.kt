package app.style3

import json.JsonKey

/**
 * One category of style items, read from JSON under "category" and "items".
 */
data class StyleCategoryDto(
    @JsonKey("category")
    val category: String,
    @JsonKey("items")
    val items: List<TypeDto>,

    )
