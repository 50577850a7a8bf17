/*
 * Groups StyleItem entries under a category name. The mutable item list starts empty.
 */
package app.stylemodel

data class StyleCategory(
    val categoryName: String,
    val items: ArrayList<StyleItem> = arrayListOf()
)
