/*
 * Gson-mapped pair of name and thumbnail strings read from matching JSON keys.
 */
package com.elrino.vslclothes.model.clothes

import com.google.gson.annotations.SerializedName

data class TypeDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("thumbnail")
    val thumbnail: String
)
