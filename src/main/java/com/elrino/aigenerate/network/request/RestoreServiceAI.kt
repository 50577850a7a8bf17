/*
 * Retrofit endpoints for image restore: GET fetches the upload link, POST sends the
 * RestoreRequest; non-2xx statuses come back as an unsuccessful Response, not an exception.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.restore.RestoreRequest
import com.elrino.aigenerate.network.model.restore.RestoreResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RestoreServiceAI : PushImageService {
    @GET("/api/v5/image-restore/presigned-link")
    suspend fun getLink(): Response<PresignedLink>

    @POST("/api/v5/image-restore")
    suspend fun genRestoreImage(@Body requestBody: RestoreRequest): Response<RestoreResponse>
}
