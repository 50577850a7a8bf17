/*
 * Gson model of one style category with its items; a missing items key leaves an empty list.
 */
package com.elrino.fitting.data.dto

import com.google.gson.annotations.SerializedName

data class Style(
    @SerializedName("category") val category: String? = null,
    @SerializedName("id") val categoryId: String? = null,
    @SerializedName("items") val items: List<Item> = emptyList()
)
