/*
 * Fetches style categories and clothes styles from the style service on the IO dispatcher, turning
 * each reply into a ResponseState.
 */
package com.elrino.aigenerate.network.repository.zalrito

import com.elrino.aigenerate.network.model.zalrito.CategoryResponse
import com.elrino.aigenerate.network.model.zalrito.ClothesResponse
import com.elrino.aigenerate.network.request.StyleServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ZalriToRepositoryImpl(private val styleService: StyleServiceAI) : ZalriToRepository {

    override suspend fun getStyleCategories(): ResponseState<List<CategoryResponse>, Throwable> =
        withContext(Dispatchers.IO) {
            // Any exception thrown by the call, such as a network failure, becomes Error with code
            // 9999 instead of propagating.
            runCatching { styleService.getAiStyles() }.fold({ response ->
                val items = response.body()?.data?.items
                // Categories sit under data.items, so a 2xx reply with missing data, e.g. a 200
                // with null data, still becomes Error with code 200.
                if (response.isSuccessful && items != null) ResponseState.Success(items)
                else ResponseState.Error(Throwable(response.message()), response.code())
            }, { ResponseState.Error(it, 9999) })
        }

    override suspend fun getClothesStyles(): ResponseState<List<ClothesResponse>, Throwable> =
        withContext(Dispatchers.IO) {
            runCatching { styleService.getClothes() }.fold({ response ->
                val items = response.body()
                // Here the body itself is the list, so a 2xx reply fails only when the body is
                // null.
                if (response.isSuccessful && items != null) ResponseState.Success(items)
                else ResponseState.Error(Throwable(response.message()), response.code())
            }, { ResponseState.Error(it, 9999) })
        }
}
