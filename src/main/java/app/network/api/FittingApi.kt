/*
 * Fitting calls: getPresignedLink returns an upload link that the inherited uploadFile can PUT to,
 * and createFitting POSTs a FittingRequest.
 */
package app.network.api

import Bm.S_2
import app.network.model.PresignedLink
import fitting.FittingRequest
import fitting.FittingResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface FittingApi : UploadApi {

    @POST("/api/v5/fitting")
    suspend fun createFitting(@Body body: FittingRequest): S_2<FittingResponse>

    @GET("/api/v5/fitting/presigned-link")
    suspend fun getPresignedLink(): S_2<PresignedLink>
}
