/*
 * Clothes-changing API: fetches a presigned link, POSTs a ClothesRequest, and inherits
 * TimeStampServiceAI members plus the PUT upload from PushImageService.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.clothe.ClothesChangingResponse
import com.elrino.aigenerate.network.model.clothe.ClothesRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ClothesServiceAI : TimeStampServiceAI, PushImageService {
    /**
     * A leading slash makes a path resolve from the base URL's host root, so any path on the base
     * URL is dropped.
     */
    @GET("/api/v5/clothes-changing/presigned-link")
    suspend fun getLink(): Response<PresignedLink>

    @POST("/api/v5/clothes-changing")
    suspend fun genClothesImage(
        @Body requestBody: ClothesRequest,
    ): Response<ClothesChangingResponse>

}
