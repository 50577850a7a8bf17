/*
 * Fitting API: a presigned-link GET and a POST of a FittingRequest; the PUT upload comes from
 * PushImageService.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.fitting.FittingRequest
import com.elrino.aigenerate.network.model.fitting.FittingResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface FittingService : PushImageService {

    @GET("/api/v5/fitting/presigned-link")
    suspend fun getLink(): Response<PresignedLink>

    /**
     * The FittingRequest is turned into the body by whichever converter the Retrofit instance was
     * built with.
     */
    @POST("/api/v5/fitting")
    suspend fun getFittingImage(@Body requestBody: FittingRequest): Response<FittingResponse>

}
