/*
 * Fetches style catalogs, both AI style categories and clothes-changing styles, each keyed by
 * AiServiceConfig.projectName unless the caller passes another value.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.model.ApiResponse
import com.elrino.aigenerate.network.model.zalrito.CategoryListResponse
import com.elrino.aigenerate.network.model.zalrito.ClothesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface StyleServiceAI {
    /**
     * These paths have no leading slash, so they are appended to the base URL's path; the defaults
     * send styleType imageToImage and isApp true.
     */
    @GET("category")
    suspend fun getAiStyles(
        @Query("project") appName: String = AiServiceConfig.projectName,
        @Query("styleType") styleType: String = "imageToImage",
        @Query("isApp") isApp: Boolean = true,
    ): Response<ApiResponse<CategoryListResponse>>

    @GET("style-external/styles")
    suspend fun getClothes(
        @Query("appName") appName: String = AiServiceConfig.projectName,
        @Query("sheet") sheet: String = "clothesChangingStyles",
    ): Response<List<ClothesResponse>>
}
