/*
 * Finds the regions of an image on the IO dispatcher: the shared handler's uploadAndCall receives
 * the image path, this service's link getter and a request step, and the parsed ResponseSegment is
 * returned as the result.
 */
package com.elrino.aigenerate.network.repository.segmentation

import com.elrino.aigenerate.network.model.segment.ResponseSegment
import com.elrino.aigenerate.network.model.segment.SegmentRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.request.SegmentationServiceAI
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SegmentationRepositoryImpl(
    private val segmentationServiceAI: SegmentationServiceAI,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo,
) : SegmentationRepository {

    override suspend fun getSegmentObject(inputFile: File): ResponseState<ResponseSegment, Throwable> =
        withContext(Dispatchers.IO) {
            // The regions come back in the answer itself, so nothing is downloaded afterwards.
            handlerApiWithImageRepo.uploadAndCall(
                listOf(inputFile.absolutePath),
                { segmentationServiceAI.getLink() },
                { paths ->
                    val response = segmentationServiceAI.getSegmentationObject(SegmentRequest(paths[0]))
                    val body = response.body()
                    // Success needs both a 2xx status and a body; a 204 with no body, for
                    // instance, becomes Error with the message and code 204.
                    if (response.isSuccessful && body != null) ResponseState.Success(body)
                    else ResponseState.Error(Throwable(response.message()), response.code())
                },
                "remove_object",
            )
        }
}
