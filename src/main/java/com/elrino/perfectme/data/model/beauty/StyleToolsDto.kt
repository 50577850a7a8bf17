/*
 * Root JSON wrapper; a missing styles key leaves the list null.
 */
package com.elrino.perfectme.data.model.beauty

import json.JsonKey

data class StyleToolsDto(
    @JsonKey("styles") val styles: List<StyleCategoryDto>? = null,
)
