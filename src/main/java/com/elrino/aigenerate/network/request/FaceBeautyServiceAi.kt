/*
 * Face-beauty API: a presigned-link GET and a POST of a BeautyRequest, plus the PUT upload
 * inherited from PushImageService.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.beauty.BeautyRequest
import com.elrino.aigenerate.network.model.beauty.BeautyResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface FaceBeautyServiceAi : PushImageService {

    /**
     * A non-2xx reply comes back as a Response with isSuccessful false instead of as an exception.
     */
    @GET("/api/v5/beauty/presigned-link")
    suspend fun getLink(): Response<PresignedLink>

    @POST("/api/v5/beauty")
    suspend fun genFaceBeautyImage(@Body requestBody: BeautyRequest): Response<BeautyResponse>

}
