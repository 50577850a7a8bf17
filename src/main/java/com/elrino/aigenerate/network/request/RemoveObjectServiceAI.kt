/*
 * Remove-object API: a presigned-link GET and a POST of a RemoveObjectRequest, with the PUT upload
 * inherited from PushImageService.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.remove_object.RemoveObjectRequest
import com.elrino.aigenerate.network.model.remove_object.RemoveObjectResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RemoveObjectServiceAI : PushImageService {
    @GET("/api/v5/remove-object/presigned-link")
    suspend fun getLink(): Response<PresignedLink>

    /**
     * Only the request body changes from call to call; the endpoint path is fixed under
     * /api/v5/remove-object.
     */
    @POST("/api/v5/remove-object")
    suspend fun removeObjectImage(
        @Body requestBody: RemoveObjectRequest
    ): Response<RemoveObjectResponse>
}
