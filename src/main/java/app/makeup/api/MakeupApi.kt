/*
 * Declares Retrofit suspend calls for the makeup service: a POST that sends a
 * BeautifyTemplateRequest and a GET for a presigned link. Both return Response, so callers must
 * check the status themselves.
 */
package app.makeup.api

import app.beautify.BeautifyTemplateRequest
import app.beautify.RestoreResponse
import com.elrino.aigenerate.network.model.PresignedLink
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MakeupApi : MakeupBaseApi {

    @POST("/api/v5/makeup")
    suspend fun applyMakeup(
        @Body request: BeautifyTemplateRequest
    ): Response<RestoreResponse>

    @GET("/api/v5/makeup/presigned-link")
    suspend fun getPresignedLink(): Response<PresignedLink>
}
