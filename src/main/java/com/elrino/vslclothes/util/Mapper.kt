/*
 * Turns style category DTOs into tool models, one for each category in input order, and gives
 * every style item a string id from a single running counter.
 */
package com.elrino.vslclothes.util

import com.elrino.vslclothes.model.clothes.StyleCategoryDto
import com.elrino.vslclothes.model.clothes.StylesClothesModel
import com.elrino.vslclothes.model.clothes.ToolsClothesModel

class Mapper {

    fun mapStylesToStyleModels(outfitStyles: List<StyleCategoryDto>): List<ToolsClothesModel> {
        // Style numbering continues across all categories
        var index = 0
        return outfitStyles.map {
            val category = it.category
            // The counter is incremented before each item is built, so ids start at "1";
            // categories with 2 and 3 items get ids 1–2 and 3–5.
            val thumbnailStyleList = it.items.map { item ->
                index++
                StylesClothesModel(
                    id = index.toString(),
                    displayName = item.name, thumbnail = item.thumbnail
                )
            }
            ToolsClothesModel(category, thumbnailStyleList)
        }
    }
}
