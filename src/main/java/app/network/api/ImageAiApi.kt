/*
 * Image-ai calls: createImageAi POSTs a TranslationPayload and decodes an ArtResponseBody, while
 * getPresignedLink and the inherited uploadFile handle file upload.
 */
package app.network.api

import Bm.S_2
import app.art.ArtResponseBody
import app.art.TranslationPayload
import app.network.model.PresignedLink
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ImageAiApi : UploadApi {

    @POST("/api/v5/image-ai")
    suspend fun createImageAi(@Body body: TranslationPayload): S_2<ArtResponseBody>

    @GET("/api/v5/image-ai/presigned-link")
    suspend fun getPresignedLink(): S_2<PresignedLink>
}
