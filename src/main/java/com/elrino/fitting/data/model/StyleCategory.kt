/*
 * Groups style items under one category name as a plain value holder.
 */
package com.elrino.fitting.data.model

data class StyleCategory(
    val categoryName: String,
    val items: List<StyleItem>
)
