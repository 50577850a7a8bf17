/*
 * Room row for one style item, stored flat with its category's id and name.
 */
package com.elrino.fitting.data.local.database.entity

import androidx.room.Entity

/**
 * The key is categoryId plus thumbnailUrl, so one thumbnail can appear in several categories, and
 * id is not part of it.
 */
@Entity(tableName = "style_item", primaryKeys = ["categoryId", "thumbnailUrl"])
data class StyleItemEntity(
    val id: Long = 0,
    val name: String,
    val thumbnailUrl: String,
    val categoryId: String,
    val categoryName: String,
    val clothType: String
)
