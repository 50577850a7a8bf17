/*
 * Contract that loads style data from a JSON string and streams stored style categories.
 */
package com.elrino.fitting.repository

import com.elrino.fitting.data.model.StyleCategory
import kotlinx.coroutines.flow.Flow

interface StyleRepository {
    fun insertDataFromJson(jsonString: String)
    fun getStyleCategories(): Flow<List<StyleCategory>>
}
