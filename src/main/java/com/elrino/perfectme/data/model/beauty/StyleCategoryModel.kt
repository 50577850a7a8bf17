/*
 * Groups style tools under a category name; TYPE_OPTION_HAIR holds the hair value.
 */
package com.elrino.perfectme.data.model.beauty

data class StyleCategoryModel(
    val category: String,
    val items: List<StyleToolsModel>,
) {
    companion object {
        const val TYPE_OPTION_HAIR = "hair"
    }
}
