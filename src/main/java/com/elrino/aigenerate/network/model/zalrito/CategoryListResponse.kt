package com.elrino.aigenerate.network.model.zalrito

import com.google.gson.annotations.SerializedName

/** One page of style categories from GET category. */
data class CategoryListResponse(
    @SerializedName("items") val items: List<CategoryResponse> = emptyList(),
    @SerializedName("total") val total: Int = 0,
)

/**
 * The server's _id field maps to id. A missing styles list arrives empty.
 */
data class CategoryResponse(
    @SerializedName("_id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("styles") val styles: List<StyleResponse> = emptyList(),
)

/** One entry of GET style-external/styles (clothes changing sheet). */
data class ClothesResponse(
    @SerializedName("name") val name: String = "",
    @SerializedName("category") val category: String = "",
    @SerializedName("prompt") val prompt: String = "",
    @SerializedName("thumbnail") val thumbnail: String = "",
)
