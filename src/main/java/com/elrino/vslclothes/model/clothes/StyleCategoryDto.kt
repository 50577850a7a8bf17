/*
 * Gson-mapped record pairing a JSON category string with its list of TypeDto entries.
 */
package com.elrino.vslclothes.model.clothes

import com.google.gson.annotations.SerializedName

data class StyleCategoryDto(
    @SerializedName("category")
    val category: String,
    @SerializedName("items")
    val items: List<TypeDto>
)
