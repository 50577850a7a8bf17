/*
 * Uploads an image and asks the segmentation service for its objects, all on the IO dispatcher.
 * The steps are: fetch a presigned link, push the file to its URL through the ApiHandler, then
 * call createSegment with the link's path as the key. Each failure returns an ErrorResult rather
 * than throwing. The codes are 1004 for the link, 1003 for the upload, the service's own code for
 * segmentation, 1002 for a timeout and 9999 for any other throwable.
 */
package app.segmentation

import apihandler.ApiHandler
import exceptions.toLogMessage
import result.ArtResult
import result.ErrorResult
import result.Result
import logging.logError
import response.APIResponse
import app.network.api.SegmentApi
import app.segment.SegmentRequest
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository
import error.ErrorPresignedLink
import java.io.File
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SegmentationRepositoryImpl(private val segmentationServiceAI: SegmentApi ,
    private val handlerApiWithImageRepo : ApiHandler
): SegmentationRepository {

    override suspend fun getSegmentObject(
        file: File
    ): Result<List<SegmentInfo?>> = withContext(Dispatchers.IO) {
        try {
            val preSignedLink = segmentationServiceAI.getPresignedLink()
            var error = preSignedLink.error.message
            if (!preSignedLink.error.isSuccess()) {
                logError("", "link: $error")
                // When the error has no message, one is built from its code and the response body.
                // Because of the fixed prefix, the message is not empty.
                if (error.length == 0) {
                    error = "get link error ${preSignedLink.error.code}\n ${preSignedLink.body?.string()}"
                }
                return@withContext ErrorResult(
                    ErrorPresignedLink(
                        error, null, 5
                    ), 1004
                )
            }

            // Missing link data becomes empty strings instead of failing at this point, so the
            // upload and segment calls receive those empty values.
            val presignUrl = preSignedLink.data?.data?.url ?: ""
            val keyImage = preSignedLink.data?.data?.path ?: ""
            val responsePushImage = handlerApiWithImageRepo.pushImageToServer(presignUrl,file.absolutePath,"remove_object")
            if (responsePushImage !is ArtResult<*>){
                logError("", "responsePushImage: $responsePushImage")
                return@withContext ErrorResult(
                    (responsePushImage as? ErrorResult)?.error ?: Throwable("Unknown error"),
                    1003
                )
            }

            val segmentResponse : APIResponse<List<SegmentInfo?>?> = segmentationServiceAI.createSegment(
                SegmentRequest(
                    keyImage
                )
            )
            // Success needs both a success status and non-null data. A success with null data
            // falls through to the error return with the service's code.
            if (segmentResponse.error.isSuccess() && segmentResponse.data != null) {

                return@withContext ArtResult(segmentResponse.data!!)
            }
            logError("", "responsePushImage: $responsePushImage")
            return@withContext ErrorResult(
                Throwable(segmentResponse.error.message),
                segmentResponse.error.code
            )

        } catch (e: SocketTimeoutException) {
            // This catch must stay before the Throwable catch. Otherwise timeouts would be
            // reported as 9999.
            ErrorResult(e, 1002)
        } catch (e: Throwable) {
            logError("", e.toLogMessage())
            ErrorResult(e, 9999)
        }
    }

}
