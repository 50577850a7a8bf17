/*
 * Image-restore calls: getPresignedLink fetches an upload link for the inherited uploadFile, and
 * createImageRestore POSTs a RestoreRequest for a RestoreResponse.
 */
package app.network.api

import Bm.S_2
import app.network.model.PresignedLink
import restore.RestoreRequest
import restore.RestoreResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ImageRestoreApi : UploadApi {

    @POST("/api/v5/image-restore")
    suspend fun createImageRestore(@Body body: RestoreRequest): S_2<RestoreResponse>

    @GET("/api/v5/image-restore/presigned-link")
    suspend fun getPresignedLink(): S_2<PresignedLink>
}
