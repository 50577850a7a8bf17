/*
 * Immutable value grouping a list of StylesClothesModel items under one category string.
 */
package com.elrino.vslclothes.model.clothes

data class ToolsClothesModel(
    val category: String,
    val items: List<StylesClothesModel>
)
