/*
 * Gson root wrapper whose styles list stays null when the key is missing.
 */
package com.elrino.vslclothes.model.clothes

import com.google.gson.annotations.SerializedName

data class StyleToolsDto(
    @SerializedName("styles")
    val styles: List<StyleCategoryDto>? = null
)
