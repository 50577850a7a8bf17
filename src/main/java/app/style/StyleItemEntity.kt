/*
 * Holds one style entry with its category and cloth type.
 */
package app.style

data class StyleItemEntity(
    val id: Long,
    val name: String,
    val thumbnailUrl: String,
    val categoryId: String,
    val categoryName: String,
    val clothType: String,
)
