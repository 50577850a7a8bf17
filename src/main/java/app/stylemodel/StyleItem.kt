/*
 * One style entry with an id, a display name, a thumbnail URL, a category id and a cloth type.
 */
package app.stylemodel

class StyleItem(
    val itemId: Long,
    val name: String,
    val thumbnailUrl: String,
    categoryName: String,
    val categoryId: String,
    val clothType: String
)
