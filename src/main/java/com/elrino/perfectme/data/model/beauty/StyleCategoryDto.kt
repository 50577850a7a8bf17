/*
 * Maps one JSON style category to its name and typed items.
 */
package com.elrino.perfectme.data.model.beauty

import json.JsonKey

data class StyleCategoryDto(
    @JsonKey("category") val category: String,
    @JsonKey("items") val items: List<TypeDto>,
)
