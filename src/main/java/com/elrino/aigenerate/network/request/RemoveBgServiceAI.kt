/*
 * Retrofit endpoints for background removal: a GET for the upload link and a POST of the JSON
 * request; as suspend Response calls, HTTP errors return a Response rather than throw.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.remove_background.RemoveBgRequest
import com.elrino.aigenerate.network.model.remove_background.RemoveBgResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RemoveBgServiceAI : PushImageService {
    @GET("/api/v5/remove-background/presigned-link")
    suspend fun getLink(): Response<PresignedLink>

    @POST("/api/v5/remove-background")
    suspend fun genRemoveBgImage(@Body requestBody: RemoveBgRequest): Response<RemoveBgResponse>
}
