/*
 * Gson root model holding an optional list of style categories, which is null by default.
 */
package app.style3

import com.google.gson.annotations.SerializedName as JsonKey

data class StyleToolsDto(
    @JsonKey("styles")
    val styles: List<StyleCategoryDto>? = null,

    )
