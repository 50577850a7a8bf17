/*
 * Image-enhance API: a presigned-link GET and a POST of an EnhanceRequest, with the image PUT
 * upload inherited from PushImageService.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.enhance.EnhanceRequest
import com.elrino.aigenerate.network.model.enhance.EnhanceResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface EnhanceServiceAI : PushImageService {
    @GET("/api/v5/image-enhance/presigned-link")
    suspend fun getLink(): Response<PresignedLink>

    /**
     * The reply is wrapped in Response, so HTTP errors are returned rather than thrown, and
     * callers check isSuccessful.
     */
    @POST("/api/v5/image-enhance")
    suspend fun genEnhanceImage(@Body requestBody: EnhanceRequest): Response<EnhanceResponse>


}
