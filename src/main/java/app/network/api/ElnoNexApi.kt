package app.network.api

import Bm.S_2
import app.art.ArtRequestBody
import app.art.ArtResponseBody
import app.network.model.PresignedLink
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Extends UploadApi, so the same client can PUT a file to a link from getPresignedLink before
 * calling createElnoNex.
 */
interface ElnoNexApi : UploadApi {

    @POST("/api/v5/art-premium")
    suspend fun createElnoNex(@Body body: ArtRequestBody): S_2<ArtResponseBody>

    /**
     * Returns the link that uploadFile must PUT to before the create call.
     */
    @GET("/api/v5/art-premium/presigned-link")
    suspend fun getPresignedLink(): S_2<PresignedLink>
}
