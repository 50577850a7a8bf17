/*
 * Reads style data through query parameters: getCategories returns a PagedList of StyleCategory,
 * and three methods read style-external/styles by appName and sheet.
 */
package app.network.api

import Bm.S_2
import app.art.ArtStyle
import app.art.StyleCategory
import app.network.model.PagedList
import retrofit2.http.GET
import retrofit2.http.Query

interface StyleApi {
    /**
     * Paths here have no leading slash, so Retrofit resolves them under the base URL's path,
     * unlike the host-root /api/v5 paths in the other interfaces.
     */
    @GET("category")
    suspend fun getCategories(
        @Query("project") project: String,
        @Query("styleType") styleType: String,
        @Query("isApp") isApp: Boolean,
        @Query("segmentValue") segmentValue: String,
    ): S_2<PagedList<StyleCategory>>

    /**
     * getStyles, getArtStyles and getElnoNexStyles hit one endpoint; only the declared result
     * type differs.
     */
    @GET("style-external/styles")
    suspend fun getStyles(
        @Query("appName") appName: String,
        @Query("sheet") sheet: String,
    ): S_2<List<Any>>

    @GET("style-external/styles")
    suspend fun getArtStyles(
        @Query("appName") appName: String,
        @Query("sheet") sheet: String,
    ): S_2<List<ArtStyle>>

    @GET("style-external/styles")
    suspend fun getElnoNexStyles(
        @Query("appName") appName: String,
        @Query("sheet") sheet: String,
    ): S_2<List<ArtStyle>>
}
