/*
 * Segmentation calls: createSegment POSTs a SegmentRequest and decodes a ResponseSegment, and
 * getPresignedLink with the inherited uploadFile handles uploads on the same client.
 */
package app.network.api

import Bm.S_2
import app.network.model.PresignedLink
import app.segment.SegmentRequest
import com.elrino.aigenerate.network.model.segment.ResponseSegment
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SegmentApi : UploadApi {

    @POST("/api/v5/segment")
    suspend fun createSegment(@Body body: SegmentRequest): S_2<ResponseSegment>

    @GET("/api/v5/segment/presigned-link")
    suspend fun getPresignedLink(): S_2<PresignedLink>
}
