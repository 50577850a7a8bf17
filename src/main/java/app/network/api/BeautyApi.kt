/*
 * Beauty calls: createBeauty and createBeautyRequest POST to the same path with different body
 * types, and getPresignedLink with the inherited uploadFile handles uploads.
 */
package app.network.api

import Bm.S_2
import app.beauty5.BeautyRequest
import app.beauty5.BeautyResponse
import app.beauty5.BodyRequest
import app.network.model.PresignedLink
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface BeautyApi : UploadApi {

    @POST("/api/v5/beauty")
    suspend fun createBeauty(@Body body: BodyRequest): S_2<BeautyResponse>

    @POST("/api/v5/beauty")
    suspend fun createBeautyRequest(@Body body: BeautyRequest): S_2<BeautyResponse>

    @GET("/api/v5/beauty/presigned-link")
    suspend fun getPresignedLink(): S_2<PresignedLink>
}
