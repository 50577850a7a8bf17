/*
 * Turns the style JSON into database rows and turns rows back into categories. insertAll gets one
 * flat list, and the observed flow regroups the rows on each change in the database.
 */
package com.elrino.fitting.repository

import com.elrino.fitting.data.dto.Item
import com.elrino.fitting.data.dto.StyleResponse
import com.elrino.fitting.data.local.database.dao.StyleItemDao
import com.elrino.fitting.data.local.database.entity.StyleItemEntity
import com.elrino.fitting.data.model.StyleCategory
import com.elrino.fitting.data.model.StyleItem
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Keeps the try-on styles in the style database: the style JSON ({styles:[{category,id,items:[{name,
 * thumbnail,clothtype}]}]}) is stored row by row, numbered in file order, and read back grouped by
 * category in that order.
 */
class StyleRepositoryImpl(private val dao: StyleItemDao, private val gson: Gson = Gson()) : StyleRepository {
    override fun insertDataFromJson(jsonString: String) {
        // Gson yields null for empty input, which becomes an empty list and an empty insert.
        val styles = gson.fromJson(jsonString, StyleResponse::class.java)?.styleList.orEmpty()
        // Ids restart at 1 on every call. For example, two styles with 2 and 3 items get ids 1 to
        // 5.
        var index = 0L
        dao.insertAll(styles.flatMap { style ->
            style.items.map { item ->
                StyleItemEntity(
                    id = ++index,
                    name = item.name.orEmpty(),
                    thumbnailUrl = item.thumbnailUrl.orEmpty(),
                    categoryId = style.categoryId.orEmpty(),
                    categoryName = style.category.orEmpty(),
                    clothType = item.clothType ?: Item.DEFAULT_CLOTH_TYPE,
                )
            }
        })
    }

    /**
     * Sorting by id restores file order. groupBy keeps the first-seen order of categoryId, so two
     * style entries with the same categoryId merge into one category named after its first row.
     */
    override fun getStyleCategories(): Flow<List<StyleCategory>> = dao.observeAll().map { rows ->
        rows.sortedBy { it.id }.groupBy { it.categoryId }.values.map { group ->
            StyleCategory(group.first().categoryName, group.map {
                StyleItem(it.id, it.name, it.thumbnailUrl, it.categoryName, it.categoryId, it.clothType)
            })
        }
    }
}
