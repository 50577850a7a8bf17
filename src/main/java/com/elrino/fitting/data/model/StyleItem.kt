/*
 * Holds one style entry's id, name, thumbnail address, category and cloth type.
 */
package com.elrino.fitting.data.model

class StyleItem(
    val id: Long,
    val name: String,
    val thumbnailUrl: String,
    val categoryName: String,
    val categoryId: String,
    val clothType: String,
)
