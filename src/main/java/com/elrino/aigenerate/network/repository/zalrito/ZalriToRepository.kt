package com.elrino.aigenerate.network.repository.zalrito

import com.elrino.aigenerate.network.model.zalrito.CategoryResponse
import com.elrino.aigenerate.network.model.zalrito.ClothesResponse
import com.elrino.aigenerate.network.response.ResponseState

/** Style manager: the style categories of the project and the clothes-changing style sheet. */
interface ZalriToRepository {
    /**
     * Success holds the category items; an answer without items is an Error.
     */
    suspend fun getStyleCategories(): ResponseState<List<CategoryResponse>, Throwable>

    /**
     * Here the list is the whole response body, not nested under data.
     */
    suspend fun getClothesStyles(): ResponseState<List<ClothesResponse>, Throwable>
}
