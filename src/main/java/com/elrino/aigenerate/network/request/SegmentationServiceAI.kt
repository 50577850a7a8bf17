/*
 * Segmentation API: a presigned-link GET and a POST of a SegmentRequest returning
 * Response<ResponseSegment>, plus the inherited upload.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.segment.ResponseSegment
import com.elrino.aigenerate.network.model.segment.SegmentRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SegmentationServiceAI : PushImageService {
    @GET("/api/v5/segment/presigned-link")
    suspend fun getLink(): Response<PresignedLink>

    /**
     * These are suspend methods that return Response, unlike the Call<ResponseSegment> type that
     * enqueueCallSegmentResult extends.
     */
    @POST("/api/v5/segment")
    suspend fun getSegmentationObject(@Body requestBody: SegmentRequest): Response<ResponseSegment>
}
