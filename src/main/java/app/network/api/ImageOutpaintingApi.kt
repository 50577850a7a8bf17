/*
 * Outpainting calls: createImageOutpainting POSTs ExpandAiParams and returns an ExpandResponse,
 * while getPresignedLink and the inherited uploadFile cover file upload on the same client.
 */
package app.network.api

import Bm.S_2
import app.network.model.PresignedLink
import expand2.ExpandAiParams
import expand2.ExpandResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ImageOutpaintingApi : UploadApi {

    @POST("/api/v5/image-outpainting")
    suspend fun createImageOutpainting(@Body body: ExpandAiParams): S_2<ExpandResponse>

    @GET("/api/v5/image-outpainting/presigned-link")
    suspend fun getPresignedLink(): S_2<PresignedLink>
}
