/*
 * Background-removal calls: createRemoveBackground sends a RemoveBgRequest, and getPresignedLink
 * with the inherited uploadFile lets the same client upload files too.
 */
package app.network.api

import Bm.S_2
import app.network.model.PresignedLink
import app.removebg.RemoveBgRequest
import app.removebg.RemoveBgResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RemoveBackgroundApi : UploadApi {

    @POST("/api/v5/remove-background")
    suspend fun createRemoveBackground(@Body body: RemoveBgRequest): S_2<RemoveBgResponse>

    @GET("/api/v5/remove-background/presigned-link")
    suspend fun getPresignedLink(): S_2<PresignedLink>
}
