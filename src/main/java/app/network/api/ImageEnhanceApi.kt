/*
 * Image-enhance calls on host-root /api/v5 paths: a presigned-link GET for uploading through the
 * inherited uploadFile, and createImageEnhance posting an EnhanceRequest.
 */
package app.network.api

import Bm.S_2
import app.network.model.PresignedLink
import enhance.model.EnhanceRequest
import enhance.model.EnhanceResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ImageEnhanceApi : UploadApi {

    @POST("/api/v5/image-enhance")
    suspend fun createImageEnhance(@Body body: EnhanceRequest): S_2<EnhanceResponse>

    @GET("/api/v5/image-enhance/presigned-link")
    suspend fun getPresignedLink(): S_2<PresignedLink>
}
