/*
 * Outpainting API: a presigned-link GET and a POST of ExpandAiParams, reusing the PUT upload
 * inherited from PushImageService.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.expand.ExpandAiParams
import com.elrino.aigenerate.network.model.expand.ExpandResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ExpandServiceAI : PushImageService {
    @GET("/api/v5/image-outpainting/presigned-link")
    suspend fun getLink(): Response<PresignedLink>

    /**
     * Both calls are suspend functions, so they must run from a coroutine, and they hand back the
     * raw Response.
     */
    @POST("/api/v5/image-outpainting")
    suspend fun genExpandImage(@Body requestBody: ExpandAiParams): Response<ExpandResponse>


}
