/*
 * Clothes-changing calls: a presigned-link GET and the job POST, plus uploadFile from UploadApi
 * and getTimestamp from TimestampApi on the same client.
 */
package app.network.api

import Bm.S_2
import app.clothes2.ClothesChangingResponse
import app.clothes2.ClothesRequest
import app.network.model.PresignedLink
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ClothesChangingApi : UploadApi, TimestampApi {

    @POST("/api/v5/clothes-changing")
    suspend fun createClothesChanging(@Body body: ClothesRequest): S_2<ClothesChangingResponse>

    @GET("/api/v5/clothes-changing/presigned-link")
    suspend fun getPresignedLink(): S_2<PresignedLink>
}
