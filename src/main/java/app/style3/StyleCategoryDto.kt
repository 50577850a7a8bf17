/*
 * Gson model pairing a category name with its list of TypeDto items.
 */
package app.style3

import com.google.gson.annotations.SerializedName as JsonKey

data class StyleCategoryDto(
    @JsonKey("category")
    val category: String,
    @JsonKey("items")
    val items: List<TypeDto>,

    )
